package eb.tresos.someipxf.generator.output.entity;

import eb.tresos.someipxf.generator.output.visitors.IDataOutputElementVisitor;

/**
 * An element of a data type that writes its tags into a configuration array.
 */
public abstract class AbstractOutputElement {

    private final String name;

    private final String shortName;

    private final String typeName;

    /**
     * This stays null until the first generate().
     */
    protected ConfigurationArray configurationArray;

    protected AbstractOutputElement(String name, String shortName, String typeName) {
        this.name = name;
        this.shortName = shortName;
        this.typeName = typeName;
    }

    public String getShortName() {
        return shortName;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * The three steps always fill the same array in this order, so tags from doPreInit come first
     * and those from doPostInit come last.
     */
    public void init(ConfigurationArray out) {
        doPreInit(out);
        doInit(out);
        doPostInit(out);
    }

    protected abstract void doPreInit(ConfigurationArray out);

    protected abstract void doInit(ConfigurationArray out);

    protected abstract void doPostInit(ConfigurationArray out);

    public abstract <T> T accept(IDataOutputElementVisitor<T> visitor);

    /**
     * The brace contents of this element's configuration array, one tag a line; the array is
     * built on the first call.
     */
    public String generate() {
        // The array is stored only after init returns. If init throws, the next call starts over
        // with a fresh array, and repeated calls never add tags twice.
        if (configurationArray == null) {
            final ConfigurationArray out = new ConfigurationArray();
            init(out);
            configurationArray = out;
        }
        return configurationArray.generate();
    }
}
