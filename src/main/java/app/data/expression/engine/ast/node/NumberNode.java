/*
 * Numeric literal, parsed once when the node is built and returned unchanged by every evaluation.
 */
package app.data.expression.engine.ast.node;

import java.util.Map;

import org.json.JSONObject;

import app.data.expression.engine.ast.Node;
import app.data.expression.engine.token.NodeType;
import app.data.expression.engine.token.TokenType;

public class NumberNode implements Node
{
    
    public Number value;

    public NumberNode(String num)
    {
        // Text without a dot becomes an Integer, or a Long when it does not fit; for example,
        // "3000000000" overflows int and becomes a Long.
        if(num.indexOf('.') < 0)
        {
            try
            {
                value = Integer.valueOf(num);
            }
            catch (NumberFormatException e)
            {
                value = Long.valueOf(num);
            }
        }
        else
        {    
            // Text with a dot becomes a Float unless that overflows to infinity, in which case it
            // is reparsed as a Double; for example, "1.0e40" ends up as a Double.
            value = Float.valueOf(num);
            
            if(Float.isInfinite(((Float)value).floatValue()))
            {
                value = Double.valueOf(num);
            }
        }        
    }

    @Override
    public String toExpressionString()
    {
        // Printing uses the parsed number, not the source text, so "1.50" prints back as 1.5.
        return value.toString();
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
		return NodeType.NUMBER;
	}
}
