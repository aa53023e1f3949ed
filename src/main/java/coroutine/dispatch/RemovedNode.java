/*
 * Holds a q_2 node and prints it as Removed[node].
 */
package coroutine.dispatch;

import Pe.q_2;

final class RemovedNode {
	public final q_2 node;

	public RemovedNode(q_2 node) {
		this.node = node;
	}

	@Override
	public String toString() {
		return "Removed[" + node + ']';
	}

}
