/*
 * Base for operations applied to an object; toString joins two Ke.N_2 values with '@'.
 */
package coroutine.dispatch;

public abstract class Operation {
	abstract public Object apply(Object affected);

	@Override
	public String toString() {
		return Ke.N_2.a(this) + '@' + Ke.N_2.b(this);
	}
}
