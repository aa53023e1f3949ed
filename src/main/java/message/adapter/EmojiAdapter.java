/*
 * Subclass of BaseEmojiAdapter that passes null to its constructor and always reports clicks as
 * enabled.
 */
package message.adapter;

import android.view.View;

public class EmojiAdapter extends BaseEmojiAdapter implements View.OnClickListener, View.OnLongClickListener {


    protected EmojiAdapter() {
        super(null);
    }

    @Override
    protected boolean isClickEnabled() {
        return true;
    }
}
