package callback;

import lazy.FunctionBase;

/**
 * Functional interface implementing {@link #invoke} with two operands and return result.
 */
public interface Function2 extends FunctionBase
{
    /**
     * Arguments and result are untyped Objects, so callers must cast them.
     */
    Object invoke(Object arg1, Object arg2);
}
