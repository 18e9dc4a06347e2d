package unnamed

/**
 * Something that has a name, with a nested three-value Kind enum.
 */
interface NamedEntity {
    val name: String

    enum class Kind {
        INSTANCE, EXTENSION_RECEIVER, VALUE
    }
}
