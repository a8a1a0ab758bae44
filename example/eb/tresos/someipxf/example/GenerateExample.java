/*
 * Builds a small OutModel by hand, hands it to the two file templates and writes their text into
 * an output folder, then prints the macros of one Sender/Receiver transformer. The model has two
 * data elements. Speed is big endian and has no TLV argument id. Gear is little endian and has
 * argument id 5. The model also has partitions QM (not safe) and ASIL (safe). Both templates get
 * the same variables map, so they render the same model. The printing loop builds a serializer and
 * then a deserializer of SpeedXf, and renders each for a safe partition.
 */
package eb.tresos.someipxf.example;

import dreisoft.tresos.generator.ng.api.ant.JavaGenContext;

import eb.tresos.someipxf.generated.jet.SomeIpXf_Api_Gen_h;
import eb.tresos.someipxf.generated.jet.SomeIpXf_Cfg_c;
import eb.tresos.someipxf.generator.intermediate.GeneratorPartitionHandler;
import eb.tresos.someipxf.generator.intermediate.MessageType;
import eb.tresos.someipxf.generator.output.OutModel;
import eb.tresos.someipxf.generator.output.WireType;
import eb.tresos.someipxf.generator.output.entity.ConfigOutputElement;
import eb.tresos.someipxf.generator.output.entity.DataOutputElement;
import eb.tresos.someipxf.generator.output.entity.ParameterOutputElement;
import eb.tresos.someipxf.generator.output.entity.PrimitiveOutputElement;
import eb.tresos.someipxf.generator.output.entity.SRFunctionOutputElement;
import eb.tresos.xfrm.api.generator.intermediate.Endianness;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Does the generator host's part: builds an OutModel by hand, writes SomeIpXf_Api_Gen.h and
 * SomeIpXf_Cfg.c into the folder given as the argument, and prints one Sender/Receiver
 * transformer's serializer and deserializer.
 */
public class GenerateExample {

    public static void main(String[] args) throws IOException {
        final String nl = System.lineSeparator();
        // With no argument, files go to "example-output", resolved against the working directory.
        final Path outDir = Paths.get(args.length > 0 ? args[0] : "example-output");
        // write needs the folder to exist; createDirectories does not fail when it already does.
        Files.createDirectories(outDir);

        // LinkedHashMap keeps insertion order, and GeneratorPartitionHandler copies the map into
        // another LinkedHashMap, so the partitions stay in the order QM, then ASIL.
        final Map<String, Boolean> partitions = new LinkedHashMap<>();
        partitions.put("QM", false);
        partitions.put("ASIL", true);
        final DataOutputElement speed = new DataOutputElement(0, "Speed", "uint16",
                new PrimitiveOutputElement("value", "Speed", "uint16"), Endianness.BIG_ENDIAN,
                Optional.empty(), 0L, WireType.BASE_TYPE_16_BIT);
        // Only an element with an argument id gets TLV tags in its configuration array, so Gear
        // gets them and Speed does not.
        final DataOutputElement gear = new DataOutputElement(1, "Gear", "uint8",
                new PrimitiveOutputElement("value", "Gear", "uint8"), Endianness.LITTLE_ENDIAN,
                Optional.of(5L), 0L, WireType.BASE_TYPE_8_BIT);
        final OutModel outModel = new OutModel(Arrays.asList(speed, gear),
                new GeneratorPartitionHandler(partitions), false);

        // The templates look the model up under OutModel.ARG_NAME, so storing it under any other
        // key gives them no model.
        final Map<String, Object> variables = Collections.singletonMap(OutModel.ARG_NAME, outModel);
        // The file name passed to the context becomes the include guard, so "SomeIpXf_Api_Gen.h"
        // gives SOMEIPXF_API_GEN_H.
        write(outDir, "SomeIpXf_Api_Gen.h",
                SomeIpXf_Api_Gen_h.create(nl).generate(new JavaGenContext("SomeIpXf_Api_Gen.h", variables)));
        write(outDir, "SomeIpXf_Cfg.c",
                SomeIpXf_Cfg_c.create(nl).generate(new JavaGenContext("SomeIpXf_Cfg.c", variables)));

        final ParameterOutputElement param = new ParameterOutputElement("Speed", "uint16",
                new ConfigOutputElement(speed.getShortName(), 0, Endianness.BIG_ENDIAN), true);
        // isSerializer is fixed when a function element is built, so each pass of the loop builds
        // its own SRFunctionOutputElement.
        for (boolean isSerializer : new boolean[] { true, false }) {
            final SRFunctionOutputElement function = new SRFunctionOutputElement("SpeedXf",
                    Collections.singletonList(param), isSerializer, 1, MessageType.NOTIFICATION, true, true);
            // The prefix "SR" and index 0 give a define named SR_XF_SpeedXf_ARG_0 for the
            // serializer and SR_INVXF_SpeedXf_ARG_0 for the deserializer.
            System.out.println(param.getParameterDefine("SpeedXf", 0, new StringBuilder("SR"), false, isSerializer));
            // true means a safe partition, which adds "S_" after "SOMEIPXF_", as in
            // SOMEIPXF_S_SR_XF_DECL(SpeedXf, ...).
            System.out.print(function.generateFunctionDeclaration(nl, true));
            System.out.print(function.generateFunctionDefinition(nl, true));
            System.out.print(function.generateFunctionDoc(nl));
            System.out.println();
        }
    }

    /**
     * Files.write with no options creates the file or truncates an existing one, so each run
     * replaces the earlier output.
     */
    private static void write(Path outDir, String fileName, String text) throws IOException {
        Files.write(outDir.resolve(fileName), text.getBytes(StandardCharsets.UTF_8));
        System.out.println("Wrote " + outDir.resolve(fileName));
    }
}
