/*
 * Lets a RelativeLayout measure to its content along any axis where no child asks for
 * MATCH_PARENT.
 */
package common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class UnspecifiedRelativeLayout extends RelativeLayout {
    public UnspecifiedRelativeLayout(Context context) {
        super(context);
    }

    public UnspecifiedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Spec 0 is an UNSPECIFIED spec of size 0, so RelativeLayout sizes that axis to its children.
     * -1 is MATCH_PARENT, and any child with it passes the parent's own spec through for that
     * axis. For example, a match-parent-width child keeps the given width bound while the height
     * stays unspecified.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childWidthSpec = 0;
        int childHeightSpec = 0;

        for (int index = 0; index < this.getChildCount(); ++index) {
            View child = this.getChildAt(index);
            if (child != null) {
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                if (lp.width == -1) {
                    childWidthSpec = widthMeasureSpec;
                }

                if (lp.height == -1) {
                    childHeightSpec = heightMeasureSpec;
                }
            }
        }

        super.onMeasure(childWidthSpec, childHeightSpec);
    }
}
