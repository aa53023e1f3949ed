package input;

/**
 * A view that holds the emoji panel under an input box. SoftInputObservableRoot tells it the
 * keyboard height and how much the window shrank (positive) or grew (negative) when the keyboard
 * came or went.
 */
public interface EmojiPanelHost {

    void setSoftInputHeight(int height);

    /**
     * @return true if the panel changed its own height, so the root measures again
     */
    boolean onSoftInputChanged(int sizeDiff);
}
