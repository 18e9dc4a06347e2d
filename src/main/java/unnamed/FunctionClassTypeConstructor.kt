/*
 * Computes the supertypes of a FunctionClassDescriptor's type constructor from its function kind.
 * Function gives one FunctionInvokeDescriptor created with false, SuspendFunction gives one
 * created with true, and any other kind gives an empty list.
 */
package unnamed

internal class FunctionClassTypeConstructor(storageManager: StorageManager, containingClass: FunctionClassDescriptor) : ClassTypeConstructorBase(storageManager, containingClass) {
    override fun computeSupertypes(): List<CallableDescriptor> {
        val list: List<CallableDescriptor>
        when ((containingClass as FunctionClassDescriptor).getFunctionKind()) {
            FunctionClassKind.Function -> list = listOf(FunctionInvokeDescriptor.create(containingClass as FunctionClassDescriptor, false))
            FunctionClassKind.SuspendFunction -> list = listOf(FunctionInvokeDescriptor.create(containingClass as FunctionClassDescriptor, true))
            else -> list = emptyList()
        }
        return list
    }
}
