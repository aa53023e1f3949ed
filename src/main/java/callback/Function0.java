/*
 * Callback with a no-argument invoke that returns an Object.
 */
package callback;

import lazy.FunctionBase;

public interface Function0 extends FunctionBase
{
    public Object invoke();
}
