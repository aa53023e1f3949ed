package moment.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab strips of the moment and rank screens.
 */
public class SmartTab {

    private SmartTab() {
    }

    /**
     * A horizontally scrolling row of text tabs that needs no ViewPager: the screen gives the
     * titles, hears which tab was tapped and says which tab is current (that tab is shown selected
     * and scrolled into view). Each tab is inflated from the custom tab layout when one is set,
     * with its title in the given text view; otherwise it is a plain TextView.
     */
    public static class SimpleSmartTabLayout extends HorizontalScrollView {

        public interface OnTabClickListener {
            void onTabClick(int position);
        }

        private final LinearLayout tabStrip;
        private final List<View> tabViews = new ArrayList<>();
        private int customTabLayoutId;
        private int customTabTextViewId;
        private int currentTab = -1;
        private OnTabClickListener onTabClickListener;

        public SimpleSmartTabLayout(Context context) {
            this(context, null);
        }

        public SimpleSmartTabLayout(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public SimpleSmartTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            setHorizontalScrollBarEnabled(false);
            setFillViewport(true);
            tabStrip = new LinearLayout(context);
            tabStrip.setOrientation(LinearLayout.HORIZONTAL);
            addView(tabStrip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        /** The layout each tab is inflated from, and the id of its title text view. */
        public void setCustomTabView(@LayoutRes int layoutResId, @IdRes int textViewId) {
            this.customTabLayoutId = layoutResId;
            this.customTabTextViewId = textViewId;
        }

        public void setOnTabClickListener(OnTabClickListener listener) {
            this.onTabClickListener = listener;
        }

        /** Rebuilds the tabs from the titles; the current tab, if still there, stays selected. */
        public void setTabs(List<String> titles) {
            tabStrip.removeAllViews();
            tabViews.clear();
            if (titles == null) {
                return;
            }
            for (int i = 0; i < titles.size(); i++) {
                View tab = createTabView(titles.get(i));
                final int position = i;
                tab.setOnClickListener(v -> {
                    if (onTabClickListener != null) {
                        onTabClickListener.onTabClick(position);
                    }
                });
                tabStrip.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                tabViews.add(tab);
            }
            if (currentTab >= 0 && currentTab < tabViews.size()) {
                setCurrentTab(currentTab);
            }
        }

        /** Marks the tab at position selected (its title bold) and scrolls it into view. */
        public void setCurrentTab(int position) {
            currentTab = position;
            for (int i = 0; i < tabViews.size(); i++) {
                View tab = tabViews.get(i);
                boolean selected = i == position;
                tab.setSelected(selected);
                TextView title = findTitle(tab);
                if (title != null) {
                    title.setSelected(selected);
                    title.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
                }
            }
            if (position >= 0 && position < tabViews.size()) {
                final View tab = tabViews.get(position);
                post(() -> smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0));
            }
        }

        public int getCurrentTab() {
            return currentTab;
        }

        private View createTabView(String title) {
            View tab;
            if (customTabLayoutId != 0) {
                tab = LayoutInflater.from(getContext()).inflate(customTabLayoutId, tabStrip, false);
            } else {
                TextView text = new TextView(getContext());
                int padding = (int) (12 * getResources().getDisplayMetrics().density);
                text.setPadding(padding, 0, padding, 0);
                text.setGravity(android.view.Gravity.CENTER);
                tab = text;
            }
            TextView titleView = findTitle(tab);
            if (titleView != null) {
                titleView.setText(title);
            }
            return tab;
        }

        private TextView findTitle(View tab) {
            if (customTabTextViewId != 0) {
                View text = tab.findViewById(customTabTextViewId);
                if (text instanceof TextView) {
                    return (TextView) text;
                }
            }
            return tab instanceof TextView ? (TextView) tab : null;
        }
    }
}
