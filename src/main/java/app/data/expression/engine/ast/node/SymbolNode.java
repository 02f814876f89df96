/*
 * Wraps a punctuation token such as a parenthesis or comma. It prints as its symbol and reports
 * the punctuation constant as its token type, but it cannot be evaluated.
 */
package app.data.expression.engine.ast.node;

import java.util.Map;

import org.json.JSONObject;

import app.data.expression.engine.ast.Node;
import app.data.expression.engine.token.Punctuation;
import app.data.expression.engine.token.TokenType;

public class SymbolNode implements Node {
    public Punctuation symbol;

    public SymbolNode(Punctuation symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toExpressionString() {
        return symbol.getSymbol();
    }

    @Override
    public Object evaluate(Map<String, JSONObject> mapData) {
        // Symbols cannot be evaluated directly, so throw exception.
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        return toExpressionString();
    }

    @Override
    public TokenType getTokenType() {
        return symbol;
    }
}
