/*
 * Adjusts window insets for a room's top-level layout so that left and right insets are always
 * dropped and the bottom inset is passed on only when it is needed. onApplyWindowInsets works out
 * a bottom value from keyboard visibility, the navigation-bar content height and the screen area
 * already outside this view (root height minus own height). It then sets mKeepBottomInset around
 * the super call, so the fitSystemWindows step that the framework runs from that call keeps or
 * clears the bottom to match. If the view has no size yet, a positive bottom is held back and
 * onSizeChanged requests a new inset pass once both heights are known. API 30+ reads typed insets,
 * older releases use system-window and stable values, and each log line is written only when its
 * text changes.
 */
package chatroom.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;
import androidx.core.view.ViewCompat;

import cn.velmeria.pengpeng.R;

import logging.Logger2;

/**
 * 统一在 API 30+ 走 Type 维度的 inset，低版本走旧 API。
 */
@Keep
public class RoomTopFitsSystemWindowsLayout extends RelativeLayout {

    /**
     * Log tag shared by every message from this class.
     */
    private static final String TAG = "RoomEdgeToEdge";

    /**
     * Holds the last text logged by each callback, so logIfChanged can drop repeated identical
     * lines.
     */
    private String mLastFitSystemWindowsLog;
    private String mLastApplyInsetsLog;

    /**
     * True only while super.onApplyWindowInsets runs with a positive dispatched bottom. The
     * finally block resets it, so a fitSystemWindows call outside that window always clears the
     * bottom.
     */
    private boolean mKeepBottomInset;
    /**
     * Set when a positive bottom was held back because layout was not ready. onSizeChanged clears
     * it just before it requests insets again.
     */
    private boolean mNeedReapplyInsets;

    // 可通过属性关闭导航栏底部 inset 分发。
    private boolean mDispatchNavigationBarBottomInset = true;

    public RoomTopFitsSystemWindowsLayout(Context context) {
        this(context, null);
    }

    public RoomTopFitsSystemWindowsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomTopFitsSystemWindowsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Without XML attributes the dispatch flag keeps its default of true.
        if (attrs == null) {
            return;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoomTopFitsSystemWindowsLayout, defStyleAttr, 0);
        // The flag only matters on API 30+ and while the keyboard is hidden, as the dispatch
        // branches below show.
        mDispatchNavigationBarBottomInset = a.getBoolean(R.styleable.RoomTopFitsSystemWindowsLayout_dispatchNavigationBarBottomInset, true);
        a.recycle();
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // Logged before any field is changed, so the values are the ones the framework passed in.
        mLastFitSystemWindowsLog = logIfChanged(mLastFitSystemWindowsLog,
                "framework fitSystemWindows",
                "sdk=" + Build.VERSION.SDK_INT +
                        ", left=" + insets.left +
                        ", top=" + insets.top +
                        ", right=" + insets.right +
                        ", bottom=" + insets.bottom +
                        ", keepBottomInset=" + mKeepBottomInset +
                        ", height=" + getHeight() +
                        ", rootHeight=" + getRootView().getHeight() +
                        ", paddingBottom=" + getPaddingBottom() +
                        ", systemUiVisibility=" + getSystemUiVisibility());

        // 统一剔除左右 inset。
        insets.left = 0;
        insets.right = 0;

        // 仅在 onApplyWindowInsets 决定保留底部 inset 时保留，否则清零。
        if (!mKeepBottomInset) {
            insets.bottom = 0;
        }

        // The super call applies the trimmed rect, for example as padding when fitsSystemWindows
        // is set on this view.
        return super.fitSystemWindows(insets);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        int sdkInt = Build.VERSION.SDK_INT;

        // Worked out first because both the navigation height and the bottom rules below branch on
        // it.
        boolean imeVisible = isImeVisible(insets);

        int systemWindowInsetTop = insets.getSystemWindowInsetTop();
        int systemWindowInsetBottom = insets.getSystemWindowInsetBottom();
        // Used only as one candidate for the navigation height already consumed while the keyboard
        // is up.
        int stableInsetBottom = getStableBottom(insets);

        // 底部导航栏高度优先用 tappableElement().bottom，
        // 为 0 且 IME 不可见时回退到 navigationBars().bottom。
        int navContentInsetBottom = getNavigationBarContentBottom(insets, imeVisible);

        // Both navigation-bar values also feed the calculation of the height consumed while the
        // keyboard is up. The tappable value here is used only in the log.
        int navInsetsBottom = getNavigationBarInsetsBottom(insets);
        int navInsetsIgnoringVisibilityBottom = getNavigationBarInsetsIgnoringVisibilityBottom(insets);
        int tappableElementBottom = getTappableElementBottom(insets);

        // Gesture areas and navigation-bar visibility go only into the log line and never change
        // the dispatched inset.
        int systemGesturesBottom = getSystemGesturesBottom(insets);
        int mandatorySystemGesturesBottom = getMandatorySystemGesturesBottom(insets);
        boolean navigationBarVisible = isNavigationBarVisible(insets);

