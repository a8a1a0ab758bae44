package eb.tresos.someipxf.generator.output;

/**
 * The SOME/IP wire types of a TLV tag: base types of 8 to 64 bits, then complex types whose
 * length field size is configured or 1, 2 or 4 bytes.
 */
public enum WireType {
    BASE_TYPE_8_BIT(0),
    BASE_TYPE_16_BIT(1),
    BASE_TYPE_32_BIT(2),
    BASE_TYPE_64_BIT(3),
    COMPLEX_CONFIGURED_LENGTH_FIELD(4),
    COMPLEX_1_BYTE_LENGTH_FIELD(5),
    COMPLEX_2_BYTE_LENGTH_FIELD(6),
    COMPLEX_4_BYTE_LENGTH_FIELD(7);

    /**
     * The number written into TLV configuration, e.g. COMPLEX_2_BYTE_LENGTH_FIELD gives 6 in
     * SOMEIPXF_ARG_TLV_CONFIG(6U,9U,2U).
     */
    private final int value;

    WireType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
