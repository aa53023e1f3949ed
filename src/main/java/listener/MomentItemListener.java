package listener;

import moment.model.MomentInfo;

/**
 * Taps inside a moment's content view (MomentContentLayout and the content layouts), handed on by the
 * moment lists to their screen.
 */
public interface MomentItemListener {

    /** The content itself was tapped: the screen usually opens the moment's details. */
    void onContentClick(MomentInfo momentInfo);

    /** The voice record (or video) of the moment was tapped: the screen plays it. */
    void onRecordClick(MomentInfo momentInfo);
}
