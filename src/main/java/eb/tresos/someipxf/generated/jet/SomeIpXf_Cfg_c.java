/*
 * Builds the text of a C configuration source for the SomeIpXf module. It writes a banner, an
 * optional MISRA deviation list, fixed includes, and a constant memory section opened and closed
 * through `SomeIpXf_MemMap.h`. Inside that section, each data element from the `OutModel` gets its
 * own configuration array. For each element, `generate` wraps the array body produced by
 * `DataOutputElement.generate()` between four per-element macros. These are set up before the
 * array through `defineMacro` and released after it through `undefineMacro`. Whether the MISRA
 * text appears is decided by `OutModel.isDisableMisraComment()`.
 */
package eb.tresos.someipxf.generated.jet;

import dreisoft.tresos.generator.ng.api.ant.JavaGenContext;

import eb.tresos.someipxf.generator.output.OutModel;
import eb.tresos.someipxf.generator.output.entity.DataOutputElement;
import eb.tresos.xfrm.api.generator.output.AbstractFileGenerator;

import java.io.IOException;

public class SomeIpXf_Cfg_c extends AbstractFileGenerator
{

  /**
   * Set only for the duration of the constructor call inside `create`, so the new instance's `NL`
   * captures it; it is reset to null afterwards, and the method is synchronized to keep concurrent
   * creations from interfering.
   */
  protected static String nl;
  public static synchronized SomeIpXf_Cfg_c create(String lineSeparator)
  {
    nl = lineSeparator;
    SomeIpXf_Cfg_c result = new SomeIpXf_Cfg_c();
    nl = null;
    return result;
  }

  /**
   * Must precede the `TEXT_*` fields, which are initialized in order and concatenate `NL`; without
   * a separator from `create`, the system `line.separator` is used.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "";
  protected final String TEXT_2 = "/**" + NL + " * \\file" + NL + " *" + NL + " * \\brief AUTOSAR SomeIpXf" + NL + " *" + NL + " * This file contains the implementation of the AUTOSAR" + NL + " * module SomeIpXf." + NL + " *" + NL + " * \\version 1.0.47" + NL + " *" + NL + " * \\author Acme Widgets Inc, 12345 Sampleville, Examplestan" + NL + " *" + NL + " * Copyright 2005 - 2021 Acme Widgets Inc" + NL + " * All rights exclusively reserved for Acme Widgets Inc," + NL + " * unless expressly agreed to otherwise." + NL + " */";
  /**
   * Deviation list emitted only when MISRA comments are enabled; the START and STOP markers in
   * `TEXT_5` and `TEXT_23` refer to its three entries by label.
   */
  protected final String TEXT_3 = NL + NL + "/* MISRA-C:2012 Deviation List" + NL + " *" + NL + " * MISRAC2012-1) Deviated Rule: 1.3 (required)" + NL + " * There shall be no occurrence of undefined or critical unspecified behaviour." + NL + " *" + NL + " * Reason:" + NL + " * The postbuild macro TS_MAKEREF2CFG requires the usage of the" + NL + " * C standard macro 'offsetof'." + NL + " * According to the C90 standard, the usage of 'offsetof' produces" + NL + " * an undefined behaviour when the member designator parameter" + NL + " * is a bit-field or when it is an invalid right operator of the" + NL + " * '.' operator for the type parameter." + NL + " * This is not the case here as the parameter of TS_MAKEREF2CFG" + NL + " * is always a member of TS_PB_CFG_LAYOUT_TYPE and bitfields are" + NL + " * never used when defining the postbuild structure members." + NL + " *" + NL + " * MISRAC2012-2) Deviated Rule: 11.4 (advisory)" + NL + " * A cast should not be performed between a pointer type and an integral" + NL + " * type." + NL + " *" + NL + " * Reason:" + NL + " * The offsetof macro casting a null pointer into a pointer to structure (object)" + NL + " * and then obtaining the address of a certain member from the structure." + NL + " * In this case the exception of MISRA-C:2012 Rule 11.4 appeal." + NL + " *" + NL + " * MISRAC2012-3) Deviated Rule: 11.9 (required)" + NL + " * The macro NULL shall be the only permitted form of integer null pointer constant." + NL + " *" + NL + " * Reason:" + NL + " * The offsetof macro implementation depends on the compiler and may use 0 instead of NULL." + NL + " *" + NL + " */" + NL;
  /**
   * Opens the `SOMEIPXF_START_SEC_CONST_32` section; every array written by the loop lies inside
   * it until `TEXT_24` emits the matching STOP define.
   */
  protected final String TEXT_4 = NL + "/*==================[includes]==============================================*/" + NL + "" + NL + "#include <SomeIpXf_Cfg.h>       /* Config structs */" + NL + "#include <SomeIpXf_S_Int_Stc.h> /* Internal static declarations (Safe version) */" + NL + "#include <SomeIpXf_Int_Cfg.h> /* External declaration of config data */" + NL + "" + NL + "/*==================[macros]================================================*/" + NL + "" + NL + "/*==================[type definitions]======================================*/" + NL + "" + NL + "/*==================[external function declarations]========================*/" + NL + "" + NL + "/*==================[internal function declarations]========================*/" + NL + "" + NL + "/*==================[external constants]====================================*/" + NL + "" + NL + "/*==================[internal constants]====================================*/" + NL + "" + NL + "#define SOMEIPXF_START_SEC_CONST_32" + NL + "#include <SomeIpXf_MemMap.h>";
  protected final String TEXT_5 = NL + NL + "/* Deviation MISRAC2012-1, MISRAC2012-2, MISRAC2012-3 <START> */";
  protected final String TEXT_6 = NL;
  protected final String TEXT_7 = NL;
  protected final String TEXT_8 = NL;
  protected final String TEXT_9 = NL;
  protected final String TEXT_10 = NL;
  protected final String TEXT_11 = NL;
  protected final String TEXT_12 = NL;
  protected final String TEXT_13 = NL;
  /**
   * A blank line, then the array header; the element's body and the closing `};` from `TEXT_16`
   * follow, each on its own line.
   */
  protected final String TEXT_14 = NL + NL + "SOMEIPXF_CONFIG_ARRAY = {";
  protected final String TEXT_15 = NL;
  protected final String TEXT_16 = NL + "};";
  protected final String TEXT_17 = NL;
  protected final String TEXT_18 = NL;
  protected final String TEXT_19 = NL;
  protected final String TEXT_20 = NL;
  protected final String TEXT_21 = NL + NL;
  protected final String TEXT_22 = NL;
  protected final String TEXT_23 = NL + "/* Deviation MISRAC2012-1, MISRAC2012-2, MISRAC2012-3 <STOP> */" + NL;
  protected final String TEXT_24 = NL + "#define SOMEIPXF_STOP_SEC_CONST_32" + NL + "#include <SomeIpXf_MemMap.h>" + NL + "" + NL + "/*==================[external data]=========================================*/" + NL + "" + NL + "/*==================[internal data]=========================================*/" + NL + "" + NL + "/*==================[external function definitions]=========================*/" + NL + "" + NL + "/*==================[internal function definitions]=========================*/" + NL;
  protected final String TEXT_25 = NL;
  protected final String TEXT_26 = "/*==================[end of file]===========================================*/";
  protected final String TEXT_27 = NL;

