package app.data.expression.engine.calculation.operation;

/**
 * The left side is a Number, or a String holding a number.
 */
public final class LessThan
{
    private LessThan()
    {
    }

    /**
     * Integral values compare exactly as long; any floating side compares as double.
     */
    public static Boolean apply(Object left, Number right)
    {
        return Arithmetic.compare(left, right) < 0;
    }
}
