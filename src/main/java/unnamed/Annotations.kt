/*
 * Models an iterable set of annotation descriptors that can be looked up by qualified name.
 * findAnnotation scans in order and returns the first descriptor whose getFqName equals the given
 * name, and hasAnnotation checks that result for null. create returns the shared EMPTY instance
 * for an empty list and an AnnotationsImpl otherwise.
 */
package unnamed

interface Annotations : Iterable<AnnotationDescriptor> {

    val isEmpty: Boolean

    fun findAnnotation(fqName: FqName): AnnotationDescriptor? {
        return firstOrNull { it.getFqName() == fqName }
    }

    fun hasAnnotation(fqName: FqName): Boolean {
        return findAnnotation(fqName) != null
    }

    companion object {
        private val EMPTY = object : Annotations {

            override val isEmpty: Boolean
                get() = true

            override fun iterator(): Iterator<AnnotationDescriptor> {
                return emptyList<AnnotationDescriptor>().iterator()
            }

            override fun findAnnotation(fqName: FqName): Nothing? {
                return null
            }

            override fun toString(): String {
                return "EMPTY"
            }
        }

        val empty: Annotations
            get() = EMPTY

        fun create(annotations: List<AnnotationDescriptor>): Annotations {
            return if (annotations.isEmpty()) EMPTY else AnnotationsImpl(annotations)
        }
    }
}
