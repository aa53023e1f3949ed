// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator), not served by any reachable registry: a text title that takes
// its selected colour when its page becomes current and its normal colour otherwise.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import androidx.appcompat.widget.AppCompatTextView;
import navigator.ContentPositionProvider;

public class SimplePagerTitleView extends AppCompatTextView implements ContentPositionProvider {
    protected int mSelectedColor;
    protected int mNormalColor;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        // As in the other titles, the 10 dp padding is truncated here, while the library's
        // UIUtil.dip2px rounds it; at density 2.75 that is 27 px against 28 px.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onEnter(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onLeave(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    @Override
    public void onEnterProgress(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override
    public void onLeaveProgress(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public int getContentLeft() {
        Rect bound = new Rect();
        String longestString = longestLine();
        getPaint().getTextBounds(longestString, 0, longestString.length(), bound);
        return getLeft() + getWidth() / 2 - bound.width() / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 - contentHeight / 2);
    }

    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        String longestString = longestLine();
        getPaint().getTextBounds(longestString, 0, longestString.length(), bound);
        return getLeft() + getWidth() / 2 + bound.width() / 2;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + contentHeight / 2);
    }

    private String longestLine() {
        String text = getText().toString();
        String longest = "";
        for (String line : text.split("\\n")) {
            if (line.length() > longest.length()) {
                longest = line;
            }
        }
        return longest;
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }
}