  /**
   * Returns the complete source text, or an empty string after printing the stack trace if
   * `JavaGenContext.get` throws `IOException`.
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

    stringBuffer.append(TEXT_1);
    stringBuffer.append(TEXT_2);
    
    // The same flag is checked here and at the START and STOP markers below. As long as it returns
    // the same value each time, the deviation list and both markers appear together or not at all.
    if (!outmodel.isDisableMisraComment()) {
    stringBuffer.append(TEXT_3);
    }
    stringBuffer.append(TEXT_4);
    
    if (!outmodel.isDisableMisraComment()) {
    stringBuffer.append(TEXT_5);
    }
    stringBuffer.append(TEXT_6);
    
    // One block per data element, in the order `getDataElements` yields them. With no elements,
    // the constant section holds no arrays and only the optional START/STOP markers and line
    // breaks sit between its open and close.
    for (final DataOutputElement outputElem : outmodel.getDataElements())
    {
    stringBuffer.append(TEXT_7);
    // The four macros are set in the order endian, type name, short name, config ID. Only the
    // endian one uses the form without a descriptive text; the others pass a text such as
    // "TypeName: " plus the element's type name.
    stringBuffer.append(defineMacro("SOMEIPXF_DATA_TYPE_CONFIG_ENDIAN"  , outputElem.getByteOrder(), NL));
    stringBuffer.append(TEXT_8);
    stringBuffer.append(TEXT_9);
    stringBuffer.append(defineMacro("SOMEIPXF_DATA_TYPE_NAME" , outputElem.getTypeName(), "TypeName: " + outputElem.getTypeName(), NL));
    stringBuffer.append(TEXT_10);
    stringBuffer.append(TEXT_11);
    stringBuffer.append(defineMacro("SOMEIPXF_DATA_TYPE_SHORT_NAME", outputElem.getShortName(), "ShortName: " + outputElem.getShortName(), NL));
    stringBuffer.append(TEXT_12);
    stringBuffer.append(TEXT_13);
    stringBuffer.append(defineMacro("SOMEIPXF_DATA_TYPE_CONFIG_ID"  , outputElem.getConfigurationArrayId(), "This macro specifies a unique ID of the configuration array" , NL));
    stringBuffer.append(TEXT_14);
    stringBuffer.append(TEXT_15);
    // The element supplies the initializer content of `SOMEIPXF_CONFIG_ARRAY`; this method adds
    // only the surrounding braces and line breaks.
    stringBuffer.append(outputElem.generate());
    stringBuffer.append(TEXT_16);
    stringBuffer.append(TEXT_17);
    // Releases the four macros in the reverse of their definition order, so each element's block
    // leaves none of them set before the next element defines them again.
    stringBuffer.append(undefineMacro("SOMEIPXF_DATA_TYPE_CONFIG_ID", NL));
    stringBuffer.append(TEXT_18);
    stringBuffer.append(undefineMacro("SOMEIPXF_DATA_TYPE_SHORT_NAME", NL));
    stringBuffer.append(TEXT_19);
    stringBuffer.append(undefineMacro("SOMEIPXF_DATA_TYPE_NAME", NL));
    stringBuffer.append(TEXT_20);
    stringBuffer.append(undefineMacro("SOMEIPXF_DATA_TYPE_CONFIG_ENDIAN", NL));
    stringBuffer.append(TEXT_21);
    }
    stringBuffer.append(TEXT_22);
    
    if (!outmodel.isDisableMisraComment()) {
    stringBuffer.append(TEXT_23);
    }
    // Closes the constant section opened in `TEXT_4`. When MISRA comments are on, this comes after
    // the STOP marker, so the deviation region ends inside the section.
    stringBuffer.append(TEXT_24);
    stringBuffer.append(TEXT_25);
    stringBuffer.append(TEXT_26);
    stringBuffer.append(TEXT_27);
    return stringBuffer.toString();
  }
}
