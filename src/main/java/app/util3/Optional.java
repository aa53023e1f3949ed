/*
 * Holds either one non-null Object or nothing. of rejects null with NullPointerException,
 * ofNullable turns null into an empty instance, and get throws NoSuchElementException when empty,
 * so callers check isPresent first.
 */
package app.util3;

import java.util.NoSuchElementException;

public final class Optional {
	private final Object value;

	private Optional() {
		this.value = null;
	}

	public static Optional empty() {
		return new Optional();
	}

	public static Optional ofNullable(Object value) {
		return value == null ? empty() : of(value);
	}

	public static Optional of(Object value) {
		return new Optional(value);
	}

	public Object get() {
		if (this.value != null) {
			return this.value;
		} else {
			throw new NoSuchElementException("No value present");
		}
	}

	public boolean isPresent() {
		return this.value != null;
	}

	private Optional(Object value) {
		if (value == null) {
			throw new NullPointerException("value for optional is empty.");
		} else {
			this.value = value;
		}
	}
}
