package unnamed

/** Tokenish key with a name */
class NamedKey<T>(private val name: String) {

    /** A pretty print of the token name. */
    override fun toString(): String = name
}
