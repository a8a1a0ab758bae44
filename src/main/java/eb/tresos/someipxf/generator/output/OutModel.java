/*
 * Carries everything the file templates render: the data elements, the partition handler and the
 * switch for MISRA deviation comments. The generator host puts one instance into the template
 * variables under ARG_NAME.
 */
package eb.tresos.someipxf.generator.output;

import eb.tresos.someipxf.generator.intermediate.GeneratorPartitionHandler;
import eb.tresos.someipxf.generator.output.entity.DataOutputElement;

import java.util.List;

/**
 * Everything the file templates render, handed to them by the generator host under ARG_NAME.
 */
public class OutModel {

    /**
     * Both GenerateExample and GeneratedFilesTest store the model under this key.
     */
    public static final String ARG_NAME = "OutModel";

    private final List<DataOutputElement> dataElements;

    private final GeneratorPartitionHandler generatorPartitionHandler;

    /**
     * When true, SomeIpXf_Cfg.c contains no "MISRA" text at all, but its memory section defines
     * stay.
     */
    private final boolean disableMisraComment;

    public OutModel(List<DataOutputElement> dataElements, GeneratorPartitionHandler generatorPartitionHandler,
            boolean disableMisraComment) {
        // The list is stored as given, so later changes to the caller's list show up here.
        this.dataElements = dataElements;
        this.generatorPartitionHandler = generatorPartitionHandler;
        this.disableMisraComment = disableMisraComment;
    }

    public List<DataOutputElement> getDataElements() {
        return dataElements;
    }

    public GeneratorPartitionHandler getGeneratorPartitionHandler() {
        return generatorPartitionHandler;
    }

    public boolean isDisableMisraComment() {
        return disableMisraComment;
    }
}
