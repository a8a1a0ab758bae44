/*
 * Generates C text for the Sender/Receiver variant of a SOME/IP transformer function: its doc
 * header, its declaration and its definition. Declaration and definition both come from the base
 * class generateFunctionSignature, using the SR prefix and the argument list built here. Only the
 * first entry of params is read, as the single data element. The serialization flag chooses the
 * serializer or deserializer wording and decides whether the extra signature fields are added.
 * This variant emits no macro double declaration protection.
 */
package eb.tresos.someipxf.generator.output.entity;

import eb.tresos.someipxf.generator.intermediate.MessageType;

import java.util.List;

public class SRFunctionOutputElement extends AbstractFunctionOutputElement {

    /**
     * Message type that is written only into the serializer's definition arguments.
     */
    private final MessageType messageType;

    public SRFunctionOutputElement(String transformerName, List<ParameterOutputElement> functionArguments,
            boolean isSerializer, int interfaceVersion, MessageType messageType,
            boolean isSessionHandlingActive, boolean isMessageErrorCalloutApiEnabled) {
        super(transformerName, functionArguments, isSerializer, interfaceVersion, isSessionHandlingActive, isMessageErrorCalloutApiEnabled);
        this.messageType = messageType;
    }

    /**
     * Needs at least one argument, because params.get(0) supplies the data element type. The
     * serializer text lists two return codes. The deserializer text also lists the protocol
     * version, interface version, malformed message and message type codes.
     */
    @Override
    public StringBuilder generateFunctionDoc(String newLine) {
        String output = "/**" + newLine;
        String typeName = params.get(0).getTypeName();
        if (isSerialization) {
            output +=" ** \\brief The SOME/IP transformer interface for '"+xfName+"'"+newLine
                    +" **"+newLine
                    +" ** This function transforms a Sender/Receiver communication using the serialization of SOME/IP."+newLine
                    +" ** It takes the data element of '"+ typeName+"' as input and outputs an "+ "uint8"+newLine
                    +" ** array containing the serialized data."+newLine
                    +" **"+newLine
                    +" ** \\param[in]  DataElement   Data element which shall be transformed."+newLine
                    +" ** \\param[out] Buffer        Buffer allocated by the RTE, where the transformed data has to"+newLine
                    +" **                            be stored by the transformer."+newLine
                    +" ** \\param[out] BufferLength  Used length of the buffer."+newLine
                    +" **"+newLine
                    +" ** \\return Result of request to serialize the DataElement"+newLine
                    +" ** \\retval 0x00 (E_OK): Serialization successful"+newLine
                    +" ** \\retval 0x81 (E_SER_GENERIC_ERROR): A generic error occurred";

        } else {
            output +=" ** \\brief The SOME/IP deserializer interface for '"+xfName+"'"+newLine
                    +" **"+newLine
                    +" ** This function deserializes a Sender/Receiver communication using the deserialization of SOME/IP."+newLine
                    +" ** It takes the "+ "uint8"+" array containing the serialized data as input and outputs the original"+newLine
                    +" ** data element '"+ typeName+"' which will be passed to the Rte."+newLine
                    +" **"+newLine
                    +" ** \\param[in] Buffer        Buffer allocated by the RTE, where the still serialized data are"+newLine
                    +" **                           stored by the Rte."+newLine
                    +" ** \\param[in] BufferLength  Used length of the buffer."+newLine
                    +" ** \\param[out] DataElement  Data element which is the result of the transformation and contains"+newLine
                    +" **                           the deserialized data element."+newLine
                    +" **"+newLine
                    +" ** \\return Result of request to serialize the DataElement"+newLine
                    +" ** \\retval 0x00 (E_OK): Serialization successful"+newLine
                    +" ** \\retval 0x81 (E_SER_GENERIC_ERROR): A generic error occurred"+newLine
                    +" ** \\retval 0x87 (E_SER_WRONG_PROTOCOL_VERSION): The version of the receiving transformer"+newLine
                    +" **                                               did not match the sending transformer."+newLine
                    +" ** \\retval 0x88 (E_SER_WRONG_INTERFACE_VERSION): Interface version of serialized data is not supported."+newLine
                    +" ** \\retval 0x89 (E_SER_MALFORMED_MESSAGE): The received message is malformed."+newLine
                    +" **                                          The transformer is not able to produce an output."+newLine
                    +" ** \\retval 0x8a (E_SER_WRONG_MESSAGE_TYPE): The received message type was not expected.";
        }
        // The message error callout doc is appended after the closing marker, so it forms a
        // separate block.
        output += newLine + " **/" + newLine + generateMessageErrorCalloutApiDoc(newLine, "Sender/Receiver");
        return new StringBuilder(output);
    }

    @Override
    public StringBuilder generateFunctionDefinition(String newLine, boolean isSafePartition) {
        // Differs from generateFunctionDeclaration only in the first flag passed to
        // generateFunctionSignature; both end with two line breaks.
        final StringBuilder functionDefinition = generateFunctionSignature(false, isSafePartition);
        functionDefinition.append(newLine);
        functionDefinition.append(newLine);
        return functionDefinition;
    }

    @Override
    public StringBuilder generateFunctionDeclaration(String newLine, boolean isSafePartition) {
        final StringBuilder functionDeclaration = generateFunctionSignature(true, isSafePartition);
        functionDeclaration.append(newLine);
        functionDeclaration.append(newLine);
        return functionDeclaration;
    }

    @Override
    public StringBuilder generateMacroDoubleDeclarationProtections(String newLine) {
        // for the sender-receiver serializer no macro double declaration protection is needed
        return new StringBuilder();
    }

    @Override
    protected StringBuilder getFunctionTypePrefix() {
        // Returns a new builder on each call, so callers can append to it without affecting later
        // calls.
        return new StringBuilder("SR");
    }

    @Override
    protected StringBuilder getFunctionSignatureParameters(boolean isDeclaration) {
        StringBuilder output = new StringBuilder();

        final ParameterOutputElement param = params.get(0);
        final String passingMode = param.isPassByValue() ? "PASSBYVAL" : "PASSBYREF";
        output.append(", ");
        output.append(param.getTypeName());
        if (isSerialization) {
            output.append(", ");
            output.append(passingMode);
        }
        if (!isDeclaration) {
            output.append(", ");
            // The U suffix makes the interface version an unsigned literal in the generated C.
            output.append(interfaceVersion).append("U");
            if (isSerialization) {
                output.append(", ");
                output.append(messageType.toString());
            }
            // The name, endianness and array id all come from the data element's configuration
            // element, in the order the generated macro expects.
            final ConfigOutputElement configElem = param.getConfigElement();
            output.append(", ");
            output.append(configElem.getConfigElementName());
            output.append(", ");
            output.append(configElem.getEndianess());
            output.append(", ");
            output.append(configElem.getConfigurationArrayId());
            if (isSerialization) {
                // Get Session Handling Type in serializer
                output.append(", ");
                output.append(this.sessionHandlingType);
            }
        }
        return output;
    }
}
