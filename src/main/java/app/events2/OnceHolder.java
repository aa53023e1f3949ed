package app.events2;

public class OnceHolder {
	private boolean consumed;
	private final Object value;

	public OnceHolder(Object value) {
		this.value = value;
	}

	/** Returns the value the first time only; later calls return null. */
	public final Object take() {
		if (this.consumed) {
			return null;
		} else {
			this.consumed = true;
			return this.value;
		}
	}

	public final boolean isConsumed() {
		return this.consumed;
	}

	public final Object consumeValue() {
		return this.take();
	}

	public final Object peekValue() {
		return this.value;
	}

	public final Object getValue() {
		return this.value;
	}
}
