/*
 * Adds two numbers through Arithmetic, which computes in the wider of the two kinds.
 */
package app.data.expression.engine.calculation.operation;

import app.data.expression.engine.token.Operator;

public final class Addition
{
    private Addition()
    {
    }

    public static Number apply(Number left, Number right)
    {
        return Arithmetic.apply(left, right, Operator.PLUS);
    }
}
