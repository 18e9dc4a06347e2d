/*
 * A visitor over syntax-tree node types, with one method per node kind. Each method takes a
 * caller-supplied value of type D and returns a result of type R.
 */
package unnamed;

public interface NodeVisitor<R, D> {
    R visitStatement(CallableDescriptor n, D data);

    R visitDeclaration(DeclarationNode n, D data);

    R visitCondition(ConditionNode n, D data);

    R visitLoop(LoopNode n, D data);

    R visitBlock(BlockNode n, D data);

    R visitIdentifier(IdentifierNode n, D data);

    R visitLiteral(LiteralNode n, D data);

    R visitCall(CallNode n, D data);

    R visitAssign(AssignNode n, D data);

    R visitParameter(ParameterNode n, D data);

    R visitReturn(ReturnNode n, D data);

    R visitTry(ReceiverParameter n, D data);

    R visitThrow(ThrowNode n, D data);
}
