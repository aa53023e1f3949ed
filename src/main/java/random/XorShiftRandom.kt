/*
 * Xorshift generator over five Int state words plus an additive counter. Each nextInt shifts the
 * words down one slot and mixes the old first word into the new last one. It then returns that
 * word plus the counter. nextBits narrows this output through RangeMapper.
 */
package random

import java.io.Serializable

class XorShiftRandom(
    private var stateA: Int,
    private var stateB: Int,
    private var stateC: Int,
    private var stateD: Int,
    private var stateE: Int,
    private var counter: Int
) : Random2(), Serializable {


    init {
        // With all five words zero the xor steps would stay zero forever, leaving only the
        // counter.
        require(stateA or stateB or stateC or stateD or stateE != 0) { "Initial state must have at least one non-zero element." }
        // Sixty-four discarded draws mix the seed through the state before use.
        repeat(64) { this.nextInt() }
    }

    /**
     * stateE is seed1.inv(), so one of stateA and stateE is always non-zero. For example, seed1 =
     * 0 gives stateE = -1, and the require check passes.
     */
    constructor(seed1: Int, seed2: Int) : this(
        seed1,
        seed2,
        0,
        0,
        seed1.inv(),
        (seed1 shl 10) xor (seed2 ushr 4)
    )

    override fun nextBits(bitCount: Int): Int =
        RangeMapper.mapToRange(this.nextInt(), bitCount)


    override fun nextInt(): Int {
        var t = stateA
        t = t xor (t ushr 2)
        stateA = stateB
        stateB = stateC
        stateC = stateD
        stateD = stateE
        stateE = t xor (t shl 1) xor stateE xor (stateE shl 4)
        counter += 362437
        return stateE + counter
    }

    private companion object

}
