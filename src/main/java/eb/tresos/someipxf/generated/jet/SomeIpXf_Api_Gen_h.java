/*
 * Builds the text of a C header for the SomeIpXf module: a banner comment, an include guard around
 * the content, one `#include` of a partition API header per partition name, empty section banners,
 * and a closing `#endif` and end-of-file marker. Line breaks come from the `NL` instance field,
 * which is fixed when the object is built, so instances should come from `create` to choose the
 * separator. `generate` pulls the `OutModel` out of the generator context, asks it for a
 * `GeneratorPartitionHandler`, and takes the partition names, safety flags and infixes from that
 * handler.
 */
package eb.tresos.someipxf.generated.jet;

import dreisoft.tresos.generator.ng.api.ant.JavaGenContext;

import eb.tresos.someipxf.generator.intermediate.GeneratorPartitionHandler;
import eb.tresos.someipxf.generator.output.OutModel;
import eb.tresos.xfrm.api.generator.output.AbstractFileGenerator;

import java.io.IOException;

public class SomeIpXf_Api_Gen_h extends AbstractFileGenerator
{

  /**
   * Hands the requested separator to the instance initializer of `NL`; `create` sets it just
   * before `new` and clears it right after, and is synchronized so two concurrent calls cannot
   * swap separators.
   */
  protected static String nl;
  public static synchronized SomeIpXf_Api_Gen_h create(String lineSeparator)
  {
    nl = lineSeparator;
    SomeIpXf_Api_Gen_h result = new SomeIpXf_Api_Gen_h();
    nl = null;
    return result;
  }

  /**
   * Field initializers run in declaration order, so `NL` must stay above every `TEXT_*` that
   * embeds it. A null `nl` (no separator passed, or an instance built without `create`) falls back
   * to the system `line.separator` property.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "";
  /**
   * Ends with `#ifndef ` so the guard name appended next completes that directive; `TEXT_3`
   * likewise opens the matching `#define`.
   */
  protected final String TEXT_2 = "/**" + NL + " * \\file" + NL + " *" + NL + " * \\brief AUTOSAR SomeIpXf" + NL + " *" + NL + " * This file contains the implementation of the AUTOSAR" + NL + " * module SomeIpXf." + NL + " *" + NL + " * \\version 1.0.47" + NL + " *" + NL + " * \\author Acme Widgets Inc, 12345 Sampleville, Examplestan" + NL + " *" + NL + " * Copyright 2005 - 2021 Acme Widgets Inc" + NL + " * All rights exclusively reserved for Acme Widgets Inc," + NL + " * unless expressly agreed to otherwise." + NL + " */" + NL + "#ifndef ";
  protected final String TEXT_3 = NL + "#define ";
  protected final String TEXT_4 = NL + "/*==================[includes]==============================================*/" + NL;
  protected final String TEXT_5 = NL + "#include <SomeIpXf";
  protected final String TEXT_6 = "_PartitionApi.h>";
  protected final String TEXT_7 = NL + NL + "/*==================[macros]================================================*/" + NL + "" + NL + "/*==================[type definitions]======================================*/" + NL + "" + NL + "/*==================[external function declarations]========================*/" + NL + "" + NL + "/*==================[internal function declarations]========================*/" + NL + "" + NL + "/*==================[external constants]====================================*/" + NL + "" + NL + "/*==================[internal constants]====================================*/" + NL + "" + NL + "/*==================[external data]=========================================*/" + NL + "" + NL + "/*==================[internal data]=========================================*/" + NL + "" + NL + "/*==================[external function definitions]=========================*/" + NL + "" + NL + "/*==================[internal function definitions]=========================*/" + NL;
  protected final String TEXT_8 = NL;
  protected final String TEXT_9 = "#endif /* ifndef ";
  protected final String TEXT_10 = "  */";
  protected final String TEXT_11 = NL;
  protected final String TEXT_12 = "/*==================[end of file]===========================================*/";
  protected final String TEXT_13 = NL;

  /**
   * Returns the whole header as one string, or an empty string if the context cannot be obtained,
   * after printing the `IOException` trace.
   */
  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    JavaGenContext ctx = null;
    try {
      ctx = JavaGenContext.get(argument, stringBuffer);
    } catch (IOException e) {
      e.printStackTrace();
      return "";
    }

    OutModel outmodel = (OutModel) ctx.gen.getVariable(OutModel.ARG_NAME, OutModel.class, null);

    // Read once and reused for `#ifndef`, `#define` and the comment on `#endif`, so all three
    // always carry the same name.
    final String includeGuardName = getIncludeGuardName(ctx);

    GeneratorPartitionHandler partitionHandler = outmodel.getGeneratorPartitionHandler();

    stringBuffer.append(TEXT_1);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(includeGuardName);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(includeGuardName);
    stringBuffer.append(TEXT_4);
    // Each pass emits a new line with one include. For example, a safe partition with infix "_A"
    // gives `#include <SomeIpXf_S_A_PartitionApi.h>`, while a non-safe one with the same infix
    // gives `#include <SomeIpXf_A_PartitionApi.h>`. With no partition names, no include lines
    // appear.
    for (String partition : partitionHandler.getPartitionNames())
    {
      boolean bSafePartition = partitionHandler.isSafePartition(partition);
      String partitionInfix = partitionHandler.getPartitionInfix(partition);
      stringBuffer.append(TEXT_5);
      stringBuffer.append(bSafePartition ? "_S" : "");
      stringBuffer.append(partitionInfix);
      stringBuffer.append(TEXT_6);
    }
    stringBuffer.append(TEXT_7);
    stringBuffer.append(TEXT_8);
    // Closes the include guard opened at the top, echoing its name inside a C comment.
    stringBuffer.append(TEXT_9);
    stringBuffer.append(includeGuardName);
    stringBuffer.append(TEXT_10);
    stringBuffer.append(TEXT_11);
    stringBuffer.append(TEXT_12);
    stringBuffer.append(TEXT_13);
    return stringBuffer.toString();
  }
}
