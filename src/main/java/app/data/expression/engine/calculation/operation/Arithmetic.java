package app.data.expression.engine.calculation.operation;

import app.data.expression.engine.token.Operator;

/**
 * Computes in the wider of the two operand kinds: Integer < Long < Float < Double.
 */
final class Arithmetic
{
    private Arithmetic()
    {
    }

    /**
     * Any other Number, such as Short or BigDecimal, ranks as Integer.
     */
    private static int rank(Number number)
    {
        if (number instanceof Double) return 3;
        if (number instanceof Float) return 2;
        if (number instanceof Long) return 1;
        return 0;
    }

    /**
     * Integer and Long compute in long, Float and Double in double, then narrow back to the kind:
     * the same results as computing in that kind.
     */
    static Number apply(Number left, Number right, Operator operator)
    {
        int rank = Math.max(rank(left), rank(right));
        if (rank >= 2)
        {
            double a = left.doubleValue(), b = right.doubleValue();
            double result;
            switch (operator)
            {
                case PLUS: result = a + b; break;
                case MINUS: result = a - b; break;
                case MULTI: result = a * b; break;
                case DIVISION: result = a / b; break;
                default: result = a % b;
            }
            // Float operands widen exactly to double; the result is rounded back to float.
            return rank == 3 ? (Number) result : (Number) (float) result;
        }
        long a = left.longValue(), b = right.longValue();
        long result;
        switch (operator)
        {
            case PLUS: result = a + b; break;
            case MINUS: result = a - b; break;
            case MULTI: result = a * b; break;
            case DIVISION: result = a / b; break;
            default: result = a % b;
        }
        // Integer kinds narrow by truncation, so int overflow wraps: 2147483647 + 1 gives
        // -2147483648.
        return rank == 1 ? (Number) result : (Number) (int) result;
    }

    /**
     * Compares by value across kinds; a String left side is read as a number.
     */
    static int compare(Object left, Number right)
    {
        // A String is trimmed and parsed as a double, so " 3 " compares as 3.0.
        Number number = left instanceof Number ? (Number) left : Double.valueOf(left.toString().trim());
        // Two integral values compare as long, keeping values past 2^53 exact.
        if (rank(number) >= 2 || rank(right) >= 2)
        {
            return Double.compare(number.doubleValue(), right.doubleValue());
        }
        return Long.compare(number.longValue(), right.longValue());
    }
}
