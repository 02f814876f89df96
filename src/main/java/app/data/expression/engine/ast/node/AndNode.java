/*
 * Logical AND of two operands, each turned into a boolean by the converter.
 */
package app.data.expression.engine.ast.node;

import java.util.Map;

import org.json.JSONObject;

import app.data.expression.engine.calculation.BooleanConverter;
import app.data.expression.engine.token.Operator;

public class AndNode extends BinaryOperatorNode
{
    public AndNode()
    {
        super(Operator.DOUBLE_AMP);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> mapData)
    {
        // && short-circuits, so the right operand is not evaluated once the left converts to
        // false.
        return BooleanConverter.toBoolean(left.evaluate(mapData)) && BooleanConverter.toBoolean(right.evaluate(mapData));
    }
    
    
    @Override
    public String toString()
    {
    	return toExpressionString();
    }
}
