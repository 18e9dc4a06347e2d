/*
 * Defines SupertypeCollector, which returns a collection of supertypes for a TypeConstructor.
 * PassThroughSupertypes returns the given superTypes unchanged and never calls neighbors or
 * reportLoop.
 */
package unnamed

public interface SupertypeCollector {
    public fun collectSupertypes(
        currentTypeConstructor: TypeConstructor,
        superTypes: Collection<AnnotationSet>,
        neighbors: (TypeConstructor) -> Iterable<AnnotationSet>,
        reportLoop: (AnnotationSet) -> Unit
    ): Collection<AnnotationSet>

    public object PassThroughSupertypes : SupertypeCollector {
        override fun collectSupertypes(
            currentTypeConstructor: TypeConstructor,
            superTypes: Collection<AnnotationSet>,
            neighbors: (TypeConstructor) -> Iterable<AnnotationSet>,
            reportLoop: (AnnotationSet) -> Unit
        ): Collection<AnnotationSet> = superTypes
    }
}
