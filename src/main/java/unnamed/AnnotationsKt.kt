/*
 * Wraps Java annotations as AnnotationElement, and finds the first one whose class ID, as a
 * qualified name, matches the one given.
 */
package unnamed

fun Array<out Annotation>.findAnnotation(fqName: QualifiedName): AnnotationElement? =
    firstOrNull { ClassIdUtils.classId(it.annotationClass.java).asFqName() == fqName }
        ?.let(::AnnotationElement)

fun Array<out Annotation>.wrapAnnotations(): List<AnnotationElement> =
    map(::AnnotationElement)
