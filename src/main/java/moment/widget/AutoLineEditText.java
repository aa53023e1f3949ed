/*
 * EditText subclass built from a Context alone that holds a maximum length, starting at -1, set
 * through setMaxLength.
 */
package moment.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class AutoLineEditText extends EditText {

    private int maxLength = -1;

    public AutoLineEditText(Context context) {
        super(context);
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }
}
