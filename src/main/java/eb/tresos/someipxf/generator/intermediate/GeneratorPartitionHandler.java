package eb.tresos.someipxf.generator.intermediate;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The partitions that the transformer functions run in, each safe or not, in the caller's order.
 */
public class GeneratorPartitionHandler {

    private final Map<String, Boolean> partitions;

    public GeneratorPartitionHandler(Map<String, Boolean> partitions) {
        // Copying keeps later changes to the caller's map out of this handler, and the
        // LinkedHashMap keeps the caller's order.
        this.partitions = new LinkedHashMap<>(partitions);
    }

    public Set<String> getPartitionNames() {
        return partitions.keySet();
    }

    public boolean isSafePartition(String partitionName) {
        // An unknown name, or a null value, counts as not safe.
        return Boolean.TRUE.equals(partitions.get(partitionName));
    }

    /**
     * Partition P1 gives "_P1".
     */
    public String getPartitionInfix(String partitionName) {
        // Any name is accepted, whether or not it is a known partition.
        return "_" + partitionName;
    }
}
