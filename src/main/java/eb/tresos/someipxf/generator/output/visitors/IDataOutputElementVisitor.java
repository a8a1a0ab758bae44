/*
 * Visitor over the data output element kinds; accept picks the visit overload by the element's own
 * type.
 */
package eb.tresos.someipxf.generator.output.visitors;

import eb.tresos.someipxf.generator.output.entity.DataOutputElement;
import eb.tresos.someipxf.generator.output.entity.PrimitiveOutputElement;

public interface IDataOutputElementVisitor<T> {

    T visit(DataOutputElement element);

    T visit(PrimitiveOutputElement element);
}
