/*
 * Defines FunctionPredicate, a check on a LiteralNode and a FunctionDescriptor, with two
 * ready-made filters: AcceptAllFilter always passes, and NonAnnotatedFilter passes a function only
 * if it lacks the excluded annotation.
 */
package unnamed

public interface FunctionPredicate {
    public fun isValid(classDescriptor: LiteralNode, functionDescriptor: FunctionDescriptor): Boolean

    public object AcceptAllFilter : FunctionPredicate {
        override fun isValid(classDescriptor: LiteralNode, functionDescriptor: FunctionDescriptor): Boolean = true
    }

    public object NonAnnotatedFilter : FunctionPredicate {
        override fun isValid(classDescriptor: LiteralNode, functionDescriptor: FunctionDescriptor): Boolean =
            !functionDescriptor.annotations.hasAnnotation(AnnotationNames.getExcludedAnnotation())
    }
}
