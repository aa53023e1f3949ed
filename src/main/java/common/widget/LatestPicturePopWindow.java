/*
 * Wraps the inflated latest-pictures layout in a popup window as soon as the object is
 * constructed; the window is sized to its content and made focusable.
 */
package common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.velmeria.pengpeng.R;

public class LatestPicturePopWindow{

    //TAG
    private final String TAG = "LatestPicturePopWindow";
    //View
    private Context context;
    private LayoutInflater inflater;
    private PopupWindow popupWindow;
    private View contentView;

    private boolean showing = false;

    public LatestPicturePopWindow(Context context) {

        this.context = context;
        inflater = LayoutInflater.from(context);
        // With a null parent, the layout root's own layout parameters are dropped, and the popup's
        // wrap-content size governs instead.
        contentView = inflater.inflate(R.layout.view_latest_pictures, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

    }

}
