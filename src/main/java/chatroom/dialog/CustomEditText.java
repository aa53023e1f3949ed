/*
 * Edit text that, on every draw, moves the caret to the end of the text and sets its left padding
 * to the measured pixel width of the hint. The top, right and bottom paddings are kept.
 */
package chatroom.dialog;

import android.content.Context;
import android.graphics.Canvas;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getPaint().measureText(getHint().toString());
        setSelection(getText().length());
        setPadding((int) width, getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }
}
