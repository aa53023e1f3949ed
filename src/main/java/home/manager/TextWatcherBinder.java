/*
 * Attaches a TextWatcher to an EditText that forwards every callback to an optional delegate and,
 * after each change, caps the text at maxLength through TextLimitFilter, which also takes the
 * overflow listener. addWatcher calls truncateWithEmoji, while bindWatcherWithAction calls
 * truncateText. Only the most recently created watcher is kept, so removeWatcher detaches that one
 * alone.
 */
package home.manager;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import home.widget.TextLimitFilter;

public class TextWatcherBinder {

    /**
     * Overwritten by each add or bind call; a watcher attached earlier stays on its EditText and
     * removeWatcher can no longer reach it.
     */
    private TextWatcher watcher;

    public TextWatcherBinder() {
    }

    public void addWatcher(final EditText text, final int maxLength, final TextLimitFilter.OnBeyondListener listener, final TextWatcher delegate) {
        this.watcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (delegate != null) {
                    // The delegate sees the text before truncation runs.
                    delegate.afterTextChanged(s);
                }

                TextLimitFilter.truncateWithEmoji(text, maxLength, listener);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (delegate != null) {
                    delegate.beforeTextChanged(s, start, count, after);
                }

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (delegate != null) {
                    delegate.onTextChanged(s, start, before, count);
                }

            }
        };
        text.addTextChangedListener(this.watcher);
    }

    public void bindWatcher(EditText text, int maxLength) {
        // No listener and no delegate: only the length cap applies.
        this.bindWatcherWithAction(text, maxLength, null, null);
    }

    public void bindWatcherWithAction(final EditText text, final int maxLength, final TextLimitFilter.OnBeyondListener listener, final TextWatcher delegate) {
        this.watcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (delegate != null) {
                    delegate.afterTextChanged(s);
                }

                TextLimitFilter.truncateText(text, maxLength, listener);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (delegate != null) {
                    delegate.beforeTextChanged(s, start, count, after);
                }

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (delegate != null) {
                    delegate.onTextChanged(s, start, before, count);
                }

            }
        };
        text.addTextChangedListener(this.watcher);
    }

    public void removeWatcher(EditText text) {
        // Does nothing for a null EditText or before any watcher has been created.
        if (text != null && this.watcher != null) {
            text.removeTextChangedListener(this.watcher);
        }

    }
}
