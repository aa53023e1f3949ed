/*
 * Immutable pair of an anchor and an integer offset, both fixed at construction.
 */
package app.popup;

public class AnchorPosition {

    private Anchor anchor;

    private int offset;

    public AnchorPosition(Anchor anchor, int offset) {
        this.anchor = anchor;
        this.offset = offset;
    }

    public Anchor getAnchor() {
        return anchor;
    }

    public int getOffset() {
        return offset;
    }
}
