/*
 * Punctuation tokens paired with their source symbols, plus a static map from each symbol to its
 * constant.
 */
package app.data.expression.engine.token;

import java.util.HashMap;
import java.util.Map;

public enum Punctuation implements TokenType
{

    LEFT_PAREN("("), RIGHT_PAREN(")"), LEFT_BRACKET("["), RIGHT_BRACKET("]"),
    COMMA(","),;

    public final String symbol;

    private Punctuation(String symbol)
    {
        this.symbol = symbol;
    }
    public String getSymbol()
    {
        return symbol;
    }

    /**
     * Filled in the static block once every constant exists; a symbol that is not listed maps to
     * null.
     */
    public static final Map<String, Punctuation> BY_SYMBOL = new HashMap<String, Punctuation>(128);

    static
    {
        for (Punctuation op : values()) {
            BY_SYMBOL.put(op.getSymbol(), op);
        }
    }

    public static Punctuation[] allValues()
    {
        return new Punctuation[] { LEFT_PAREN, RIGHT_PAREN, LEFT_BRACKET, RIGHT_BRACKET, COMMA };
    }

    /**
     * True only for Punctuation constants; null gives false, as instanceof always does.
     */
    public static boolean isPunctuation(TokenType operator)
    {
        return (operator instanceof Punctuation);
    }
}
