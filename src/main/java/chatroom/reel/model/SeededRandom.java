/*
 * Yields a repeatable sequence of doubles from a fixed start state, the same sequence for every
 * instance.
 */
package chatroom.reel.model;

final class SeededRandom {

    private int state = -1071792401;

    public SeededRandom() {
    }

    // xorshift32，把无符号结果映射到 [min, max]
    public final double between(double min, double max) {
        this.state ^= this.state << 13;
        this.state ^= this.state >>> 17;
        this.state ^= this.state << 5;
        // The mask reads state as unsigned, so the fraction runs 0..1.
        return min + ((((long) this.state) & 0xffffffffL) / 4.294967295E9d) * (max - min);
    }
}
