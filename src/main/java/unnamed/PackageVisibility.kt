package unnamed

class PackageVisibility private constructor() : DelegateDescriptor("package", false) {

    override val displayName: String
        get() = "public/*package*/"

    /**
     * Returns 0 only for this same instance. It ranks above private and below every other
     * visibility.
     */
    override fun compareTo(visibility: DelegateDescriptor): Int? {
        if (this === visibility) return 0
        if (Visibilities.isPrivate(visibility)) {
            return 1
        }
        return -1
    }

    /**
     * Normalizes to protected.
     */
    override fun normalize(): DelegateDescriptor {
        return Visibilities.Protected
    }

    companion object {
        @JvmField
        val INSTANCE = PackageVisibility()
    }
}
