/*
 * A text view that always reports itself focused, so TextView's marquee, which scrolls only a
 * focused or selected view, keeps running without real input focus.
 */
package chatroom.core.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

@Deprecated
public class AutoScrollTextView extends AppCompatTextView {


    public AutoScrollTextView(Context context) {
        super(context);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public boolean isFocused() {
        return true;
    }

}
