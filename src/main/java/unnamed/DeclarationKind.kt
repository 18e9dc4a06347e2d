/*
 * Marks a declaration as either a package or a classifier.
 */
package unnamed

public enum class DeclarationKind {
    PACKAGE,
    CLASSIFIER
}
