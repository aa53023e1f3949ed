package moment.model;

/**
 * A piece of an edited text that is still to be given a span: its range [start, end) and its text.
 */
public class UnSpanText {

    private final int start;
    private final int end;
    private final String text;

    public UnSpanText(int start, int end, String text) {
        this.start = start;
        this.end = end;
        this.text = text;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public String getText() {
        return text;
    }
}
