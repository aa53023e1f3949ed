/*
 * A PageIndicatorImp that builds rank tabs from the indicator_rank layout, with a selector
 * background and an optional text colour. buildTabs clears the tab strip and creates one tab per
 * index. Each tab is sized by layoutMode, tagged and given a click listener carrying its index.
 * The constructor sets defaultMargin to 0, so tabs outside fill mode touch each other unless
 * marginLeft or marginRight is set.
 */
package home.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import cn.velmeria.pengpeng.R;

import moment.widget.PageIndicatorImp;

public class RankPageIndicator extends PageIndicatorImp {

  // -1 means no explicit text color was set
  private int textColor = -1;
  /**
   * When it is set, it is applied after textColor and so takes precedence.
   */
  private ColorStateList textColorStateList = null;

  public RankPageIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
    defaultMargin = 0;
  }

  @Override
  protected void buildTabs(final int tabCount) {
    getTabLayout().removeAllViews();
    View tabView;
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Display display = windowManager.getDefaultDisplay();
    // The display width is split evenly across the tabs; for example, 1080 px with 4 tabs gives
    // 270 px each. tabCount must be positive, because 0 makes this integer division throw.
    int displayWidth = display.getWidth();
    int count = tabCount;
    int fixTabWidht = displayWidth / count;
    for (int i = 0; i < tabCount; i++) {
      tabView = createTabView(getTitle(i), getSelector(i));
      // Starts at width 0 with weight 1, so outside fill mode the tabs share the strip equally.
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
      lp.gravity = Gravity.CENTER;
      if (layoutMode == LAYOUT_MODE_FILL) {
        lp.width = fixTabWidht;
      } else {
        // Margins are added only between tabs: the first tab gets no left margin and the last gets
        // no right margin. A positive marginLeft or marginRight takes the place of defaultMargin;
        // for example, with 3 tabs and marginLeft 8, tabs 1 and 2 each get a left margin of 8.
        if (i > 0 && marginLeft > 0) {
          lp.leftMargin = marginLeft;
        } else if (i > 0) {
          lp.leftMargin = defaultMargin;
        }
        if (i < (tabCount - 1) && marginRight > 0) {
          lp.rightMargin = marginRight;
        } else if (i < (tabCount - 1)) {
          lp.rightMargin = defaultMargin;
        }
      }
      if (layoutMode == LAYOUT_MODE_FILL) {
        lp.weight = 1f;
      }
      tabView.setLayoutParams(lp);
      // The click listener and the tag both carry the tab index i.
      tabView.setOnClickListener(new TabClickListener(i));
      tabView.setTag(new TabTag(i));
      getTabLayout().addView(tabView);
      // Runs between consecutive tabs, so it is called tabCount - 1 times.
      if (i < (tabCount - 1)) {
        onTabLayoutAdded(getTabLayout());
      }
    }
    requestLayout();
  }

  @Override
  protected View createTabView(String text, Drawable drawable) {
    // Inflated without a parent; buildTabs sets the layout params afterwards.
    View v = LayoutInflater.from(getContext()).inflate(R.layout.indicator_rank, null);
    TextView titleTextView = v.findViewById(R.id.title);
    if (textColor != -1) {
      titleTextView.setTextColor(textColor);
    }
    if (textColorStateList != null) {
      titleTextView.setTextColor(textColorStateList);
    }
    // Every title gets the same selector background, whatever colour is set.
    titleTextView.setBackgroundResource(R.drawable.selector_indicator_rank);
    titleTextView.setText(text);
    return v;
  }

  /**
   * Read only in createTabView, so it affects only tabs built after this call.
   */
  public void setTextColor(@ColorInt int textColor) {
    this.textColor = textColor;
  }

  /**
   * Read only in createTabView, so it affects only tabs built after this call; it also takes
   * precedence over the int colour.
   */
  public void setTextColor(ColorStateList textColorStateList) {
    this.textColorStateList = textColorStateList;
  }
}
