/*
 * Immutable, backward-linked list of output commands. appendCopy and appendRun return a new node
 * pointing at this one, so chains can share a prefix. ROOT, a zero-width copy node with no
 * predecessor, starts a chain.
 */
package codec;

import bits.BitBuffer;

abstract class CommandNode {
    static final CommandNode ROOT = new CopyNode(null, 0, 0);

    private final CommandNode previous;

    CommandNode(CommandNode previous) {
        this.previous = previous;
    }

    final CommandNode appendCopy(int symbol, int bitCount) {
        return new CopyNode(this, symbol, bitCount);
    }

    final CommandNode appendRun(int value, int bitCount) {
        return new LiteralRunNode(this, value, bitCount);
    }

    final CommandNode getPrevious() {
        return previous;
    }

    abstract void writeTo(BitBuffer bitstream, byte[] input);
}