        // 0 until both this view and the root have a measured height.
        int consumedBottom = getConsumedBottom();
        boolean layoutReady = isLayoutReady();

        int dispatchNavigationBarBottomInset;
        if (imeVisible) {
            // In this branch the value is only logged, because the keyboard branch below works out
            // the dispatched bottom on its own.
            dispatchNavigationBarBottomInset = navContentInsetBottom;
        } else {
            // 扣除 rootHeight/height 差异并用 max(0) 兜底。
            dispatchNavigationBarBottomInset =
                    Math.max(0, navContentInsetBottom - consumedBottom);
        }

        // 布局未就绪（height/rootHeight 仍为 0）时暂不分发底部 inset，
        // 等待 layout 就绪后再补发一次 insets。
        if (!layoutReady && !imeVisible && dispatchNavigationBarBottomInset > 0) {
            // Only the deferral flag is set here; onSizeChanged starts the new pass.
            mNeedReapplyInsets = true;
            dispatchNavigationBarBottomInset = 0;
        }

        // Stays 0 while the keyboard is hidden.
        int consumedNavigationBottomForIme = 0;
        if (imeVisible) {
            consumedNavigationBottomForIme = getAlreadyConsumedNavigationBarBottom(
                    consumedBottom,
                    navInsetsIgnoringVisibilityBottom,
                    navInsetsBottom,
                    stableInsetBottom);
        }

        // 对外分发的 bottom inset：IME 展示期间扣除已消费的导航栏高度
        int dispatchBottomInset;
        if (imeVisible) {
            // With a system-window bottom of 900 and a 48 px bar already outside this view, the
            // result is 852. The max(0) stops an over-large consumed value from turning it
            // negative.
            dispatchBottomInset = Math.max(0, systemWindowInsetBottom - consumedNavigationBottomForIme);
        } else if (!mDispatchNavigationBarBottomInset && sdkInt >= 30) {
            // 显式关闭底部 inset 分发，直接归零。
            dispatchBottomInset = 0;
        } else {
            // Below API 30 the disable flag is ignored, so this is the system-window bottom minus
            // the consumed height. For example, nav 48 and consumed 48 give 0, while consumed 0
            // gives 48.
            dispatchBottomInset = dispatchNavigationBarBottomInset;
        }

        // Set just before the super call so that fitSystemWindows, reached from it, sees the
        // decision.
        mKeepBottomInset = dispatchBottomInset > 0;

        mLastApplyInsetsLog = logIfChanged(mLastApplyInsetsLog,
                "framework onApplyWindowInsets",
                "sdk=" + sdkInt +
                        ", top=" + systemWindowInsetTop +
                        ", bottom=" + systemWindowInsetBottom +
                        ", stableBottom=" + stableInsetBottom +
                        ", imeBottom=" + getImeBottom(insets) +
                        ", imeVisible=" + imeVisible +
                        ", navBottom=" + navContentInsetBottom +
                        ", navInsetsBottom=" + navInsetsBottom +
                        ", navIgnoreBottom=" + navInsetsIgnoringVisibilityBottom +
                        ", navTappableBottom=" + tappableElementBottom +
                        ", systemGesturesBottom=" + systemGesturesBottom +
                        ", mandatorySystemGesturesBottom=" + mandatorySystemGesturesBottom +
                        ", navVisible=" + navigationBarVisible +
                        ", dispatchNavBottomInset=" + mDispatchNavigationBarBottomInset +
                        ", navContentBottom=" + navContentInsetBottom +
                        ", consumedBottom=" + consumedBottom +
                        ", dispatchNavBottom=" + dispatchNavigationBarBottomInset +
                        ", layoutReady=" + layoutReady +
                        ", needReapplyInsets=" + mNeedReapplyInsets +
                        ", imeConsumedBottom=" + consumedNavigationBottomForIme +
                        ", dispatchBottom=" + dispatchBottomInset +
                        ", height=" + getHeight() +
                        ", rootHeight=" + getRootView().getHeight() +
                        ", paddingBottom=" + getPaddingBottom() +
                        ", systemUiVisibility=" + getSystemUiVisibility());

