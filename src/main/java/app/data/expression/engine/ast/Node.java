/*
 * Contract every tree node meets: print back as expression text, report its token type, and
 * evaluate against JSON data looked up by name.
 */
package app.data.expression.engine.ast;

import java.util.Map;

import org.json.JSONObject;

import app.data.expression.engine.token.TokenType;

public interface Node
{
    String toExpressionString();

    TokenType getTokenType();

    Object evaluate(Map<String, JSONObject> mapData);
    
}
