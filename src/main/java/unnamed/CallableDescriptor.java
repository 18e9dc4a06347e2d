/*
 * Declares the contract of a callable descriptor: boolean flags for its modifiers, its overridden
 * descriptors, source and original, and three ways to derive another descriptor: substitute, copy,
 * and a Builder from newBuilder whose setters each return the builder so calls chain until build
 * yields a D.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public interface CallableDescriptor
extends Descriptor {
    /**
     * Narrows the inherited return type, so the overridden descriptors of a callable are
     * themselves callables.
     */
    @Override
    public Collection<? extends CallableDescriptor> getOverriddenDescriptors();

    public boolean isSuspend();

    public boolean isInline();

    public boolean isOperator();

    public boolean isInfix();

    public boolean isExpect();

    public boolean isActual();

    public boolean isHidden();

    public CallableDescriptor substitute(TypeSubstitution substitution);

    public CallableDescriptor getOriginal();

    public CallableDescriptor copy();

    @Override
    public SourceElement getSource();

    /**
     * The wildcard bound means callers get a builder whose build result is some CallableDescriptor
     * subtype, not one fixed type.
     */
    public CallableDescriptor.Builder<? extends CallableDescriptor> newBuilder();

    /**
     * D is the descriptor type that build returns; every other method returns the builder itself,
     * so steps can be chained before the final build.
     */
    interface Builder<D extends CallableDescriptor> {
        public CallableDescriptor.Builder<D> copyOverrides();

        public CallableDescriptor.Builder<D> setValueParameters(List<ValueParameter> valueParameters);

        public D build();

        public CallableDescriptor.Builder<D> setDispatchReceiver(ReceiverParameter receiver);

        public CallableDescriptor.Builder<D> markSignatureChanged();

        public CallableDescriptor.Builder<D> setExtensionReceiver(ReceiverParameter receiver);

        public CallableDescriptor.Builder<D> setSubstitution(Substitution substitution);

        public CallableDescriptor.Builder<D> setModality(Modality modality);

        public CallableDescriptor.Builder<D> preserveSource();

        public CallableDescriptor.Builder<D> setName(Name name);

        public CallableDescriptor.Builder<D> setVisibility(Visibility visibility);

        public CallableDescriptor.Builder<D> dropOriginal();

        public CallableDescriptor.Builder<D> setReturnType(Type returnType);

        public CallableDescriptor.Builder<D> setOwner(Descriptor owner);

        public CallableDescriptor.Builder<D> setHidden(boolean hidden);

        public CallableDescriptor.Builder<D> setTypeParameters(List<TypeParameter> typeParameters);

        public CallableDescriptor.Builder<D> setSource(SourceElement source);

        public CallableDescriptor.Builder<D> setKind(Descriptor.Kind kind);

        public CallableDescriptor.Builder<D> setAnnotations(Annotations annotations);

        public CallableDescriptor.Builder<D> hideOnClash();
    }
}
