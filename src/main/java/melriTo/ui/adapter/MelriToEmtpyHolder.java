package melriTo.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for a row that carries no item data; its creator supplies the item view.
 */
public final class MelriToEmtpyHolder extends RecyclerView.ViewHolder {

    /**
     * Protected in a final class, so it is reachable only within this package.
     */
    protected MelriToEmtpyHolder(View itemView) {
        super(itemView);
    }
}
