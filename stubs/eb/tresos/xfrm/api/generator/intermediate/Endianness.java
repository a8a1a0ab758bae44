/*
 * Stand-in for the transformer API's byte-order enum, which is not available here. The constant's
 * name is what the generated C shows.
 */
package eb.tresos.xfrm.api.generator.intermediate;

public enum Endianness
{
  BIG_ENDIAN,
  LITTLE_ENDIAN
}
