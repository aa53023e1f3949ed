/*
 * Horizontally scrolling tab strip that mirrors a ViewPager, or stands alone when no pager is
 * given. setup checks the titles and drawables against the page count, stores them and calls
 * buildTabs. buildTabs asks the subclass for one view per tab and lays them out either evenly
 * across the screen or with side margins. Tab clicks and pager page changes both end in
 * setCurrentItem, which moves the pager, marks the matching tab selected and scrolls the strip
 * toward that side. Listeners receive tab select and reselect events and the pager's scroll
 * position.
 */
package moment.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import cn.velmeria.pengpeng.R;

import java.util.List;

public abstract class PageIndicatorImp extends HorizontalScrollView implements PageIndicator,
        View.OnClickListener {


    /**
     * Side margin in raw pixels, used in scroll mode when the margin_left or margin_right
     * attribute is absent or zero.
     */
    protected int defaultMargin = 7;
    protected int marginLeft;
    protected int marginRight;
    protected Context context;

    public static int LAYOUT_MODE_SCROLL = 0;
    public static int LAYOUT_MODE_FILL = 1;
    /**
     * One of the LAYOUT_MODE constants; constructors without a layoutMode argument leave it at 0,
     * the scroll mode.
     */
    protected int layoutMode;

    private ViewPager viewPager;
    private List<String> titles;
    private List<Drawable> selectors;


    private LinearLayout tabLayout;
    /**
     * Index of the selected tab, compared on tab taps to detect a reselect.
     */
    private int currentIndex = 0;
    private boolean smoothScroll = true;
    private OnTabSelectListener itemClickListener;
    private OnPagerScrollListener pagerSelectedListener;

    /**
     * When false, tab taps do nothing at all, while pager page changes still update the selection.
     */
    protected boolean tabClickable = true;


    public PageIndicatorImp(Context context) {
        this(context, null);
    }

    public PageIndicatorImp(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorImp(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initTabs(context, attrs);
    }


    public PageIndicatorImp(Context context, AttributeSet attrs, int defStyleAttr, int layoutMode) {
        super(context, attrs, defStyleAttr);
        this.layoutMode = layoutMode;
        this.context = context;
        initTabs(context, attrs);
    }

    private void initTabs(Context context, AttributeSet attrs) {
        // Reads the optional pixel margins, then adds one horizontal LinearLayout as the scroll
        // view's only child; every tab is placed inside it.
        TypedArray attributes = getContext().obtainStyledAttributes(attrs,
                R.styleable.PageIndicatorImp);

        marginLeft = attributes.getDimensionPixelOffset(R.styleable.PageIndicatorImp_margin_left, 0);
        marginRight = attributes.getDimensionPixelOffset(R.styleable.PageIndicatorImp_margin_right,
                0);
        attributes.recycle();

        tabLayout = new LinearLayout(context);
        getTabLayout().setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        addView(getTabLayout(), params);


    }

    /**
     * Hook run after each tab except the last, so a subclass can append a view between tabs; it
     * does nothing here.
     */
    protected void onTabLayoutAdded(ViewGroup container) {

    }

    /**
     * Null when setup got no drawables, and likewise null titles when no titles were given.
     */
    protected Drawable getSelector(int position) {
        return selectors == null ? null : selectors.get(position);
    }

    protected String getTitle(int position) {
        return titles == null ? null : titles.get(position);
    }


    protected abstract View createTabView(String title, Drawable icon);

    public LinearLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * Recreates all tabs. Each starts with zero width and weight 1 so tabs share the strip width.
     * In fill mode the width becomes the display width divided by the count, so 1080 pixels over 4
     * tabs gives 270 each. Scroll mode keeps the weight and adds left and right margins. Every tab
     * gets a TabClickListener and a TabTag carrying its index, which setCurrentItem reads to mark
     * the selection.
     */
    protected void buildTabs(int size) {
        getTabLayout().removeAllViews();
        for (int i = 0; i < size; i++) {
            View tabView = createTabView(getTitle(i), getSelector(i));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F);
            params.gravity = Gravity.CENTER;

            if (layoutMode == LAYOUT_MODE_FILL) {
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                params.width = wm.getDefaultDisplay().getWidth() / size;
            } else {
                // A margin of zero or less from the attributes falls back to defaultMargin.
                if (marginLeft > 0) {
                    params.leftMargin = marginLeft;
                } else {
                    params.leftMargin = defaultMargin;
                }

                if (marginRight > 0) {
                    params.rightMargin = marginRight;
                } else {
                    params.rightMargin = defaultMargin;
                }
            }


            if (layoutMode == LAYOUT_MODE_FILL) {
                params.weight = 1;
            }


            tabView.setLayoutParams(params);
            tabView.setOnClickListener(new TabClickListener(i));
            tabView.setTag(new TabTag(i));

            getTabLayout().addView(tabView);

            if (i < (size - 1)) {
                onTabLayoutAdded(getTabLayout());
            }

        }
        requestLayout();
    }


    public void setup(ViewPager viewPager, List<String> titles, List<Drawable> selectors) {
        // Detaches from any earlier pager first, so its page changes no longer drive this strip.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;

        int size;
        // Without a pager the lists alone define the tab count. At least one list is required, and
        // when both are given their sizes must match. The drawables' size wins when present.
        if (viewPager == null) {
            if (titles == null && selectors == null) {
                throw new IllegalArgumentException("must set one data");
            }

            if (titles != null && selectors != null && titles.size() != selectors.size()) {
                throw new IllegalArgumentException("title size != selector size");
            }

            size = 0;
            if (titles != null) {
                size = titles.size();
            }

            if (selectors != null) {
                size = selectors.size();
            }

        } else {
            // With a pager the adapter count defines the tab count, and each non-null list must
            // match it, so three pages with two titles throws. The strip then listens for page
            // changes.
            size = viewPager.getAdapter().getCount();

            if (titles != null && titles.size() != size) {
                throw new IllegalArgumentException("tile length must equal viewpager size");
            }

            if (selectors != null && selectors.size() != size) {
                throw new IllegalArgumentException("selector length must equal viewpager size");
            }

            viewPager.addOnPageChangeListener(this);
        }
        this.titles = titles;
        this.selectors = selectors;
        buildTabs(size);

        // Always starts on the first tab, which also moves the pager to page 0.
        setCurrentItem(0);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pagerSelectedListener != null) {
            pagerSelectedListener.onPageScrolled2(position);
        }
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Negative positions clamp to 0. The pager is moved first. Then each tab whose TabTag index
     * equals the position is selected and the others are cleared, so a position past the last tab
     * leaves every tab unselected.
     */
    public void setCurrentItem(int position) {
        if (position < 0) {
            position = 0;
        }
        this.currentIndex = position;

        if (viewPager != null) {
            viewPager.setCurrentItem(position, smoothScroll);
        }

        for (int i = 0; i < getTabLayout().getChildCount(); i++) {
            View tabView = getTabLayout().getChildAt(i);
            if (tabView.getTag() instanceof TabTag) {
                tabView.setSelected(((TabTag) tabView.getTag()).position == position);
            }

        }
        // tabs may be built from selectors only, so titles can be null
        int count = titles != null ? titles.size() : (selectors != null ? selectors.size()
                : (viewPager != null ? viewPager.getAdapter().getCount() : 0));
        // Scrolls the strip right for positions in the upper half of the count and left otherwise.
        // With 5 tabs, 5 / 2 is 2, so positions 2 to 4 scroll right and 0 to 1 scroll left.
        if (position >= count / 2) {
            this.arrowScroll(View.FOCUS_RIGHT);
        } else {
            this.arrowScroll(View.FOCUS_LEFT);
        }


    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        if (currentIndex == position) {
            if (itemClickListener != null) {
                itemClickListener.onTabReselected(v, getTitle(position), position);
            }
        }

        if (itemClickListener != null) {
            itemClickListener.onTabSelected(v, getTitle(position), position);
        }
        setCurrentItem(position);
    }


    /**
     * Per-tab click handler created by buildTabs; it reads the enclosing indicator's currentIndex,
     * tabClickable flag and listener.
     */
    public class TabClickListener implements OnClickListener {

        private int position;

        public TabClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (tabClickable) {
                final int position = this.position;
                // Tapping the already selected tab first reports a reselect, and onTabSelected
                // still follows, so a reselect gets both calls.
                if (currentIndex == position) {
                    if (itemClickListener != null) {
                        itemClickListener.onTabReselected(v, getTitle(position), position);
                    }
                }
                // Selection and pager are updated before onTabSelected is called.
                setCurrentItem(position);

                //点击的时候也回调一次
                if (itemClickListener != null) {
                    itemClickListener.onTabSelected(v, getTitle(position), position);
                }
            }


        }
    }

    /** Whether selecting a tab scrolls the pager to its page (the default) or jumps there. */
    public void setSmoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
    }

    public void setItemClickListener(OnTabSelectListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    /**
     * Tag on each tab view. It lets setCurrentItem tell tabs apart from other children, such as
     * views added by onTabLayoutAdded, and read each tab's index.
     */
    public static class TabTag {
        public int position;

        public TabTag(int position) {
            this.position = position;
        }
    }

    public interface OnTabSelectListener {
        void onTabSelected(View v, String title, int position);

        void onTabReselected(View v, String title, int position);
    }

    public void setPagerSelectedListener(OnPagerScrollListener pagerSelectedListener) {
        this.pagerSelectedListener = pagerSelectedListener;
    }

    public interface OnPagerScrollListener {
        void onPageScrolled2(int position);
    }
}
