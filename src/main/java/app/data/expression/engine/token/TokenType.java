/*
 * Marker type shared by the token enums and operators; it declares no methods.
 */
package app.data.expression.engine.token;

public interface TokenType
{

}
