/*
 * True when a class is final and its kind is not enum class.
 */
package unnamed

fun LiteralNode.isFinalNonEnum() =
    getFinality() == Visibility.FINAL && getKind() != ClassKind.ENUM_CLASS
