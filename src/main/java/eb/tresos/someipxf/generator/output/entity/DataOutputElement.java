/*
 * Describes one data element chain as a configuration element that writes its tags into a
 * ConfigurationArray. The doPreInit hook adds a start tag and, for TLV arguments, a TLV block. The
 * doInit hook passes the array to the top child element so it can add its own tags, and doPostInit
 * adds a stop tag and keeps the filled array. Getters give templates the array name, the size
 * macro name and the byte order, and accept hands the element to a visitor.
 */
package eb.tresos.someipxf.generator.output.entity;

import eb.tresos.someipxf.generator.output.Tag;
import eb.tresos.someipxf.generator.output.WireType;
import eb.tresos.someipxf.generator.output.visitors.IDataOutputElementVisitor;
import eb.tresos.xfrm.api.generator.intermediate.Endianness;
import eb.tresos.xfrm.api.generator.output.AbstractFileGenerator;

import java.util.Optional;

public class DataOutputElement extends AbstractOutputElement {

    private final int dataElementChainId;

    private final Endianness byteOrder;

    /**
     * Root of the nested element tree for this data element; it adds its own tags to the array
     * during doInit.
     */
    public final AbstractOutputElement topElement;

    /**
     * Present only when the data element is sent as a TLV argument. It decides whether doPreInit
     * adds the TLV tags, and it supplies the id written into them.
     */
    private final Optional<Long> tlvArgumentId;

    private final long lengthFieldByteSize;

    private final WireType wireType;

    public DataOutputElement(int dataElementChainId, String shortName,
            String typeName, AbstractOutputElement child,
            Endianness byteOrder, Optional<Long> tlvArgumentId, long lengthFieldByteSize, WireType wireType) {
        super("", shortName, typeName);
        this.dataElementChainId = dataElementChainId;
        this.byteOrder = byteOrder;
        this.topElement = child;
        this.tlvArgumentId = tlvArgumentId;
        this.lengthFieldByteSize = lengthFieldByteSize;
        this.wireType = wireType;
    }

    @Override
    protected void doPreInit(ConfigurationArray out) {
        out.add(new Tag("SOMEIPXF_DATA_ELEMENT_CONFIG_START", 17L));
        if (tlvArgumentId.isPresent())
        {
            // Add Argument TLV Parameter if TlvArgument exists.
            out.add(new Tag("SOMEIPXF_ARG_TLV_START", 1L));
            // Add Argument TLV ID and WireType
            out.add(getTlvIdAndWireTypeTag());
        }
    }

    private Tag getTlvIdAndWireTypeTag() {

        String tagParameters = String.join(",", AbstractFileGenerator.makeStringRepresentation(wireType.getValue()),
                AbstractFileGenerator.makeStringRepresentation(tlvArgumentId.get()),
                AbstractFileGenerator.makeStringRepresentation(lengthFieldByteSize));
        final String tagValue = "SOMEIPXF_ARG_TLV_CONFIG(" + tagParameters + ")";
        final String[] comments = { "WireType", "Argument TLVDataID", "LFByteSize" };
        return new Tag(tagValue, 3L, comments);
    }

    @Override
    protected void doInit(ConfigurationArray out) {
        this.topElement.init(out);
    }

    @Override
    protected void doPostInit(ConfigurationArray out) {
        out.add(new Tag("SOMEIPXF_DATA_ELEMENT_STOP", 1L));
        // The array is stored only here, so configurationArray stays unset until post-init has
        // run.
        this.configurationArray = out;
    }

    @Override
    public <T> T accept(IDataOutputElementVisitor<T> visitor) {
        return visitor.visit(this);
    }

    /**
     * For example, id 4 gives SOMEIPXF_CONFIG_ARRAY_SIZE_SomeIpXf_Config_4; the array name part
     * keeps its mixed case.
     */
    public String getConfigurationArraySizeMacroName() {
        return String.join("_", "SomeIpXf".toUpperCase(), "Config".toUpperCase(), "ARRAY_SIZE",
                this.getConfigurationArrayName());
    }

    public String getConfigurationArrayName() {
        return String.join("_", "SomeIpXf", "Config", this.getConfigurationArrayId());
    }

    public String getByteOrder() {
        return byteOrder.toString();
    }

    /**
     * Declared final so subclasses cannot change the id text that both name getters build on.
     */
    public final String getConfigurationArrayId() {
        return Integer.toString(dataElementChainId);
    }

    public boolean hasTlvArgumentId() {
        return tlvArgumentId.isPresent();
    }

}
