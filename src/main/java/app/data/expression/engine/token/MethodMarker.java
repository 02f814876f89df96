/*
 * Single-constant token type reported by function call nodes.
 */
package app.data.expression.engine.token;

/**
 * METHOD token
 */
public enum MethodMarker implements TokenType
{
	METHOD;

	public static MethodMarker[] allValues()
    {
	    return new MethodMarker[] {METHOD};
    }
}
