/*
 * Holds a bare operator token. It prints as its symbol and reports the operator itself as its
 * token type, but it cannot be evaluated.
 */
package app.data.expression.engine.ast.node;

import java.util.Map;

import org.json.JSONObject;

import app.data.expression.engine.ast.Node;
import app.data.expression.engine.token.Operator;
import app.data.expression.engine.token.TokenType;

public class OperatorNode implements Node {

    public final Operator operator;

    public OperatorNode(Operator value) {
        this.operator = value;
    }

    
    @Override
    public String toExpressionString() {
        return operator.getSymbol();
    }

    
    @Override
    public Object evaluate(Map<String, JSONObject> mapData) {   
        
        // Evaluation always throws, so no tree that still contains this node can be evaluated.
        throw new UnsupportedOperationException();
    }
    
    @Override
    public String toString() {
        return toExpressionString();
    }
    
    @Override
    public TokenType getTokenType() {
        return operator;
    }
}
