/*
 * Inequality test that mirrors the equality node: two nulls are not unequal and a single null is
 * unequal. Numbers compare by value, and other values by negated equals.
 */
package app.data.expression.engine.ast.node;

import java.util.Map;

import org.json.JSONObject;

import app.data.expression.engine.calculation.operation.NumberEquals;
import app.data.expression.engine.token.Operator;

public class NotEqualNode extends BinaryOperatorNode
{
	public NotEqualNode()
	{
	    super(Operator.NOT_EQ);
	}
	
	@Override
	public Object evaluate(Map<String, JSONObject> mapData)
	{
		// Both operands are always evaluated, since a null result still takes part in the
		// comparison.
		Object left = this.left.evaluate(mapData);
		
		Object right = this.right.evaluate(mapData);

		if (left == null && right == null)
		{
			return Boolean.FALSE;
		}
		else if (left == null && right != null)
		{
			return Boolean.TRUE;
		}
		else if (left != null && right == null)
		{
			return Boolean.TRUE;
		}

		if ((left instanceof Number) && (right instanceof Number))
		{
			return !NumberEquals.apply((Number) left, (Number) right);
		}
		else
		{
			return !left.equals(right);
		}
	}
}
