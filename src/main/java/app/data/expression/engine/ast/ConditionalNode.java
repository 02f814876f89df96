/*
 * Setter contract a parser uses to fill a node that picks one of two branches by a condition.
 */
package app.data.expression.engine.ast;

public interface ConditionalNode extends Node
{

    void setCondition(Node condition);

    void setTrueBranch(Node branch);

    void setFalseBranch(Node branch);
}
