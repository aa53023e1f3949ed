package cn.velmeria.lmkit.text;

/**
 * Told which letter of a letter index bar the finger is on, and when it lets go.
 */
public abstract class LetterListViewListener {

    public abstract void onTouchingLetterChanged(String letter);

    public void onTouchingLetterOver() {
    }
}
