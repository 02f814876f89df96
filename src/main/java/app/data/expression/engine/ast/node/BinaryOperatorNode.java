/*
 * Shared base for two-operand operators. It holds the operator and its left and right children and
 * prints them in infix order, with no spaces or parentheses added.
 */
package app.data.expression.engine.ast.node;

import app.data.expression.engine.ast.Node;
import app.data.expression.engine.token.NodeType;
import app.data.expression.engine.token.Operator;
import app.data.expression.engine.token.TokenType;

public abstract class BinaryOperatorNode implements Node
{
    public Operator operator;
    public Node left;
    public Node right;

    public BinaryOperatorNode(Operator operator)
    {
        this.operator = operator;
    }

    public void setLeft(Node left)
    {
        this.left = left;
    }

    public void setRight(Node right)
    {
        this.right = right;
    }

    @Override
    public String toExpressionString()
    {
        // Both children must be set before printing. Nested operators get no parentheses, so
        // grouping in the source text is not shown in the output.
        return left.toExpressionString() + operator.getSymbol() + right.toExpressionString();
    }
    
    @Override
    public TokenType getTokenType()
    {
        // Every operator subclass reports this same node type, whatever its operator.
        return NodeType.OPERATOR_RESULT;
    }
    
    @Override
    public String toString()
    {
    	return toExpressionString();
    }
}
