/*
 * Callback for one class descriptor, plus a visitor that ignores every call.
 */
package unnamed

interface ClassVisitor {
    fun visitClass(classDescriptor: ClassDescriptor)

    object NoOpClassVisitor : ClassVisitor {
        override fun visitClass(classDescriptor: ClassDescriptor) {
        }
    }
}
