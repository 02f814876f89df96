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

    private static int rank(Number number)
    {
        if (number instanceof Double) return 3;
        if (number instanceof Float) return 2;
        if (number instanceof Long) return 1;
        return 0;
    }

    static Number apply(Number left, Number right, Operator operator)
    {
        switch (Math.max(rank(left), rank(right)))
        {
            case 3:
            {
                double a = left.doubleValue(), b = right.doubleValue();
                switch (operator)
                {
                    case PLUS: return a + b;
                    case MINUS: return a - b;
                    case MULTI: return a * b;
                    case DIVISION: return a / b;
                    default: return a % b;
                }
            }
            case 2:
            {
                float a = left.floatValue(), b = right.floatValue();
                switch (operator)
                {
                    case PLUS: return a + b;
                    case MINUS: return a - b;
                    case MULTI: return a * b;
                    case DIVISION: return a / b;
                    default: return a % b;
                }
            }
            case 1:
            {
                long a = left.longValue(), b = right.longValue();
                switch (operator)
                {
                    case PLUS: return a + b;
                    case MINUS: return a - b;
                    case MULTI: return a * b;
                    case DIVISION: return a / b;
                    default: return a % b;
                }
            }
            default:
            {
                int a = left.intValue(), b = right.intValue();
                switch (operator)
                {
                    case PLUS: return a + b;
                    case MINUS: return a - b;
                    case MULTI: return a * b;
                    case DIVISION: return a / b;
                    default: return a % b;
                }
            }
        }
    }

    /**
     * Compares by value across kinds; a String left side is read as a number.
     */
    static int compare(Object left, Number right)
    {
        Number number = left instanceof Number ? (Number) left : Double.valueOf(left.toString().trim());
        if (rank(number) >= 2 || rank(right) >= 2)
        {
            return Double.compare(number.doubleValue(), right.doubleValue());
        }
        return Long.compare(number.longValue(), right.longValue());
    }
}
