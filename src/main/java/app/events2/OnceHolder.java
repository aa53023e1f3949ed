package app.events2;

public class OnceHolder<T> {
	private boolean consumed;
	private final T value;

	public OnceHolder(T value) {
		this.value = value;
	}

	/** Returns the value the first time only; later calls return null. */
	public final T take() {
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

	public final T consumeValue() {
		return this.take();
	}

	public final T peekValue() {
		return this.value;
	}

	public final T getValue() {
		return this.value;
	}
}
