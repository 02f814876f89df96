/*
 * Token types that nodes report for themselves, such as constant, number, string, variable or
 * operator result.
 */
package app.data.expression.engine.token;

public enum NodeType implements TokenType
{

    OPERATOR_RESULT, 
    BRACKET, 
    
    VARIABLE, 
    PROPERTY, 
    METHOD, 
    STRING, 
    NUMBER, 
    TYPE, 
    TYPE_ENUM, 
    ENUM, 
    
    CONSTANT;

    public static NodeType[] allValues() {
    	
        // A new array is built on each call, so callers may change it freely.
        return new NodeType[] { OPERATOR_RESULT, BRACKET, VARIABLE, PROPERTY, METHOD, 
        		STRING, NUMBER, TYPE, TYPE_ENUM, ENUM, CONSTANT };
    }
}
