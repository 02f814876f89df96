/*
 * Constant node for the literals true, false and null, matched without regard to case when it is
 * built. Evaluation returns the fixed value and ignores the data.
 */
package app.data.expression.engine.ast.node;

import java.util.Map;

import org.json.JSONObject;

import app.data.expression.engine.ast.Node;
import app.data.expression.engine.token.NodeType;
import app.data.expression.engine.token.TokenType;

public class KeywordNode implements Node
{
    public final Object value;

    public KeywordNode(String keyword)
    {
        if (keyword.equalsIgnoreCase("true"))
        {
            this.value = Boolean.TRUE;
        }
        else if (keyword.equalsIgnoreCase("false"))
        {
            this.value = Boolean.FALSE;
        }
        else if (keyword.equalsIgnoreCase("null"))
        {
            this.value = null;
        }
        else
        {
            // Any other word is rejected here, so a built node always holds TRUE, FALSE or null.
            throw new IllegalArgumentException();
        }
    }

    
    @Override
    public String toExpressionString()
    {
		// Booleans print as "true" or "false", while null always prints as upper-case "NULL",
		// whatever case the source used.
		if (value != null) {
			return value.toString();
		}
        
        return "NULL";
    }

    
    @Override
    public Object evaluate(Map<String, JSONObject> mapData)
    {   
        return value;
    }
    
    
    @Override
	public String toString()
	{
		return "KeywordNode [keywordValue=" + value + "]";
	}

	@Override
	public TokenType getTokenType() 
	{
		return NodeType.CONSTANT;
	}
}
