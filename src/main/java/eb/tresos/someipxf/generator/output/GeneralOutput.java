package eb.tresos.someipxf.generator.output;

/**
 * Base class of the output elements that describe transformer functions and their arguments.
 */
public abstract class GeneralOutput {
}
