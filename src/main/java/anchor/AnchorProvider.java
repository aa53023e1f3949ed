package anchor;

import android.view.View;

import app.popup.AnchorPosition;

/**
 * Supplies a view to anchor to, together with where on it to anchor (an edge or centre line of
 * the view and an offset from it).
 */
public interface AnchorProvider {
    View getAnchor();
    AnchorPosition getAnchorInfo();
}
