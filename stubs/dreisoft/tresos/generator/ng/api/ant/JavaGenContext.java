/*
 * Stand-in for the generator host's template context; the host is a desktop tool that is not
 * available here. It carries the generated file's name and the variables handed to a template.
 */
package dreisoft.tresos.generator.ng.api.ant;

import java.io.IOException;
import java.util.Map;

public class JavaGenContext
{
  /** Gives the templates the variables that the host set for this run. */
  public static class Generator
  {
    private final Map<String, Object> variables;

    Generator(Map<String, Object> variables)
    {
      this.variables = variables;
    }

    /** The variable set under name, or defaultValue when there is none. */
    public Object getVariable(String name, Class<?> type, Object defaultValue)
    {
      return variables.containsKey(name) ? type.cast(variables.get(name)) : defaultValue;
    }
  }

  public final Generator gen;

  private final String fileName;

  public JavaGenContext(String fileName, Map<String, Object> variables)
  {
    this.fileName = fileName;
    this.gen = new Generator(variables);
  }

  /** The context that the host handed to a template's generate(argument). */
  public static JavaGenContext get(Object argument, StringBuffer buffer) throws IOException
  {
    if (!(argument instanceof JavaGenContext))
    {
      throw new IOException("No generator context: " + argument);
    }
    return (JavaGenContext) argument;
  }

  public String getFileName()
  {
    return fileName;
  }
}
