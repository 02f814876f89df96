/*
 * Evaluates plus. If either operand is a String the two are concatenated; otherwise both are added
 * as numbers. A null on either side yields null.
 */
package app.data.expression.engine.ast.node;

import java.util.Map;

import org.json.JSONObject;

import app.data.expression.engine.calculation.operation.Addition;
import app.data.expression.engine.token.Operator;

public class AddNode extends BinaryOperatorNode
{
	/**
	 * Each thread gets its own reusable builder, so evaluations running at the same time never
	 * share one buffer.
	 */
	public static final ThreadLocal<StringBuilder> BUILDER_CACHE = new ThreadLocal<StringBuilder>()
    {
		public StringBuilder newBuilder()
        {
        	return new StringBuilder();
        }
        
        @Override
        public StringBuilder initialValue()
        {
            return newBuilder();
        }
    };
    
    public AddNode()
    {
        super(Operator.PLUS);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> mapData)
    {
    	Object left = this.left.evaluate(mapData);
        if(left == null) 
        {
            return null;
        }
        
        // The right side is evaluated only once the left is known to be non-null.
        Object right = this.right.evaluate(mapData);
        if(right == null) 
        {
            return null;
        }

        if((left instanceof String) || (right instanceof String))
        {
        	StringBuilder builder = BUILDER_CACHE.get();
        	builder.append(left);
        	builder.append(right);
        	String sum = builder.toString();
        	// Clearing the length leaves the cached builder empty for the next concatenation on
        	// this thread; without it 'a'+1 followed by 'b'+2 would give "a1" and then "a1b2".
        	builder.setLength(0); // reset
        	return sum;
        }
        else
        {
            return Addition.apply((Number)left, (Number)right);
        }
    }

}
