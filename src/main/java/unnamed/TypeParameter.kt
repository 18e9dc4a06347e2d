/*
 * Describes a type parameter classifier by name, variance and upper bounds.
 */
package unnamed

public interface TypeParameter : Classifier {
    public val name: String

    public val variance: Variance

    public val upperBounds : List<TypeHolder>
}
