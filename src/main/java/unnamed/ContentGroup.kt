/*
 * A named group of assignments with a return node; it counts as empty when it has no assignments.
 */
package unnamed

interface ContentGroup : SourceElement {
    fun fqName(): QualifiedName
    fun isEmpty() = assignments().isEmpty()
    fun assignments(): List<AssignNode>
    fun returnNode(): ReturnNode
    fun containingDeclaration(): DeclarationContainer
}
