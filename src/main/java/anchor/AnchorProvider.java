package anchor;

import android.view.View;

import anchorinfo.AnchorInfo;

/**
 * Supplies a view to anchor to, together with its AnchorInfo.
 */
public interface AnchorProvider {
    View getAnchor();
    AnchorInfo getAnchorInfo();
}
