package eb.tresos.someipxf.generator.output;

/**
 * One entry of a configuration array: a macro that takes size array words, and optional comments
 * that follow it as one C comment.
 */
public class Tag {

    private final String value;

    private final long size;

    /**
     * The array is kept as given and not copied.
     */
    private final String[] comments;

    public Tag(String value, long size) {
        this(value, size, new String[0]);
    }

    public Tag(String value, long size, String[] comments) {
        this.value = value;
        this.size = size;
        this.comments = comments;
    }

    /**
     * The entry and its separator, followed by the comments joined into one C comment.
     */
    public String generate(String separator) {
        String output = value + separator;
        if (comments.length > 0) {
            output += " /* " + String.join(", ", comments) + " */";
        }
        return output;
    }
}
