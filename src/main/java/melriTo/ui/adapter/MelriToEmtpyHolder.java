package melriTo.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder with no item view of its own.
 */
public final class MelriToEmtpyHolder extends RecyclerView.ViewHolder {

    /**
     * Protected in a final class, so it is reachable only within this package.
     */
    protected MelriToEmtpyHolder() {
        super(null);
    }
}
