/*
 * Computes left > right through the greater-than helper. A null on either side gives null rather
 * than false.
 */
package app.data.expression.engine.ast.node;

import java.util.Map;

import org.json.JSONObject;

import app.data.expression.engine.calculation.operation.GreaterThan;
import app.data.expression.engine.token.Operator;

public class GreaterThanNode extends BinaryOperatorNode
{
    public GreaterThanNode()
    {
        super(Operator.GT);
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
        
        // Only the right operand is cast to Number; the left is handed to the helper as is.
        return GreaterThan.apply(left, (Number)right);
    }
}
