package eb.tresos.someipxf.generator.intermediate;

/**
 * The SOME/IP message types; the constant's name is what the serializer's definition shows.
 */
public enum MessageType {
    /**
     * Renaming a constant changes the generated C, e.g. REQUEST in the serializer definition.
     */
    REQUEST,
    REQUEST_NO_RETURN,
    NOTIFICATION,
    RESPONSE,
    ERROR
}