        // Left and right go out as 0, top is passed through unchanged and bottom is replaced, so
        // children see only these values.
        try {
            int left = 0;
            int right = 0;
            return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(
                    left,
                    systemWindowInsetTop,
                    right,
                    dispatchBottomInset));
        } finally {
            // Reset even if the super call throws, so the flag never leaks into a later
            // fitSystemWindows call.
            mKeepBottomInset = false;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A reapply needs a pending flag, a non-empty size and a root with height; otherwise the
        // request would meet the same unready layout.
        if (!mNeedReapplyInsets) return;
        if (w <= 0 || h <= 0) return;
        if (getRootView() == null) return;
        if (getRootView().getHeight() <= 0) return;

        // Cleared before the request. Once the layout is ready, the next pass does not set it
        // again, so this cannot loop.
        mNeedReapplyInsets = false;
        Logger2.log(TAG,
                "framework onSizeChanged reapplyInsets" +
                        ", sdk=" + Build.VERSION.SDK_INT +
                        ", width=" + w +
                        ", height=" + h +
                        ", rootHeight=" + getRootView().getHeight() +
                        ", paddingBottom=" + getPaddingBottom());
        // Starts a fresh dispatch, so onApplyWindowInsets runs again now that isLayoutReady can
        // return true.
        ViewCompat.requestApplyInsets(this);
    }

    private boolean isLayoutReady() {
        return getHeight() > 0 && getRootView().getHeight() > 0;
    }

    private int getAlreadyConsumedNavigationBarBottom(int consumedBottom,
                                                      int navBottomIgnoringVisibility,
                                                      int navBottom,
                                                      int stableBottom) {
        // If nothing lies outside this view, no navigation height needs to be subtracted.
        if (consumedBottom <= 0) return 0;

        // Below API 30 the -1 values lose to the stable bottom. With consumed 120 and a largest
        // candidate of 48, the result is 48; with consumed 30, it is 30.
        int max = Math.max(navBottomIgnoringVisibility, navBottom);
        max = Math.max(max, stableBottom);
        if (max <= 0) return 0;

        // 只扣除“确实是导航栏高度”的那部分；剩余部分视为 IME 本身高度
        return Math.min(consumedBottom, max);
    }

    private int getConsumedBottom() {
        if (getHeight() > 0 && getRootView().getHeight() > 0) {
            // For example, 2000 - 1952 = 48. The max(0) covers a view taller than the root.
            return Math.max(0, getRootView().getHeight() - getHeight());
        }
        return 0;
    }

    private String logIfChanged(String last, String tag, String msg) {
        // On the first call last is null, so the message is always logged.
        if (!msg.equals(last)) {
            Logger2.log(TAG, tag + ", " + msg);
            return msg;
        }
        return last;
    }

    private boolean isImeVisible(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= 30) {
            return insets.isVisible(WindowInsets.Type.ime());
        }

        // Below API 30 visibility is guessed: the bottom inset must be more than a quarter of this
        // view's height, so a 2000 px view needs more than 500. An unmeasured view reports hidden.
        int h = getHeight();
        if (h <= 0) return false;
        return insets.getSystemWindowInsetBottom() > h / 4;
    }

    private boolean isNavigationBarVisible(WindowInsets insets) {
        // Always false before API 30.
        if (Build.VERSION.SDK_INT < 30) return false;
        return insets.isVisible(WindowInsets.Type.navigationBars());
    }

    /**
     * 获取底部导航栏内容高度：
     * - 低版本直接取 systemWindowInsetBottom
     * - 导航栏不可见时为 0
     * - 否则优先取 tappableElement().bottom，为 0 且 IME 不可见时取 navigationBars().bottom
     */
    private int getNavigationBarContentBottom(WindowInsets insets, boolean imeVisible) {
        // Before API 30 the whole system-window bottom is used, which can include the keyboard.
        if (Build.VERSION.SDK_INT < 30) {
            return insets.getSystemWindowInsetBottom();
        }

        boolean visible = insets.isVisible(WindowInsets.Type.navigationBars());
        if (!visible) return 0;

        int tappable = getTappableElementBottom(insets);
        if (tappable > 0) return tappable;

        if (imeVisible) {
            // tappable is 0 here, so the keyboard case reports no navigation height.
            return tappable;
        }

        return Math.max(0, getNavigationBarInsetsBottom(insets));
    }

    private int getNavigationBarInsetsBottom(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= 30) {
            return insets.getInsets(WindowInsets.Type.navigationBars()).bottom;
        }
        // -1 marks a value that cannot be read at this API level. It shows in the log and loses to
        // the stable bottom in the consumed-height maximum.
        return -1;
    }

    private int getNavigationBarInsetsIgnoringVisibilityBottom(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= 30) {
            return insets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars()).bottom;
        }
        return -1;
    }

    private int getTappableElementBottom(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= 30) {
            return insets.getInsets(WindowInsets.Type.tappableElement()).bottom;
        }
        return -1;
    }

    private int getImeBottom(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= 30) {
            return insets.getInsets(WindowInsets.Type.ime()).bottom;
        }
        return -1;
    }

    private int getSystemGesturesBottom(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= 30) {
            return insets.getInsets(WindowInsets.Type.systemGestures()).bottom;
        }
        return -1;
    }

    private int getMandatorySystemGesturesBottom(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= 30) {
            return insets.getInsets(WindowInsets.Type.mandatorySystemGestures()).bottom;
        }
        return -1;
    }

    private int getStableBottom(WindowInsets insets) {
        // Read the same way on every API level, with no -1 fallback.
        return insets.getStableInsetBottom();
    }
}
