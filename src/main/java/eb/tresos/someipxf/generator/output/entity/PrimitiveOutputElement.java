package eb.tresos.someipxf.generator.output.entity;

import eb.tresos.someipxf.generator.output.Tag;
import eb.tresos.someipxf.generator.output.visitors.IDataOutputElementVisitor;

/**
 * An element of a base type such as uint8 or uint16: one tag that names the base type.
 */
public class PrimitiveOutputElement extends AbstractOutputElement {

    public PrimitiveOutputElement(String name, String shortName, String typeName) {
        super(name, shortName, typeName);
    }

    /**
     * A base type adds nothing before or after its one tag.
     */
    @Override
    protected void doPreInit(ConfigurationArray out) {
    }

    @Override
    protected void doInit(ConfigurationArray out) {
        // uint16 gives "SOMEIPXF_UINT16".
        out.add(new Tag("SOMEIPXF_" + getTypeName().toUpperCase(), 1L));
    }

    @Override
    protected void doPostInit(ConfigurationArray out) {
    }

    @Override
    public <T> T accept(IDataOutputElementVisitor<T> visitor) {
        return visitor.visit(this);
    }
}
