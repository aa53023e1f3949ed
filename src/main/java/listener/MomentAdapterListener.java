package listener;

import moment.model.MomentInfo;

/**
 * What a moment list adapter reports to its screen about its rows.
 */
public interface MomentAdapterListener {

    /** The row at position was bound to the moment (it is being shown). */
    void onItemBind(int position, MomentInfo momentInfo);

    /** The row's "more" button was tapped. */
    void onMoreActionClick(MomentInfo momentInfo);
}
