/*
 * Multiplies two numeric operands through the multiplication helper and yields null if either
 * operand evaluates to null.
 */
package app.data.expression.engine.ast.node;

import java.util.Map;

import org.json.JSONObject;

import app.data.expression.engine.calculation.operation.Multiplication;
import app.data.expression.engine.token.Operator;

public class MultiplyNode extends BinaryOperatorNode
{
    public MultiplyNode()
    {
        super(Operator.MULTI);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> mapData)
    {
    	Object left = this.left.evaluate(mapData);
        if(left == null) 
        {
            return null;
        }

        Object right = this.right.evaluate(mapData);
        if(right == null) 
        {
            return null;
        }
        
        // Both values are cast to Number, so strings or booleans throw ClassCastException instead
        // of being converted.
        return Multiplication.apply((Number)left, (Number)right);
    }
}
