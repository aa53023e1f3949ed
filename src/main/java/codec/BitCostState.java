/*
 * Immutable bit-cost states for choosing how to encode an input byte array. Each state holds the
 * tail of a CommandNode chain, a current mode, the length of a pending literal run and the total
 * bit cost so far. Every step returns a new state that extends the chain, so competing states
 * share history. isBetterThan ranks the states, and encode writes the chosen chain. Transition
 * table entries pack a bit cost in the high 16 bits and a symbol in the low 16.
 */
package codec;

import bits.BitBuffer;

import java.util.Deque;
import java.util.LinkedList;

final class BitCostState {
    static final BitCostState INITIAL = new BitCostState(CommandNode.ROOT, 0, 0, 0);

    private final CommandNode node;
    private final int mode;
    private final int bytes;
    private final int bits;

    private BitCostState(CommandNode node, int mode, int bytes, int bits) {
        this.node = node;
        this.mode = mode;
        this.bytes = bytes;
        this.bits = bits;
    }

    BitCostState advance(int offset) {
        CommandNode n = node;
        int currentMode = mode;
        int costBits = bits;
        // From mode 4 or 2, the state first switches to mode 0, appending the transition symbol
        // and adding its cost, before the byte joins the run.
        if (currentMode == 4 || currentMode == 2) {
            int tc = EffectNameMapper.transitionCosts[currentMode][0];
            int cost = tc >> 16;
            n = n.appendCopy(tc & 0xFFFF, cost);
            costBits += cost;
            currentMode = 0;
        }
        int bytePrefix = bytes;
        // A run's 1st and 32nd bytes cost 18 bits, its 63rd costs 9, and every other byte costs 8,
        // so a 3-byte run costs 18+8+8 = 34 bits.
        int prefixBits = (bytePrefix == 0 || bytePrefix == 31) ? 18 : bytePrefix == 62 ? 9 : 8;
        BitCostState next = new BitCostState(n, currentMode, bytePrefix + 1, costBits + prefixBits);
        // A run that reaches 2078 bytes is flushed right away
        if (next.bytes == 2078) {
            // Passing offset + 1 makes the run end after the current byte, because flushRun starts
            // it at offset + 1 - 2078.
            return next.flushRun(offset + 1);
        }
        return next;
    }

    BitCostState flushRun(int offset) {
        if (bytes == 0) {
            return this;
        }
        CommandNode n = node.appendRun(offset - bytes, bytes);
        return new BitCostState(n, mode, 0, bits);
    }

    int getBytes() {
        return bytes;
    }

    int getBits() {
        return bits;
    }

    int getMode() {
        return mode;
    }

    boolean isBetterThan(BitCostState other) {
        // Adds the cost of switching from this mode to the other's mode, plus 10 bits when the
        // other has a pending run and this has none or a longer one. Ties favour this state.
        int currentBits = bits + (EffectNameMapper.transitionCosts[mode][other.mode] >> 16);
        if (other.bytes > 0 && (bytes == 0 || bytes > other.bytes)) {
            currentBits += 10;
        }
        return currentBits <= other.bits;
    }

    BitCostState withLiteral(int m, int value) {
        int newBits = bits;
        CommandNode n = node;
        if (m != mode) {
            int tc = EffectNameMapper.transitionCosts[mode][m];
            int cost = tc >> 16;
            n = n.appendCopy(tc & 0xFFFF, cost);
            newBits += cost;
        }
        // Mode 2 symbols take 4 bits and all others take 5. The new state has no pending run.
        int encoding = m == 2 ? 4 : 5;
        CommandNode result = n.appendCopy(value, encoding);
        return new BitCostState(result, m, 0, newBits + encoding);
    }

    BitCostState withDistance(int distance, int length) {
        CommandNode n = node;
        int encoding = mode == 2 ? 4 : 5;
        CommandNode result = n.appendCopy(EffectNameMapper.distanceCodes[mode][distance], encoding).appendCopy(length, 5);
        return new BitCostState(result, this.mode, 0, bits + encoding + 5);
    }

    BitBuffer encode(byte[] input) {
        Deque<CommandNode> commands = new LinkedList<>();
        BitCostState flushed = flushRun(input.length);
        // Walks previous links from the newest node back to ROOT, adding each node at the front so
        // commands are written oldest first.
        for (CommandNode node = flushed.node; node != null; node = node.getPrevious()) {
            commands.addFirst(node);
        }
        BitBuffer bitstream = new BitBuffer();
        for (CommandNode command : commands) {
            command.writeTo(bitstream, input);
        }
        return bitstream;
    }

    @Override
    public String toString() {
        return String.format("%s bits=%d bytes=%d", EffectNameMapper.modeNames[mode], bits, bytes);
    }
}
