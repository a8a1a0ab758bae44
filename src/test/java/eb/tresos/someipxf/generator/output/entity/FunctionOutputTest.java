/*
 * Tests the rendering of transformer PosXf with one struct parameter, Pos_T, backed by
 * configuration array 7 and little endian. It covers the parameter defines, the declaration and
 * definition macros of the serializer and the deserializer in safe and unsafe partitions, and the
 * documentation with and without the message error callout.
 */
package eb.tresos.someipxf.generator.output.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import eb.tresos.someipxf.generator.intermediate.MessageType;
import eb.tresos.xfrm.api.generator.intermediate.Endianness;

import java.util.Collections;

import org.junit.Test;

public class FunctionOutputTest {

    /**
     * Config id 7 renders as SomeIpXf_Config_7, and "Pos" with LITTLE_ENDIAN appears in the
     * definitions.
     */
    private static final ParameterOutputElement STRUCT_PARAM = new ParameterOutputElement("Pos", "Pos_T",
            new ConfigOutputElement("Pos", 7, Endianness.LITTLE_ENDIAN), false);

    private static SRFunctionOutputElement function(boolean isSerializer, boolean isCalloutEnabled) {
        // Interface version 2 renders as 2U, REQUEST appears by its constant name, and false gives
        // SOMEIPXF_SESSION_HANDLING_INACTIVE.
        return new SRFunctionOutputElement("PosXf", Collections.singletonList(STRUCT_PARAM), isSerializer, 2,
                MessageType.REQUEST, false, isCalloutEnabled);
    }

    @Test
    public void parameterDefineNamesDirectionPassingModeAndConfigArray() {
        final StringBuilder sr = new StringBuilder("SR");
        // "SR", the direction (XF or INVXF) and the index (1 gives ARG_1) make up the define's
        // name.
        assertEquals("#define SR_XF_PosXf_ARG_1 (Pos_T, 1, PASSBYREF, SomeIpXf_Config_7)",
                STRUCT_PARAM.getParameterDefine("PosXf", 1, sr, false, true).toString());
        assertEquals("#define SR_INVXF_PosXf_ARG_1 (Pos_T, 1, PASSBYREF, SomeIpXf_Config_7)",
                STRUCT_PARAM.getParameterDefine("PosXf", 1, sr, false, false).toString());
        // With the fourth argument true, the deserializer define leaves out PASSBYREF.
        assertEquals("#define SR_INVXF_PosXf_ARG_1 (Pos_T, 1, SomeIpXf_Config_7)",
                STRUCT_PARAM.getParameterDefine("PosXf", 1, sr, true, false).toString());
    }

    @Test
    public void serializerDeclarationAndDefinition() {
        // Declarations end with two line breaks, and an unsafe partition gets no "S_".
        assertEquals("SOMEIPXF_SR_XF_DECL(PosXf, Pos_T, PASSBYREF)\n\n",
                function(true, false).generateFunctionDeclaration("\n", false).toString());
        // Serializer definition arguments, in order: type, passing mode, version, message type,
        // config short name, endianness, config id and session handling.
        assertEquals("SOMEIPXF_S_SR_XF_DEF(PosXf, Pos_T, PASSBYREF, 2U, REQUEST, Pos, LITTLE_ENDIAN, 7, "
                + "SOMEIPXF_SESSION_HANDLING_INACTIVE)\n\n",
                function(true, false).generateFunctionDefinition("\n", true).toString());
    }

    @Test
    public void deserializerDeclarationAndDefinition() {
        assertEquals("SOMEIPXF_S_SR_INVXF_DECL(PosXf, Pos_T)\n\n",
                function(false, false).generateFunctionDeclaration("\n", true).toString());
        // The deserializer definition leaves out the passing mode, the message type and the
        // session handling.
        assertEquals("SOMEIPXF_SR_INVXF_DEF(PosXf, Pos_T, 2U, Pos, LITTLE_ENDIAN, 7)\n\n",
                function(false, false).generateFunctionDefinition("\n", false).toString());
    }

    @Test
    public void functionDocIsFollowedByCalloutDocOnlyWhenEnabled() {
        final String serializerDoc = function(true, false).generateFunctionDoc("\n").toString();
        assertTrue(serializerDoc.startsWith("/**\n ** \\brief The SOME/IP transformer interface for 'PosXf'\n"));
        assertTrue(serializerDoc.endsWith("A generic error occurred\n **/\n"));

        final String deserializerDoc = function(false, true).generateFunctionDoc("\n").toString();
        assertTrue(deserializerDoc.contains("data element 'Pos_T' which will be passed to the Rte."));
        // With the callout enabled, the callout documentation follows the function documentation
        // directly.
        assertTrue(deserializerDoc.endsWith("was not expected.\n **/\n/**\n"
                + " ** \\brief Message error callout of the SOME/IP transformer 'PosXf'\n **\n"
                + " ** Called by the Sender/Receiver transformer 'PosXf' when it detects an erroneous message.\n"
                + " **/\n"));
        assertFalse(serializerDoc.contains("callout"));
        // SR functions give empty double-declaration protections.
        assertEquals("", function(true, true).generateMacroDoubleDeclarationProtections("\n").toString());
    }
}
