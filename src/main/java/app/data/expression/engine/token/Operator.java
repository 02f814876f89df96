package app.data.expression.engine.token;

import java.util.HashMap;
import java.util.Map;

/**
 * Operators of the expression language; an OperatorNode or a binary node reports one of these.
 */
public enum Operator implements TokenType
{

    PLUS("+"), MINUS("-"), MULTI("*"), DIVISION("/"), MOD("%"),
    EQ("=="), NOT_EQ("!="), GT(">"), GT_EQ(">="), LT("<"), LT_EQ("<="),
    DOUBLE_AMP("&&"), DOUBLE_BAR("||");

    public final String symbol;

    private Operator(String symbol)
    {
        this.symbol = symbol;
    }
    public String getSymbol()
    {
        return symbol;
    }

    /**
     * Keyed by the exact symbol text.
     */
    public static final Map<String, Operator> BY_SYMBOL = new HashMap<String, Operator>(128);

    static
    {
        // Each symbol is distinct, so no entry overwrites another; lookups need the exact text.
        for (Operator op : values()) {
            BY_SYMBOL.put(op.getSymbol(), op);
        }
    }

    /**
     * Returns a new array on each call, so callers may change it freely.
     */
    public static Operator[] allValues()
    {
        return new Operator[] { PLUS, MINUS, MULTI, DIVISION, MOD, EQ, NOT_EQ, GT, GT_EQ, LT, LT_EQ,
                DOUBLE_AMP, DOUBLE_BAR };
    }
}
