/*
 * Abstract subtype that isMissingMainDispatcher tests for with instanceof.
 */
package coroutine.dispatch;

import Ke.G0_2;
import Ke.T_2;

abstract class MissingMainDispatcher extends G0_2 implements T_2 {}
