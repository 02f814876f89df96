package app.data.expression.engine.calculation.operation;

/**
 * Equality by value across number kinds, so 1 == 1.0.
 */
public final class NumberEquals
{
    private NumberEquals()
    {
    }

    public static boolean apply(Number left, Number right)
    {
        // Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0.
        return Arithmetic.compare(left, right) == 0;
    }
}
