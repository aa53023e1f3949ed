package softinput;

public interface SoftInputHeightListener {
    /**
     * The soft keyboard's height in pixels: positive while it shows, 0 once it is hidden.
     */
    void onHeightChanged(int height);
}
