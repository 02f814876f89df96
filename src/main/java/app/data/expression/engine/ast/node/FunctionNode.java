/*
 * Evaluates a named function call. Each argument node is evaluated in order, the function is then
 * looked up in the registry by name, and it is invoked with the JSON object under "default_key"
 * plus the argument values. The node prints itself as name(arg,arg).
 */
package app.data.expression.engine.ast.node;

import app.data.expression.engine.FunctionCall;
import app.data.expression.engine.FunctionRegistry;

import java.util.Map;

import org.json.JSONObject;

import app.data.expression.engine.ast.Node;
import app.data.expression.engine.token.MethodMarker;
import app.data.expression.engine.token.TokenType;

public class FunctionNode implements Node 
{
    public String functionName;
    public Node[] arguments;
    public FunctionCall invoker;
    
    public FunctionNode(String functionName) 
    {
        this.functionName = functionName;
    }

    public void setArguments(Node[] arguments) 
    {
        this.arguments = arguments;
    }

    @Override
    public String toExpressionString() 
    {
        final StringBuilder buffer = new StringBuilder();

        buffer.append(functionName);

        buffer.append("(");

        if (arguments != null && arguments.length > 0) 
        {
            for (int i = 0; i < arguments.length; i++) 
            {
                buffer.append(arguments[i].toExpressionString());
                // Arguments are separated by commas, so "f(a,b)" is printed.
                if (i < arguments.length - 1) buffer.append(",");
            }
        }

        buffer.append(")");

        return buffer.toString();
    }

    @Override
    public Object evaluate(Map<String, JSONObject> mapData) 
    {
    	// A new call record is built on each evaluation and stored in the field, so it only ever
    	// reflects the latest call.
    	invoker = new FunctionCall();
		invoker.setName(functionName);
		
		// The arguments array must be set before evaluation. A null entry leaves its slot null
		// instead of being dropped, so each value keeps the position of its argument.
		Object[] args = new Object[arguments.length];
		
		for(int i=0; i<arguments.length; i++)
		{
			if(arguments[i] != null)
			{    
				args[i] = arguments[i].evaluate(mapData);
			}
		}
		invoker.setArguments(args);
    	
    	// Only the "default_key" entry of the data map reaches the function; other entries stay
    	// hidden from it.
    	return FunctionRegistry.getFunction(functionName).invoke(mapData.get("default_key"), args);
    }
    
    @Override
    public TokenType getTokenType()
    {
    	return MethodMarker.METHOD;
    }
    
    @Override
    public String toString()
    {
        return toExpressionString();
    }
}
