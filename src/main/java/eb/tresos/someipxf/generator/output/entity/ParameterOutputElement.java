/*
 * Represents one argument of a transformer function. It pairs the argument's name and type with
 * the configuration element that describes it, and builds the #define line and define name used
 * for that argument in generated C code. getParameterDefine builds on getDefineName, which in turn
 * builds on getUniqueDefineName.
 */
package eb.tresos.someipxf.generator.output.entity;

import eb.tresos.someipxf.generator.output.GeneralOutput;

public class ParameterOutputElement extends GeneralOutput {

    private final String typeName;

    private final String name;

    private final transient ConfigOutputElement cfgElem;

    private final transient boolean isPrimitiveOrEnum;

    public ParameterOutputElement(String name, String typeName, ConfigOutputElement cfgElem,
            boolean isPrimitiveOrEnum) {
        this.name = name;
        this.typeName = typeName;
        this.cfgElem = cfgElem;
        this.isPrimitiveOrEnum = isPrimitiveOrEnum;
    }

    /**
     * For example, function F, index 0, prefix SR, serializing, with a by-value type T and config
     * id 3 gives #define SR_XF_F_ARG_0 (T, 0, PASSBYVAL, SomeIpXf_Config_3).
     */
    public StringBuilder getParameterDefine(String functionName, int parameterIndex, StringBuilder functionType,
            boolean isServer, boolean isSerialization) {
        StringBuilder define = new StringBuilder("#define");
        define.append(" ");
        define.append(this.getDefineName(functionName, parameterIndex, functionType, isSerialization));
        define.append(" ").append("(");
        define.append(this.typeName).append(", ").append(parameterIndex).append(", ");
        // The passing mode is left out only on the server side when deserializing.
        if (!isServer || isSerialization) {
            define.append(this.isPassByValue() ? "PASSBYVAL" : "PASSBYREF").append(", ");
        }
        define.append(this.cfgElem.getConfigArrayName()).append(")");
        return define;
    }

    public StringBuilder getDefineName(String functionName, int parameterIndex, StringBuilder functionType,
            boolean isSerialization) {
        // Copies the contents of functionType into a new builder, so the caller's builder stays
        // unchanged.
        StringBuilder parameterNameInSourceFile = new StringBuilder(functionType);
        parameterNameInSourceFile.append("_");
        parameterNameInSourceFile.append(this.getUniqueDefineName(functionName, parameterIndex, isSerialization));

        return parameterNameInSourceFile;
    }

    public StringBuilder getUniqueDefineName(String functionName, int parameterIndex, boolean isSerialization) {
        StringBuilder output = new StringBuilder();

        // XF marks serialization and INVXF deserialization, which keeps the two names for one
        // argument apart.
        output.append(isSerialization ? "XF" : "INVXF");
        output.append("_").append(functionName).append("_");
        output.append("ARG").append("_");
        output.append(parameterIndex);

        return output;
    }

    public ConfigOutputElement getConfigElement() {
        return this.cfgElem;
    }

    public String getName() {
        return this.name;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public boolean isPassByValue() {
        return this.isPrimitiveOrEnum;
    }
}
