/*
 * Computes >= as the negation of less-than and returns null when either operand is null.
 */
package app.data.expression.engine.ast.node;

import java.util.Map;

import org.json.JSONObject;

import app.data.expression.engine.calculation.operation.LessThan;
import app.data.expression.engine.token.Operator;

public class GreaterEqualNode extends BinaryOperatorNode
{
    public GreaterEqualNode()
    {
        super(Operator.GT_EQ);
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
        
        // The left value goes to the helper untyped while the right must be a Number. For example,
        // 5 >= 5 becomes !(5 < 5), which is true.
        return !(Boolean)LessThan.apply(left, (Number)right);
    }
}
