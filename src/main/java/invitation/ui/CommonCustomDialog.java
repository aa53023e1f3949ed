package invitation.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import cn.velmeria.pengpeng.R;

/**
 * A plain dialog for a caller-made content view (setContentView): no title, no frame and a
 * transparent window background, so the content view draws its own card. Used for the invitation
 * share and profile/user-card confirm panels; callers set cancelable/outside-touch themselves.
 */
public class CommonCustomDialog extends Dialog {

    public CommonCustomDialog(Context context) {
        this(context, R.style.DialogNoBorder);
    }

    public CommonCustomDialog(Context context, int themeResId) {
        super(context, themeResId);
        supportRequestNoTitle();
    }

    private void supportRequestNoTitle() {
        // Must run before setContentView adds the decor content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
