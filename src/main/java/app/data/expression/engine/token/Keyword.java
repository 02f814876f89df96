/*
 * Lists the keyword tokens and indexes them by lower-case name so they can be looked up without
 * regard to case.
 */
package app.data.expression.engine.token;

import java.util.HashMap;
import java.util.Map;

/**
 * keyword
 * 
 */
public enum Keyword implements TokenType 
{
    TRUE, 
    FALSE, 
    NULL;

    public static final Map<String, Keyword> BY_NAME = new HashMap<String, Keyword>(128);

    static 
    {
        final Keyword[] values = Keyword.values();

        for (final Keyword type : values) 
        {
            BY_NAME.put(type.name().toLowerCase(), type);
        }
    }

    public static Keyword fromName(String keyword) 
    {
        // The argument is lower-cased, so "TRUE" and "True" both find TRUE; an unknown word gives
        // null.
        return BY_NAME.get(keyword.toLowerCase());
    }
    
    public static Keyword[] allValues()
    {
        return new Keyword[] { TRUE, FALSE, NULL};
    }

}
