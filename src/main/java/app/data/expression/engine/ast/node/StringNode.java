/*
 * String literal node. Evaluation returns the text as is, and printing wraps it in single quotes.
 */
package app.data.expression.engine.ast.node;

import java.util.Map;

import org.json.JSONObject;

import app.data.expression.engine.ast.Node;
import app.data.expression.engine.token.NodeType;
import app.data.expression.engine.token.TokenType;

public class StringNode implements Node
{
    public final String value;
    
    public StringNode(String value)
    {
        this.value = value;
    }
    
    @Override
    public String toExpressionString()
    {
        // For example, a stored value of abc prints as 'abc'; the stored value itself carries no
        // quotes.
        return "\'"+value+"\'";
    }
    
    @Override
    public Object evaluate(Map<String, JSONObject> mapData)
    {
        return value;
    }
    
    @Override
    public String toString()
    {
    	return toExpressionString();
    }
    
    @Override
	public TokenType getTokenType() 
	{
		return NodeType.STRING;
	}
}
