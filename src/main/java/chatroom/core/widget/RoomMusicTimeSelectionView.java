/*
 * Displays a vertical, looping BannerViewPager as a scroll picker over string items, with a unit
 * label. The items are the hours 0 to 23 or the zero-padded minutes 00 to 59, and a single list is
 * shared by both modes. bind must run first: it connects the banner's lifecycle, the adapter and
 * the page-change callback. setHourItems or setMinuteItems then fills mItems and positions the
 * banner on the default value. Page changes highlight the centered item in the adapter and report
 * its string to the listener. Detaching from the window destroys the banner and drops the
 * lifecycle link.
 */
package chatroom.core.widget;

import app.context.AppContext;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import chatroom.core.adapter.RoomMusicTimeSelectionBannerAdapter;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RoomMusicTimeSelectionView extends FrameLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(String item);
    }

    /**
     * The adapter tracks the highlighted position. The mItems list is both the banner data and the
     * source of strings handed to the listener.
     */
    private final RoomMusicTimeSelectionBannerAdapter mAdapter = new RoomMusicTimeSelectionBannerAdapter();
    private final List<String> mItems = new ArrayList<>();
    private BannerViewPager mBannerViewPager;
    private TextView mUnitTextView;
    private OnItemSelectedListener mListener;
    private LifecycleOwner mLifecycleOwner;

    public RoomMusicTimeSelectionView(Context context) {
        super(context);
        initView(context);
    }

    public RoomMusicTimeSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Content is inflated without attaching and then added with WRAP_CONTENT size, so the
        // picker takes its layout's size rather than matching this FrameLayout.
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_room_music_time_selection, this, false);
        addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mBannerViewPager = contentView.findViewById(R.id.room_music_time_selection_banner);
        mUnitTextView = contentView.findViewById(R.id.tv_room_music_time_unit);
    }

    /**
     * Must be called before setHourItems or setMinuteItems, because those call create on the
     * banner and rely on the adapter set here.
     */
    public void bind(LifecycleOwner lifecycleOwner, OnItemSelectedListener listener) {
        mLifecycleOwner = lifecycleOwner;
        mListener = listener;
        mBannerViewPager.registerLifecycleObserver(lifecycleOwner.getLifecycle());
        mBannerViewPager.setAdapter(mAdapter);
        mBannerViewPager.setIndicatorGravity(4);
        mBannerViewPager.setCanLoop(true);
        mBannerViewPager.setAutoPlay(false);
        mBannerViewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        mBannerViewPager
                .setIndicatorSliderColor(AppContext.getColorOfTop(R.color.transparent), AppContext.getColorOfTop(R.color.transparent))
                .setRevealWidth(ViewHelper.dp2px(48f))
                .setPageStyle(8, 1f)
                .setOnPageClickListener((page, position) -> { }, true);
        mBannerViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Position is checked against mItems, so a position that does not fit the current list
            // still updates the highlight but is not reported.
            private void notifyPageSelected(int position) {
                mAdapter.setSelectedPosition(position);
                if (mListener == null || position < 0 || position >= mItems.size()) {
                    return;
                }
                mListener.onItemSelected(mItems.get(position));
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Notification is deferred with post, so the listener runs after the current
                // layout pass rather than inside the pager's callback.
                mBannerViewPager.post(() -> notifyPageSelected(position));
            }
        });
    }

    /**
     * Selects the default by exact string match. An empty, null or missing value selects index 0.
     * For example, "05" in minute mode gives index 5, while "24" in hour mode is not found and
     * gives 0.
     */
    private void selectItem(String value) {
        mBannerViewPager.create(mItems);
        int selectedIndex = TextUtils.isEmpty(value) ? 0 : mItems.indexOf(value);
        if (selectedIndex < 0) {
            selectedIndex = 0;
        }
        mAdapter.setSelectedPosition(selectedIndex);
        mBannerViewPager.setCurrentItem(selectedIndex, false);
    }

    public void setHourItems(String defaultValue) {
        mItems.clear();
        for (int hour = 0; hour <= 23; hour++) {
            mItems.add(String.valueOf(hour));
        }
        mUnitTextView.setText(R.string.common_hour);
        selectItem(defaultValue);
    }

    public void setMinuteItems(String defaultValue) {
        mItems.clear();
        for (int minute = 0; minute <= 59; minute++) {
            // Minutes are formatted with two digits in the English locale, e.g. 5 becomes "05", so
            // they match the zero-padded defaults passed in by RoomMusicCustomTimeDialog.
            mItems.add(String.format(Locale.ENGLISH, "%02d", minute));
        }
        mUnitTextView.setText(R.string.common_minute);
        selectItem(defaultValue);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Tears down the banner and unlinks it from the owner's lifecycle. The lifecycle owner is
        // cleared so the view no longer holds it after detaching.
        mBannerViewPager.onDestroy();
        if (mLifecycleOwner != null) {
            mBannerViewPager.removeLifecycleObserver(mLifecycleOwner.getLifecycle());
        }
        mLifecycleOwner = null;
    }
}
