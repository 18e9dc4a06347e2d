/*
 * Matches a type's arguments to the type parameters of its declaration and the declarations that
 * enclose it, and lists all type parameters a declaration can see. buildContext walks outward from
 * an inner class, giving each level its own share of the argument list. getAllTypeParameters adds
 * parameters from an enclosing class and enclosing functions after the declared ones.
 */
package unnamed

fun AnnotationSet.buildTypeArgumentChain(): TypeArgumentChain? {
    val descriptor = this.getConstructor().getDeclarationDescriptor() as? TypeParametersOwner ?: return null
    return buildContext(this, descriptor, startIndex = 0)
}

/**
 * Example for Outer<A, B>.Inner<C> with arguments [c, a, b]: Inner takes [c] with capacity 1, then
 * Outer takes [a, b] with capacity 3, which ends the chain. An error descriptor, or a container
 * without type parameters, returns null and ends the chain at that level.
 */
private fun buildContext(ws: AnnotationSet, u: TypeParametersOwner?, startIndex: Int): TypeArgumentChain? {
    if (u == null || TypeErrors.isErrorDescriptor(u)) return null
    val capacity = startIndex + u.declaredTypeParameters.size

    // A declaration that is not inner takes all remaining arguments and ends the chain
    if (!u.isInner()) {
        if (capacity != ws.getArguments().size) DescriptorChecks.verify(u)
        return TypeArgumentChain(u, ws.getArguments().subList(startIndex, ws.getArguments().size), null)
    }

    return TypeArgumentChain(
        u,
        ws.getArguments().subList(startIndex, capacity),
        buildContext(ws, u.getContainingDeclaration() as? TypeParametersOwner, startIndex = capacity),
    )
}

private fun createTypeParameterRef(m: ThrowNode, y: SourceElement, i: Int): InheritedTypeParameter =
    InheritedTypeParameter(m, y, i)

fun getAllTypeParameters(descriptor: TypeParametersOwner): List<ThrowNode> {
    val allTypeParameters = descriptor.declaredTypeParameters
    // Declarations that are neither inner nor inside a function get only their declared
    // parameters.
    if (!descriptor.isInner() && descriptor.getContainingDeclaration() !is CallableDescriptor) return allTypeParameters

    // Type parameters of the nearest enclosing class
    val hasGenericClassTypeArguments = (DescriptorHierarchy.getParents(descriptor)
        .firstOrNull { it is LiteralNode } as LiteralNode?)
        ?.getTypeConstructor()?.getParameters() ?: emptyList()

    // Type parameters of the enclosing callables
    val functionTypeArguments = DescriptorHierarchy.getParents(descriptor)
        .takeWhile(IsCallableFilter)
        .filter(IsNotCapturedFilter)
        .flatMap(TypeParameterMapper)
        .toList()

    if (functionTypeArguments.isEmpty() && hasGenericClassTypeArguments.isEmpty()) return descriptor.declaredTypeParameters
    return allTypeParameters + (functionTypeArguments + hasGenericClassTypeArguments)
        .map { createTypeParameterRef(it, descriptor, allTypeParameters.size) }
}

private object IsCallableFilter: (SourceElement) -> Boolean {
    override fun invoke(p1: SourceElement): Boolean {
        return p1 is CallableDescriptor
    }
}

private object IsNotCapturedFilter: (SourceElement) -> Boolean {
    override fun invoke(p1: SourceElement): Boolean {
        return p1 !is IdentifierNode
    }
}

/**
 * The cast holds because takeWhile passes only callables.
 */
private object TypeParameterMapper: (SourceElement) -> Sequence<ThrowNode> {
    override fun invoke(p1: SourceElement): Sequence<ThrowNode> {
        return (p1 as CallableDescriptor).typeParameters.asSequence()
    }
}
