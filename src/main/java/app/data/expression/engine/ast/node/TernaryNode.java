/*
 * Conditional expression node. It evaluates the condition, then evaluates and returns only the
 * chosen branch. Its three parts are filled through the conditional setters; printing needs all
 * three, while evaluation needs the condition and whichever branch is taken.
 */
package app.data.expression.engine.ast.node;

import java.util.Map;

import org.json.JSONObject;

import app.data.expression.engine.ast.ConditionalNode;
import app.data.expression.engine.ast.Node;
import app.data.expression.engine.token.NodeType;
import app.data.expression.engine.token.TokenType;

public class TernaryNode implements ConditionalNode
{
    public Node condition;
    public Node trueBranch;
    public Node falseBranch;
    
    @Override
    public void setCondition(Node condition)
    {
        this.condition = condition;
    }

    @Override
    public void setTrueBranch(Node branch)
    {
        this.trueBranch = branch;
    }

    @Override
    public void setFalseBranch(Node branch)
    {
        this.falseBranch = branch;
    }

    @Override
    public String toExpressionString()
    {
        // Prints with no spaces or parentheses, for example a>b?x:y.
        return condition.toExpressionString() + "?" + trueBranch.toExpressionString() + ":" + falseBranch.toExpressionString();
    }

    @Override
    public Object evaluate(Map<String, JSONObject> mapData)
    {
    	Object result = condition.evaluate(mapData);

        // A null condition makes the whole expression null, and neither branch is evaluated.
        if(result == null)
        {
            return null;
        }
        
        // The condition must evaluate to a Boolean. A number or string here throws
        // ClassCastException, unlike AND and OR, which run their operands through the converter.
        if(((Boolean)result).booleanValue()) 
        {
            return trueBranch.evaluate(mapData);
        }
        else 
        {
            return falseBranch.evaluate(mapData);
        }
    }
    
    @Override
    public String toString()
    {
        return toExpressionString();
    }

    @Override
    public TokenType getTokenType()
    {
        return NodeType.OPERATOR_RESULT;
    }
}
