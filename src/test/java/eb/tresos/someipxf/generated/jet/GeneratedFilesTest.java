/*
 * Tests the two file templates on models with partitions P1 (safe) and P2 (not safe). The header
 * must have its include guard and one include per partition. The configuration source must have
 * one macro block and array per element, and the MISRA switch must take effect. TLV tags must
 * appear only for elements with an argument id. Without a generator context, both templates must
 * give empty text.
 */
package eb.tresos.someipxf.generated.jet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dreisoft.tresos.generator.ng.api.ant.JavaGenContext;

import eb.tresos.someipxf.generator.intermediate.GeneratorPartitionHandler;
import eb.tresos.someipxf.generator.output.OutModel;
import eb.tresos.someipxf.generator.output.WireType;
import eb.tresos.someipxf.generator.output.entity.DataOutputElement;
import eb.tresos.someipxf.generator.output.entity.PrimitiveOutputElement;
import eb.tresos.xfrm.api.generator.intermediate.Endianness;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import org.junit.Test;

public class GeneratedFilesTest {

    private static final String NL = System.lineSeparator();

    /**
     * Every element is uint16, big endian, with LF byte size 2 and wire type
     * COMPLEX_2_BYTE_LENGTH_FIELD; only the id, the short name and the argument id vary.
     */
    private static DataOutputElement element(int id, String shortName, Optional<Long> tlvArgumentId) {
        return new DataOutputElement(id, shortName, "uint16", new PrimitiveOutputElement("v", shortName, "uint16"),
                Endianness.BIG_ENDIAN, tlvArgumentId, 2L, WireType.COMPLEX_2_BYTE_LENGTH_FIELD);
    }

    /**
     * P1 is put first and is safe, so the header is expected to include
     * SomeIpXf_S_P1_PartitionApi.h before SomeIpXf_P2_PartitionApi.h.
     */
    private static JavaGenContext context(String fileName, boolean disableMisraComment, DataOutputElement... elements) {
        final Map<String, Boolean> partitions = new LinkedHashMap<>();
        partitions.put("P1", true);
        partitions.put("P2", false);
        final OutModel outModel = new OutModel(Arrays.asList(elements), new GeneratorPartitionHandler(partitions),
                disableMisraComment);
        return new JavaGenContext(fileName, Collections.singletonMap(OutModel.ARG_NAME, outModel));
    }

    @Test
    public void apiHeaderHasGuardAndOneIncludePerPartition() {
        // The model has no elements; the header is still expected to carry its guard and its
        // partition includes.
        final String header = SomeIpXf_Api_Gen_h.create(NL).generate(context("SomeIpXf_Api_Gen.h", false));

        // The guard name comes from the file name: "SomeIpXf_Api_Gen.h" becomes
        // SOMEIPXF_API_GEN_H, with the dot turned into "_" and letters in upper case.
        assertTrue(header.contains("#ifndef SOMEIPXF_API_GEN_H" + NL + "#define SOMEIPXF_API_GEN_H" + NL));
        assertTrue(header.contains(NL + NL + "#include <SomeIpXf_S_P1_PartitionApi.h>"
                + NL + "#include <SomeIpXf_P2_PartitionApi.h>" + NL + NL));
        assertTrue(header.endsWith("#endif /* ifndef SOMEIPXF_API_GEN_H  */" + NL
                + "/*==================[end of file]===========================================*/" + NL));
    }

    @Test
    public void cfgSourceHasMacrosArrayAndUndefsPerElement() {
        final String source = SomeIpXf_Cfg_c.create(NL).generate(
                context("SomeIpXf_Cfg.c", false, element(3, "Speed", Optional.empty()), element(4, "Gear", Optional.of(9L))));

        assertTrue(source.contains("/* MISRA-C:2012 Deviation List"));
        assertTrue(source.contains("<START> */"));
        assertTrue(source.contains("<STOP> */"));
        // Each element defines its endianness, type name, short name and config id, then opens the
        // array, then undefines the four macros in reverse order so the next element can define
        // them again.
        assertTrue(source.contains(String.join(NL,
                "#define SOMEIPXF_DATA_TYPE_CONFIG_ENDIAN BIG_ENDIAN",
                "",
                "/* TypeName: uint16 */",
                "#define SOMEIPXF_DATA_TYPE_NAME uint16",
                "",
                "/* ShortName: Speed */",
                "#define SOMEIPXF_DATA_TYPE_SHORT_NAME Speed",
                "",
                "/* This macro specifies a unique ID of the configuration array */",
                "#define SOMEIPXF_DATA_TYPE_CONFIG_ID 3",
                "",
                "SOMEIPXF_CONFIG_ARRAY = {",
                "  SOMEIPXF_DATA_ELEMENT_CONFIG_START,",
                "  SOMEIPXF_UINT16,",
                "  SOMEIPXF_DATA_ELEMENT_STOP",
                "};",
                "#undef SOMEIPXF_DATA_TYPE_CONFIG_ID",
                "#undef SOMEIPXF_DATA_TYPE_SHORT_NAME",
                "#undef SOMEIPXF_DATA_TYPE_NAME",
                "#undef SOMEIPXF_DATA_TYPE_CONFIG_ENDIAN")));
        assertTrue(source.contains("#define SOMEIPXF_DATA_TYPE_CONFIG_ID 4"));
        // Worked example: 6U is the value of WireType COMPLEX_2_BYTE_LENGTH_FIELD, 9U is Gear's
        // argument id, and 2U is the LF byte size 2L.
        assertTrue(source.contains("SOMEIPXF_ARG_TLV_CONFIG(6U,9U,2U)"));
    }

    @Test
    public void cfgSourceWithMisraCommentsDisabledHasNoDeviationText() {
        // With comments disabled, the memory section defines must still be there.
        final String source = SomeIpXf_Cfg_c.create(NL).generate(context("SomeIpXf_Cfg.c", true));

        assertFalse(source.contains("MISRA"));
        assertTrue(source.contains("#define SOMEIPXF_START_SEC_CONST_32"));
        assertTrue(source.contains("#define SOMEIPXF_STOP_SEC_CONST_32"));
    }

    @Test
    public void dataElementArrayHasTlvTagsOnlyWithArgumentId() {
        // Only the TLV config tag has a comment, and the last tag has no comma because
        // ConfigurationArray leaves out the separator after the last tag.
        assertEquals(String.join(NL,
                "  SOMEIPXF_DATA_ELEMENT_CONFIG_START,",
                "  SOMEIPXF_ARG_TLV_START,",
                "  SOMEIPXF_ARG_TLV_CONFIG(6U,9U,2U), /* WireType, Argument TLVDataID, LFByteSize */",
                "  SOMEIPXF_UINT16,",
                "  SOMEIPXF_DATA_ELEMENT_STOP"), element(4, "Gear", Optional.of(9L)).generate());
        // Optional.empty() means no TLV start tag and no TLV config tag.
        assertFalse(element(3, "Speed", Optional.empty()).generate().contains("TLV"));
    }

    @Test
    public void templatesGiveEmptyTextWithoutGeneratorContext() {
        // Both a non-context argument and null must give empty text rather than an exception.
        assertEquals("", SomeIpXf_Api_Gen_h.create(NL).generate("not a context"));
        assertEquals("", SomeIpXf_Cfg_c.create(NL).generate(null));
    }
}
