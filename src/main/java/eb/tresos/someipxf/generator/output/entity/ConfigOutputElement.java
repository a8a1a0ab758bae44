/*
 * Holds the name, configuration array id and byte order of one configuration element, and turns
 * them into the strings that generated code refers to, including a configuration array name built
 * from the id.
 */
package eb.tresos.someipxf.generator.output.entity;

import eb.tresos.someipxf.generator.output.GeneralOutput;
import eb.tresos.xfrm.api.generator.intermediate.Endianness;

public class ConfigOutputElement extends GeneralOutput {

    private final String name;

    private final int configurationArrayId;

    private final Endianness byteOrder;

    public ConfigOutputElement(String name, int configurationArrayId, Endianness byteOrder) {
        this.name = name;
        this.configurationArrayId = configurationArrayId;
        this.byteOrder = byteOrder;
    }

    /**
     * Builds the array name from the id. For example, id 7 gives SomeIpXf_Config_7.
     */
    public String getConfigArrayName() {
        return String.join("_", "SomeIpXf", "Config", Integer.toString(configurationArrayId));
    }

    public String getConfigElementName() {
        return name;
    }

    public int getConfigurationArrayId() {
        return configurationArrayId;
    }

    /**
     * Returns the text form of the stored byte order.
     */
    public String getEndianess() {
        return byteOrder.toString();
    }

}
