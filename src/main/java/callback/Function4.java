package callback;

import lazy.FunctionBase;

/**
 * Functional interface implementing {@link #invoke} with four operands and return result.
 */
public interface Function4 extends FunctionBase
{
    /**
     * Arguments and result are untyped Objects, so callers must cast them.
     */
    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4);
}
