/*
 * Runs a banner carousel: banners from BannerManager go into a ViewPager through BannerAdAdapter,
 * and a 5-second CountDownTimer advances one page each time it finishes. Pages 0 and count-1 are
 * treated as wrap pages: when scrolling settles on either, the pager jumps without animation to
 * count-2 or 1. The timer is created in onAttachedToWindow and discarded in onDetachedFromWindow.
 * It is restarted on every settle or page selection and cancelled while the user drags. The close
 * button hides the view, disables BannerManager, sends a message and reports a statistic.
 */
package chatroom.roomlist.widget;

import analytics2.StatisticsReporter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import chatroom.roomlist.adapter.BannerAdAdapter;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.widget.RatioRelativeLayout;
import cn.velmeria.pengpeng.R;

import common.widget.BannerIndicatorView;
import common.widget.VelocityViewPager;

import home.manager.BannerManager;

import java.util.List;

import logging.Logger2;

public class BannerAdLayout extends RatioRelativeLayout implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private View rootView;
    private VelocityViewPager viewPager;
    private BannerAdAdapter adapter;
    private BannerIndicatorView indicator;
    private int currentPosition = 0;
    private CountDownTimer autoScrollTimer;
    private boolean canScroll = true;

    public BannerAdLayout(Context context) {
        super(context);
        initView();
    }

    public BannerAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    private void initView() {
        setBackground(new ColorDrawable(Color.WHITE));
        rootView = View.inflate(getContext(), R.layout.ui_banner_ad, this);
        rootView.findViewById(R.id.ad_close).setOnClickListener(this);
        viewPager = rootView.findViewById(R.id.ad_image);
        viewPager.addOnPageChangeListener(this);
        viewPager.setDuration(2000);
        adapter = new BannerAdAdapter(getContext());
        viewPager.setAdapter(adapter);
        indicator = rootView.findViewById(R.id.ad_indicator);
        // Stays hidden until refreshAds finds at least one banner.
        setVisibility(View.GONE);
    }

    public void refreshAds(boolean hasHide) {
        List banners = BannerManager.getBanners();
        // Computed before the empty check, so an empty list also leaves canScroll false and the
        // timer's onFinish does nothing.
        canScroll = banners.size() > 1;
        if (banners.size() == 0) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        adapter.setBanners(banners);
        viewPager.setCanScroll(canScroll);
        adapter.notifyDataSetChanged();
        int setPosition = 1;
        if (hasHide) {
            // When hasHide is true, the pager is placed one past the last recorded position.
            // Example: currentPosition 2 places it at item 3; otherwise it starts at item 1.
            setPosition = currentPosition + 1;
        }
        viewPager.setCurrentItem(setPosition, false);
        // Called directly so the wrap check runs on the new position, currentPosition is recorded
        // and the timer restarts. Before attach, the timer is null and no restart happens.
        onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        if (canScroll) {
            indicator.setVisibility(View.VISIBLE);
            // The indicator only appears with two or more banners, matching canScroll.
            indicator.attachViewPager(viewPager, setPosition, true);
        } else {
            indicator.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger2.log("BannerAdLayout", "onAttachedToWindow");
        if (autoScrollTimer != null) {
            autoScrollTimer.cancel();
        }
        // Any earlier timer is cancelled first so repeated attaches never leave two timers
        // running. onTick is empty; only onFinish acts.
        autoScrollTimer = new CountDownTimer(5000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (canScroll) {
                    int currentItem = viewPager.getCurrentItem();
                    // Advances one page with animation and wraps from the last index to 1.
                    // Example: with count 5, item 4 goes to 1 and item 2 goes to 3. The later
                    // settle restarts the timer.
                    viewPager.setCurrentItem(currentItem >= adapter.getCount() - 1 ? 1 : currentItem + 1, true);
                }

            }
        };
        autoScrollTimer.start();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ad_close) {
            setVisibility(View.GONE);
            BannerManager.disable();
            MessageProxy.sendEmptyMessage(40000041);
            StatisticsReporter.report("", 2);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger2.log("BannerAdLayout", "onDetachedFromWindow");
        if (autoScrollTimer != null) {
            autoScrollTimer.cancel();
            // Nulled so page callbacks arriving after detach cannot restart a timer.
            autoScrollTimer = null;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Example: with count 5, settling on 4 jumps to 1 and settling on 0 jumps to 3. This
            // keeps the visible position on inner pages.
            if (viewPager.getCurrentItem() >= adapter.getCount() - 1) {
                viewPager.setCurrentItem(1, false);
            }
            if (viewPager.getCurrentItem() == 0) {
                viewPager.setCurrentItem(adapter.getCount() - 2, false);
            }
            currentPosition = viewPager.getCurrentItem();
            if (autoScrollTimer != null) {
                autoScrollTimer.cancel();
                autoScrollTimer.start();
            }
        } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            if (autoScrollTimer != null) {
                autoScrollTimer.cancel();
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Restarting on each selection gives a full 5 seconds on every newly shown page.
        if (autoScrollTimer != null) {
            autoScrollTimer.cancel();
            autoScrollTimer.start();
        }
    }

    public void setFrom(int mode) {
        adapter.setFromType(mode);
    }
}
