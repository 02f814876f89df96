/*
 * Computes left < right through the less-than helper and returns null when either side is null.
 */
package app.data.expression.engine.ast.node;

import java.util.Map;

import org.json.JSONObject;

import app.data.expression.engine.calculation.operation.LessThan;
import app.data.expression.engine.token.Operator;

public class LessThanNode extends BinaryOperatorNode
{
    public LessThanNode()
    {
        super(Operator.LT);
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
        
        // The right operand is cast to Number, so a non-numeric right side throws
        // ClassCastException.
        return LessThan.apply(left, (Number)right);
    }
}
