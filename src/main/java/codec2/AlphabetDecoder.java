package codec2;

// Maps digits, capital letters and a few symbols to values, written out in groups of three.
final class AlphabetDecoder extends BaseDecoder {

    @Override
    public void decode(DecodeState state) {
        StringBuilder out = new StringBuilder();
        while (state.hasMore()) {
            char input = state.nextChar();
            state.pos++;
            mapChar(input, out);
            // A group is written only once three values are buffered; any shorter leftover goes to
            // finish.
            if (out.length() % 3 == 0) {
                BaseDecoder.writeGroup(state, out);

                // Stops with status 0 when the group index is not a full group.
                if (CodecUtil.groupIndex(state.mark(), state.pos, getGroupSize()) != getGroupSize()) {
                    state.setStatus(0);
                    break;
                }
            }
        }
        // Flush
        finish(state, out);
    }

    // Map and save decoded char to output.
    @Override
    int mapChar(char inputChar, StringBuilder out) {
        // Values are '\r' 0, '*' 1, '>' 2, space 3, digits 4-13 ('0' is 48, minus 44) and letters
        // 14-39 ('A' is 65, minus 51).
        switch (inputChar) {
            case '*':
                out.append((char) 1);
                break;
            case '>':
                out.append((char) 2);
                break;
            case ' ':
                out.append((char) 3);
                break;
            case '\r':
                out.append((char) 0);
                break;
            default:
                if (inputChar >= '0' && inputChar <= '9') {
                    out.append((char) (inputChar - 44));
                } else if (inputChar >= 'A' && inputChar <= 'Z') {
                    out.append((char) (inputChar - 51));
                } else {
                    // No value is appended for other chars, yet the call still counts one char
                    // consumed.
                    CodecUtil.reportInvalid(inputChar);
                }
                break;
        }
        return 1;
    }

    // Group size is always 3.
    @Override
    public int getGroupSize() {
        return 3;
    }

    @Override
    void finish(DecodeState state, StringBuilder out) {
        int remainder;
        // Decode remainder
        state.trim();
        // Input left unconsumed
        int length = state.getSource().length() - state.consumed();
        remainder = out.length();

        // Step back over the buffered chars
        state.pos -= remainder;

        // If more than 1 is remaining or left in the input,
        // OR
        // if the remaining count differs from what is left in the input
        if (state.remaining() > 1 || length > 1 || state.remaining() != length) {
            // Pad with the marker char
            state.padWith('\u00fe');
        }

        // Reset a negative status
        if (state.status() < 0) state.setStatus(0);
    }
}
