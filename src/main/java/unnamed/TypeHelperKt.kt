/*
 * Top-level shortcut that hands the validity check of an annotation set to TypeValidator.
 */
package unnamed

fun isTypeValid(type: AnnotationSet): Boolean = TypeValidator.isValid(type)
