/*
 * Base of the transformer function elements. It holds the transformer name, the parameters, the
 * direction, the interface version, the session handling macro name and the callout switch.
 * Subclasses supply the type prefix and the parameter text. generateFunctionSignature joins these
 * into one C macro call. generateMessageErrorCalloutApiDoc adds the callout documentation only
 * when the callout API is enabled.
 */
package eb.tresos.someipxf.generator.output.entity;

import java.util.List;

/**
 * A transformer function: its serializer (isSerialization) or deserializer, rendered as C macro
 * calls and documentation comments.
 */
public abstract class AbstractFunctionOutputElement {

    protected final String xfName;

    protected final List<ParameterOutputElement> params;

    protected final boolean isSerialization;

    /**
     * FunctionOutputTest shows interface version 2 rendered as "2U" in an SR definition.
     */
    protected final int interfaceVersion;

    protected final String sessionHandlingType;

    private final boolean isMessageErrorCalloutApiEnabled;

    protected AbstractFunctionOutputElement(String transformerName, List<ParameterOutputElement> functionArguments,
            boolean isSerialization, int interfaceVersion, boolean isSessionHandlingActive,
            boolean isMessageErrorCalloutApiEnabled) {
        this.xfName = transformerName;
        this.params = functionArguments;
        this.isSerialization = isSerialization;
        this.interfaceVersion = interfaceVersion;
        // The flag becomes a macro name that is inserted into the definition as it stands; for
        // example, false gives SOMEIPXF_SESSION_HANDLING_INACTIVE as the serializer definition's
        // last argument.
        this.sessionHandlingType = isSessionHandlingActive ? "SOMEIPXF_SESSION_HANDLING_ACTIVE"
                : "SOMEIPXF_SESSION_HANDLING_INACTIVE";
        this.isMessageErrorCalloutApiEnabled = isMessageErrorCalloutApiEnabled;
    }

    public abstract StringBuilder generateFunctionDoc(String newLine);

    public abstract StringBuilder generateFunctionDefinition(String newLine, boolean isSafePartition);

    public abstract StringBuilder generateFunctionDeclaration(String newLine, boolean isSafePartition);

    public abstract StringBuilder generateMacroDoubleDeclarationProtections(String newLine);

    /**
     * The prefix goes between "SOMEIPXF_" (or "SOMEIPXF_S_") and the direction; SR functions give
     * "SR".
     */
    protected abstract StringBuilder getFunctionTypePrefix();

    /**
     * The result is appended right after xfName inside the parentheses, so when it is not empty it
     * must start with its own ", ". For example, FunctionOutputTest's serializer declaration gives
     * ", Pos_T, PASSBYREF".
     */
    protected abstract StringBuilder getFunctionSignatureParameters(boolean isDeclaration);

    /**
     * One macro call, e.g. "SOMEIPXF_S_SR_XF_DEF(xfName, ...)" for a definition in a safe
     * partition, or "SOMEIPXF_SR_INVXF_DECL(xfName, ...)" for a declaration of a deserializer.
     */
    protected StringBuilder generateFunctionSignature(boolean isDeclaration, boolean isSafePartition) {
        // Worked example: a safe partition with prefix SR, a deserializer and a declaration give
        // "SOMEIPXF_" + "S_" + "SR_" + "INVXF_" + "DECL(" + xfName + parameters + ")".
        final StringBuilder signature = new StringBuilder("SOMEIPXF_");
        if (isSafePartition) {
            signature.append("S_");
        }
        signature.append(getFunctionTypePrefix()).append("_");
        signature.append(isSerialization ? "XF" : "INVXF").append("_");
        signature.append(isDeclaration ? "DECL" : "DEF");
        signature.append("(").append(xfName);
        signature.append(getFunctionSignatureParameters(isDeclaration));
        signature.append(")");
        return signature;
    }

    /**
     * Where the message error callout API is enabled, the documentation of the callout that this
     * transformer calls on an erroneous message; else empty.
     */
    protected StringBuilder generateMessageErrorCalloutApiDoc(String newLine, String communicationType) {
        final StringBuilder output = new StringBuilder();
        // When the callout API is disabled, the result is an empty builder, so callers can append
        // it without checking.
        if (isMessageErrorCalloutApiEnabled) {
            // communicationType is inserted as given; FunctionOutputTest expects "Sender/Receiver"
            // here.
            output.append("/**").append(newLine)
                    .append(" ** \\brief Message error callout of the SOME/IP transformer '").append(xfName)
                    .append("'").append(newLine)
                    .append(" **").append(newLine)
                    .append(" ** Called by the ").append(communicationType).append(" transformer '").append(xfName)
                    .append("' when it detects an erroneous message.").append(newLine)
                    .append(" **/").append(newLine);
        }
        return output;
    }
}
