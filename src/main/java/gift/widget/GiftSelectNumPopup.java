/*
 * Shows a drop-down list of gift counts from an inflated GiftSendSelectNumView and hands the
 * picked count to a NumSelectListener. The three-argument constructor first chains to the
 * two-argument one, which inflates and configures the window. It then seeds the view with the
 * current count and routes the view's selection callback to notifyNumSelected.
 */
package gift.widget;

import app.context.AppContext;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.velmeria.pengpeng.R;

import cn.velmeria.lmkit.ui.ViewHelper;

public class GiftSelectNumPopup extends PopupWindow {

    private Context context;
    GiftSendSelectNumView numView;
    private NumSelectListener listener;

    public GiftSelectNumPopup(Context context, int type) {
        super(context);
        this.context = context;
        initPopup(type);
    }

    private void initPopup(int type) {
        numView = (GiftSendSelectNumView) View.inflate(context, R.layout.layout_select_gift_count_menu, null);
        setContentView(numView);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable, here fully transparent, goes with setOutsideTouchable so that
        // taps outside the content dismiss the window.
        super.setBackgroundDrawable(new ColorDrawable(0));
    }
    public GiftSelectNumPopup(Context context, int type, String curNum) {
        this(context, type);
        numView.setCurNum(curNum);
        numView.setGiftSelectNumListener((alpha) -> notifyNumSelected(alpha));
    }

    /**
     * The window closes only when a listener is registered. With none, the pick is dropped and the
     * popup stays open.
     */
    private void notifyNumSelected(String num) {
        if(listener != null) {
            listener.onNumSelected(num);
            dismiss();
        }
    }

    public void setNumSelectListener(NumSelectListener l) {
        listener = l;
    }

    public interface NumSelectListener {
        void onNumSelected(String num);
    }

    public void showAtView(View anchor) {
        // Shifts the list 10dp left and raises it by (itemCount + 2.5) rows of 39.5dp so it opens
        // above the anchor. For example, 4 items give -(4 + 2.5) × 39.5dp ≈ -257dp, converted to
        // pixels.
        showAsDropDown(anchor, -ViewHelper.dp2px(AppContext.getApplication(),10), (int) (-(numView.getItemCount()+2.5)* ViewHelper.dp2px(AppContext.getApplication(),39.5f)));
    }
}
