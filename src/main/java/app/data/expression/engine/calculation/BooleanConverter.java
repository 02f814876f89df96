package app.data.expression.engine.calculation;

/**
 * Truth of an operand for && and ||.
 */
public final class BooleanConverter
{
    private BooleanConverter()
    {
    }

    /**
     * null and false are false and a Boolean is itself; a Number is true when it is not zero, a
     * String when it is not empty, and anything else is true.
     */
    public static boolean toBoolean(Object value)
    {
        if (value == null)
        {
            return false;
        }
        if (value instanceof Boolean)
        {
            return (Boolean) value;
        }
        if (value instanceof Number)
        {
            // NaN compares unequal to 0, so a NaN operand counts as true.
            return ((Number) value).doubleValue() != 0;
        }
        if (value instanceof String)
        {
            // A blank string such as " " is not empty, so it is true.
            return !((String) value).isEmpty();
        }
        return true;
    }
}
