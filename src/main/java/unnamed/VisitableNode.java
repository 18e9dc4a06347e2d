/*
 * An AssignNode that also reports whether it is a leaf and exposes one ConditionNode child.
 */
package unnamed;

public interface VisitableNode extends AssignNode {
    boolean isLeaf();

    ConditionNode getChild();
}
