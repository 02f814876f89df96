/*
 * Equality test: two nulls are equal and a single null is unequal. Two numbers are compared by
 * value through the numeric helper, and any other pair uses equals.
 */
package app.data.expression.engine.ast.node;

import java.util.Map;

import org.json.JSONObject;

import app.data.expression.engine.calculation.operation.NumberEquals;
import app.data.expression.engine.token.Operator;

public class EqualNode extends BinaryOperatorNode
{
    public EqualNode()
    {
        super(Operator.EQ);
    }
    @Override
    public Object evaluate(Map<String, JSONObject> mapData)
    {
        // Both sides are always evaluated, because null here is a value to compare and not a
        // reason to stop early.
        Object left = this.left.evaluate(mapData);
        
        Object right = this.right.evaluate(mapData);

        if (left == null && right == null)
        {
            return Boolean.TRUE;
        }
        else if (left == null && right != null)
        {
            return Boolean.FALSE;
        }
        else if (left != null && right == null)
        {
            return Boolean.FALSE;
        }

        if ((left instanceof Number) && (right instanceof Number))
        {
            return NumberEquals.apply((Number) left, (Number) right);
        }
        else
        {
            // Mixed types fall back to equals, so the String "1" never equals the number 1.
            return left.equals(right);
        }
    }
}
