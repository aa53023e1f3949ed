package app.util3;

public enum DataSize {
	TERABYTES(1099511627776L) {

	},
	GIGABYTES(1073741824L) {

	},
	MEGABYTES(1048576L) {

	},
	KILOBYTES(1024L) {

	},
	BYTES(1L) {

	};

	long bytesPerUnit;

	DataSize(long bytesPerUnit) {
		this.bytesPerUnit = bytesPerUnit;
	}

	/** Converts an amount in this unit to kilobytes. */
	public long convert(long amount) {
		return amount * this.bytesPerUnit / KILOBYTES.bytesPerUnit;
	}
}
