package callback;

import lazy.FunctionBase;

/**
 * Functional interface implementing {@link #invoke(Object)} with a single operand and return result.
 */
public interface Function1 extends FunctionBase
{
    /**
     * The operand and the result are untyped, so callers must cast both.
     */
    Object invoke(Object lhs);
}
