/*
 * Logical OR of two operands, each turned into a boolean by the converter.
 */
package app.data.expression.engine.ast.node;

import java.util.Map;

import org.json.JSONObject;

import app.data.expression.engine.calculation.BooleanConverter;
import app.data.expression.engine.token.Operator;

public class OrNode extends BinaryOperatorNode
{

    public OrNode()
    {
        super(Operator.DOUBLE_BAR);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> mapData)
    {
        // || short-circuits, so the right operand is skipped once the left converts to true.
        return BooleanConverter.toBoolean(left.evaluate(mapData)) || BooleanConverter.toBoolean(right.evaluate(mapData));
    }

    
    @Override
    public String toString()
    {
    	return toExpressionString();
    }
}
