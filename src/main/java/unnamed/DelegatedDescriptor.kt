/*
 * Wraps a DelegateDescriptor as a DescriptorKind, taking its name from the delegate and converting
 * the delegate's normalize result through DescriptorVisibilities.
 */
package unnamed

abstract class DelegatedDescriptor(private val delegate: DelegateDescriptor) : DescriptorKind() {

    override fun getDelegate(): DelegateDescriptor {
        return delegate
    }

    public override fun getName(): String {
        return getDelegate().getName()
    }

    public override fun normalize(): DescriptorKind {
        return DescriptorVisibilities.toDescriptorVisibility(getDelegate().normalize())
    }

}
