/*
 * Replaces a TextView's measured height with an estimate built from its line count and font
 * height. After the normal measure, it divides the text's pixel width by the width left for text
 * and adds one line per newline. It multiplies the result by the font's line height and adds the
 * padding plus 10px. The parent must be a LinearLayout, whose horizontal padding is subtracted
 * when the height spec is unspecified.
 */
package moment.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class MTextView extends AppCompatTextView {
    private Context context;

    public MTextView(Context context) {
        super(context);
        this.context = context;
    }

    private float measureTextHeight(String text, int heightMode) {
        float height;
        float width = getMeasuredWidth();//获取TextView的宽度
        float textLength = getPaint().measureText(text);
        float floatCount = (float) context.getResources().getDisplayMetrics().widthPixels;
        float allWidth = (float) ((LinearLayout) getParent()).getPaddingLeft();
        float allWidthRight = (float) ((LinearLayout) getParent()).getPaddingRight();
        int newLine = 0;
        if (text.contains("\n")) {
            // split drops trailing empty strings, so newlines at the very end of the text add no
            // lines.
            newLine = (text.split("\n").length - 1);
        }
        // With an UNSPECIFIED height spec, as when DanmuView calls measure(0, 0), the width for
        // text is the screen width less this view's and the parent's horizontal padding; otherwise
        // it is the measured width less this view's padding.
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            floatCount = (floatCount - getPaddingLeft() - allWidth - allWidthRight - getPaddingRight());
        } else {
            floatCount = (width - getPaddingLeft() - getPaddingRight());
        }
        // E.g. 500px of text in 300px of width counts as 2 lines; one newline makes 3, and a 40px
        // line height gives 120px.
        int lineCount = (int) Math.ceil(textLength / floatCount);
        height = lineCount + newLine;
        Paint.FontMetrics fm = getPaint().getFontMetrics();
        return height * (fm.descent - fm.ascent);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        float height;
        // Until the text has a Layout, the height from super.onMeasure is kept.
        if (getLayout() != null) {
            height = measureTextHeight(getText().toString(), heightMode);
            //因为float型的height可能会造成显示不全，所以转为int型，并+10确保够用
            int textHeight = (int) Math.ceil(height) + getCompoundPaddingTop()
                    + getCompoundPaddingBottom() + 10;
            setMeasuredDimension(getMeasuredWidth(), textHeight);
        }

    }


    public MTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
}
