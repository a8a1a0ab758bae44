/*
 * Stand-in for the transformer API's base class of file templates, which is not available here.
 * It holds the C preprocessor helpers that the templates call.
 */
package eb.tresos.xfrm.api.generator.output;

import dreisoft.tresos.generator.ng.api.ant.JavaGenContext;

public abstract class AbstractFileGenerator
{
  /** "#define NAME VALUE", with no line break before or after it. */
  protected String defineMacro(String name, String value, String newLine)
  {
    return "#define " + name + " " + value;
  }

  /** The comment as a C comment on the line above "#define NAME VALUE". */
  protected String defineMacro(String name, String value, String comment, String newLine)
  {
    return "/* " + comment + " */" + newLine + defineMacro(name, value, newLine);
  }

  protected String undefineMacro(String name, String newLine)
  {
    return "#undef " + name;
  }

  /** The generated file's name in upper case, other characters than letters and digits as "_". */
  protected String getIncludeGuardName(JavaGenContext ctx)
  {
    return ctx.getFileName().replaceAll("[^A-Za-z0-9]", "_").toUpperCase();
  }

  /** The value as a C unsigned literal: 4 gives "4U". */
  public static String makeStringRepresentation(long value)
  {
    return value + "U";
  }
}
