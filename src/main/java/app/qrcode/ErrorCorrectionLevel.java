/*
 * Lists four error correction levels, each with a two-bit value. VALUES_BY_BITS stores each level
 * at the index equal to its bits.
 */
package app.qrcode;

public enum ErrorCorrectionLevel {
    L(0x1),
    M(0),
    Q(0x3),
    H(0x2),
    ;

    private final int bits;
    private static final ErrorCorrectionLevel[] VALUES_BY_BITS = {ErrorCorrectionLevel.M, ErrorCorrectionLevel.L, ErrorCorrectionLevel.H, ErrorCorrectionLevel.Q};

    ErrorCorrectionLevel(int bits) {
        this.bits = bits;
    }

    public int getBits() {
        return bits;
    }
}
