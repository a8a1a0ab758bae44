package eb.tresos.someipxf.generator.output.entity;

import eb.tresos.someipxf.generator.output.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags of one configuration array, in the order they were added.
 */
public class ConfigurationArray {

    private final List<Tag> tags = new ArrayList<>();

    public void add(Tag tag) {
        tags.add(tag);
    }

    /**
     * One tag a line, comma separated, with no line break at the start or the end.
     */
    public String generate() {
        final List<String> lines = new ArrayList<>();
        for (int i = 0; i < tags.size(); i++) {
            // The last tag gets no comma, so the C initializer has no trailing comma. An empty
            // array gives "".
            lines.add("  " + tags.get(i).generate(i < tags.size() - 1 ? "," : ""));
        }
        // Lines are joined with the platform separator, not with a template's newLine.
        return String.join(System.lineSeparator(), lines);
    }
}
