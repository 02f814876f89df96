/*
 * Looks up a dotted path such as a.b[2].c in the JSON object stored under "default_key" of the
 * data map. resolve splits the path on dots, and resolvePath walks it one segment at a time. A
 * segment with [n] picks element n of an array field, and a string field met before the last
 * segment is parsed as JSON so nested JSON text can be followed. Missing keys, bad indexes and
 * non-object values partway along give null.
 */
package app.data.expression.engine.ast.node;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.text.TextUtils;

import app.data.expression.engine.ast.Node;
import app.data.expression.engine.token.NodeType;
import app.data.expression.engine.token.TokenType;

public class VariableNode implements Node
{
	public final String literals;
	
    public VariableNode(String literals)
    {
        this.literals = literals;
    }
    
    public Object resolve(String key, JSONObject data)
	{
	    // A null or empty path resolves to null before any splitting.
	    if(TextUtils.isEmpty(key))
	    {    
	        return null;
	    }
	
	    // For example, "user.tags[1]" splits into "user" and "tags[1]", and the walk starts at
	    // position 0.
	    String[] keyArray = key.split("\\.");
	    
	    return resolvePath(keyArray, 0, data);
	}
    
    public final Object resolvePath(String[] keyArray, int position, JSONObject data) 
	{
	    if(keyArray == null || keyArray.length <= 0)
	    {
	        return null;
	    }
	
	    if(position >= keyArray.length)
	    {
	        return null;
	    }
	    
	    if(data == null)
	    {
	        return null;
	    }
	
	    String key = keyArray[position];
	    
	    Object value = null;
	    
	    int beginChar = key.indexOf("[");
	    int endChar = key.indexOf("]");
	
	    // Only the first [ and the first ] are used: "tags[1]" gives the key tags and the index 1.
	    // A non-integer index gives null.
	    if(beginChar >= 0 && endChar >= 0 && beginChar <= endChar) 
	    {
	        key = key.substring(0, beginChar);
	        
	        int index;
	        try 
	        {
	            index = Integer.parseInt(keyArray[position].substring(beginChar + 1, endChar));
	        } 
	        catch (NumberFormatException exp) 
	        {
	        	exp.printStackTrace();
	            return null;
	        }
	        
	        Object mObj = data.opt(key);
	        if(mObj instanceof JSONArray) 
	        {
	            // opt returns null for an index out of range, so such an index ends the lookup as
	            // null.
	            value = ((JSONArray)mObj).opt(index);
	        } 
	        else 
	        {
	            return null;
	        }
	    } 
	    else 
	    {
	        value = data.opt(key);
	    }
	
	    // The last segment returns whatever was found, which may be JSONObject.NULL, an array or
	    // an object.
	    if(position == keyArray.length - 1)
	    {
	        return value;
	    }
	
	    // A string partway along the path is parsed as JSON text. If it is not valid JSON, the
	    // string itself is returned and the rest of the path is ignored.
	    if(value instanceof String)
	    {
	        try 
	        {
	            value = new JSONObject((String)value);
	        } 
	        catch (JSONException e) 
	        {
	        	e.printStackTrace();
	            return value;
	        }
	
	        return resolvePath(keyArray, position + 1, (JSONObject)value);
	    }
	    else if(value instanceof JSONObject)
	    {
	        return resolvePath(keyArray, position + 1, (JSONObject)value);
	    }
	    else 
	    {
	        return null;
	    }
	}
    
    @Override
    public String toExpressionString()
    {
    	return literals;
    }

   
    @Override
    public Object evaluate(Map<String, JSONObject> mapData)
    {
    	JSONObject data = null;
    	// A null or empty map gives null without any lookup.
    	if(mapData != null && mapData.size() > 0)
    	{
    		data = mapData.get("default_key");
	    	Object value = resolve(literals, data);
			// JSON null becomes Java null, so the null-passing operators treat it the same as a
			// missing value.
			if(value == JSONObject.NULL)
			{
				return null;
			}
			return value;
    	}
    	return null;
    }
    
    @Override
    public String toString()
    {
        return "VariableNode [literals=" + literals + "]";
    }

	@Override
	public TokenType getTokenType() 
	{
		return NodeType.VARIABLE;
	}
}
