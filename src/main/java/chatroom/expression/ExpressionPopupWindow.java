/*
 * Builds a bottom-anchored popup with a tab strip over a pager of three expression pages: normal,
 * a two-page seat set that can be locked, and noble. The constructor inflates the layout and
 * creates the popup, then fills the pages. Tab clicks move the pager, and each page change saves
 * its index through RoomUIManager so that showPopup can reopen on that index. refreshLockState
 * reapplies the lock overlays on the two NormalExpressionView pages.
 */
package chatroom.expression;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import chatroom.expression.adapter.ViewPagerAdapter;
import chatroom.expression.widget.ExpressionTabIndicator;
import chatroom.expression.widget.NobleExpressionView;

import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.pengpeng.R;

import app.chatroom.room.RoomManagerHub;
import app.chatroom.room.RoomUIManager;

import java.util.ArrayList;
import java.util.List;

import moment.widget.PageIndicatorImp;

public class ExpressionPopupWindow {
    private LayoutInflater      inflater;
    private PopupWindow         popupWindow;
    private Context             context;
    private View                contentView;
    private LinearLayout        rootLayout;
    private ExpressionTabIndicator tabIndicator;//表情标签
    private ViewPager           viewPager;
    private NormalExpressionView normalView;
    private NormalExpressionView seatSpecialView;

    public ExpressionPopupWindow(Context context) {
        this.context = context;
        // initViews must run before setupPages, which uses the viewPager and tabIndicator that
        // initViews looks up.
        initViews();
        setupPages();
    }

    private void setupPages() {
        List<View> views = new ArrayList<>();
        // 类型1：普通表情；类型2：普通页+专属页
        normalView = new NormalExpressionView(context, RoomManagerHub.getChatManager().getMainExpressions(), 1);
        // In type 2 the first list fills page 0, which is locked by power type 1, and the second
        // list fills page 1, which is locked by power type 7.
        seatSpecialView = new NormalExpressionView(context, RoomManagerHub.getChatManager().getTypeOneExpressions(), RoomManagerHub.getChatManager().getTypeTwoExpressions(), 2);
        NobleExpressionView nobleExpressionView = new NobleExpressionView(context, RoomManagerHub.getChatManager().getNobleExpressions());
        views.add(normalView);
        views.add(seatSpecialView);
        views.add(nobleExpressionView);

        // Titles are added in the same order as the views above: seat, seat special, noble.
        List<String> list = new ArrayList<>();
        list.add(context.getString(R.string.vst_string_seat_expression_an));
        list.add(context.getString(R.string.vst_string_seat_special_expression_an));
        list.add(context.getString(R.string.vst_string_single_match_send_noble_gift));

        // 设置viewpager
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(views);
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setLayoutMode(PageIndicatorImp.LAYOUT_MODE_SCROLL);
        tabIndicator.setup(viewPager, list, null);

        // Every page change saves its position through setCountdownSeconds, and showPopup reads it
        // back.
        tabIndicator.setPagerSelectedListener(position -> RoomUIManager.setCountdownSeconds(position));
        // false jumps to page 0 without a scroll animation.
        viewPager.setCurrentItem(0, false);

        tabIndicator.setItemClickListener(new PageIndicatorImp.OnTabSelectListener() {

            @Override
            public void onTabSelected(View view, String title, int index) {
                // Tab clicks move the pager with animation. Reselecting the current tab does
                // nothing.
                viewPager.setCurrentItem(index);
            }

            @Override
            public void onTabReselected(View view, String title, int index) {
            }
        });
    }

    private void initViews() {
        inflater = LayoutInflater.from(context);
        // Inflated with a null parent, so the root's XML layout params are not applied. The popup
        // sizes it instead: full width and content height.
        contentView = inflater.inflate(R.layout.view_room_entertainment_ui, null);
        rootLayout = (LinearLayout)contentView.findViewById(R.id.root_layout);

        tabIndicator = contentView.findViewById(R.id.expression_tab_indicator);//表情标签
        viewPager = contentView.findViewById(R.id.view_pager);

        // The final true makes the popup focusable, so it takes input focus while shown.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.DialogAnimNew);
        // A tap on the root layout closes the popup.
        rootLayout.setOnClickListener(v -> onRootClicked(v));
    }

    private void onRootClicked(View v) {
        popupWindow.dismiss();
    }


    public void dismissPopup() {
        popupWindow.dismiss();
    }

    private void onDismissed(View anchorView) {
    }

    public void showPopup(final View anchorView) {
        // Nothing is shown unless the context is a running Activity and the anchor is attached to
        // a window (non-null token). The instanceof test comes first, so the cast is reached only
        // for Activities.
        if (!(context instanceof Activity) || anchorView.getWindowToken() == null || !ActivityHelper.isActivityRunning((Activity) context)) {
            return;
        }
        popupWindow.setTouchable(true);
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(colorDrawable);
        // The dismiss listener is bound on a later turn of the anchor's message loop, after
        // showAtLocation below has already run.
        anchorView.post(() -> onViewPosted(anchorView));
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The page is restored from getCountdownSeconds (the last tab, stored there on each change). ViewPager clamps out-of-range indexes to
        // the valid pages.
        viewPager.setCurrentItem(RoomUIManager.getCountdownSeconds());
    }

    private void onViewPosted(final View anchorView) {
        bindDismissListener(anchorView);
    }


    private void bindDismissListener(final View anchorView) {
        popupWindow.setOnDismissListener(() -> onPopupDismissed(anchorView));
    }

    private void onPopupDismissed(View anchorView) {
        onDismissed(anchorView);
    }

    /**
     * Only the two NormalExpressionView pages have locks to refresh. The noble page is not
     * touched.
     */
    public void refreshLockState() {
        if (normalView != null) {
            normalView.refreshLocks();
        }
        if (seatSpecialView != null) {
            seatSpecialView.refreshLocks();
        }
    }
}
