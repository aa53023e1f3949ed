/*
 * Callback whose invoke2 takes five Object arguments and returns an Object.
 */
package callback;

import lazy.FunctionBase;

public interface Function5 extends FunctionBase
{
    Object invoke2(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5);
}
