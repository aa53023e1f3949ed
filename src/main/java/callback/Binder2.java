/*
 * Marker interface with no methods beyond those of FunctionBase.
 */
package callback;

import lazy.FunctionBase;

public interface Binder2 extends FunctionBase
{
}
