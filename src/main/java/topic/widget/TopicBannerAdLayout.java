/*
 * Shows a list of banner events in a looping, auto-advancing pager, treating the first and last
 * adapter positions as padding pages. bindAds loads the events, jumps to a real page and sets the
 * indicator, and hides the whole view when the list is empty. A one-shot five-second timer is
 * created on attach and moves the pager one page forward when it finishes. Page selection and the
 * idle state restart that timer, and dragging cancels it, so the banner keeps advancing only while
 * nobody touches it. The idle handler moves any padding position back into the loop and records
 * currentPage for the next bindAds call.
 */
package topic.widget;

import analytics2.StatisticsReporter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import chatroom.roomlist.adapter.BannerAdAdapterRoom;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.widget.RatioRelativeLayout;
import cn.velmeria.pengpeng.R;

import common.widget.BannerIndicatorViewNew;
import common.widget.VelocityViewPager;

import home.manager.BannerManager;

import java.util.List;

import logging.Logger2;

public class TopicBannerAdLayout extends RatioRelativeLayout implements View.OnClickListener,ViewPager.OnPageChangeListener{


    private View rootView;
    private VelocityViewPager adPager;
    private BannerIndicatorViewNew indicatorView;
    private BannerAdAdapterRoom adapter;
    private int currentPage = 0;
    private CountDownTimer autoScrollTimer;
    private boolean canScroll = true;

    public TopicBannerAdLayout(Context context) {
        super(context);
        initViews();
    }

    public TopicBannerAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // The alpha byte of this ARGB value is zero, so the drawable is fully transparent.
        setBackground(new ColorDrawable(0xFFFFFF));
        rootView = inflate(getContext(), R.layout.ui_banner_ad_new, this);
        rootView.findViewById(R.id.ad_close).setOnClickListener(this);
        rootView.findViewById(R.id.ad_close).setVisibility(View.GONE);
        adPager = (VelocityViewPager) rootView.findViewById(R.id.ad_image);
        adPager.addOnPageChangeListener(this);
        adPager.setDuration(2000);
        adapter = new BannerAdAdapterRoom(getContext());
        adPager.setAdapter(adapter);
        indicatorView = (BannerIndicatorViewNew) rootView.findViewById(R.id.ad_indicator);
        // Stays hidden until bindAds receives a non-empty list.
        setVisibility(View.GONE);
    }

    public void bindAds(boolean updateCurrent,List<?> events) {

            // Paging and the indicator are enabled only for two or more events; events must not be
            // null.
            canScroll = events.size()>1;
        if (events.size() == 0) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);

            adapter.setEvents(events);
            adPager.setCanScroll(canScroll);
            adapter.notifyDataSetChanged();

            // Position 0 is padding, so 1 is the first real page; with updateCurrent, currentPage
            // 2 gives index 3.
            int index = (updateCurrent ? currentPage + 1 : 1);
            adPager.setCurrentItem(index, false);
            // Runs the idle handling by hand because a non-smooth jump may not report a scroll
            // state, so a padding index is wrapped, currentPage is stored and the timer restarts.
            onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);

            if (canScroll) {
                indicatorView.setVisibility(View.VISIBLE);
                indicatorView.attachViewPager(adPager, index, true);
            } else {
                indicatorView.setVisibility(GONE);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger2.info("BannerAdLayout", "onAttachedToWindow");
        // Cancels any earlier timer so that a second attach does not leave two timers advancing
        // the pager.
        if (autoScrollTimer != null) {
            autoScrollTimer.cancel();
        }
        // onFinish fires once after 5000 ms; the restarts in onPageSelected and
        // onPageScrollStateChanged are what make it repeat.
        autoScrollTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (canScroll) {
                    int index = adPager.getCurrentItem();
                    // From the last position the pager wraps to 1; for example, with a count of 5,
                    // index 4 goes to 1 and index 2 goes to 3.
                    adPager.setCurrentItem(index >= (adapter.getCount() - 1) ? 1 : index + 1, true);
                }
            }
        };
        autoScrollTimer.start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ad_close) {
            setVisibility(View.GONE);

            BannerManager.disable();
            MessageProxy.sendEmptyMessage(40000041);

            StatisticsReporter.report("", 2);

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger2.info("BannerAdLayout", "onDetachedFromWindow");
        if (autoScrollTimer != null) {
            autoScrollTimer.cancel();
            // Nulling the field makes the page callbacks skip the restart while the view is
            // detached.
            autoScrollTimer = null;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Jump from the padding pages at both ends back into the loop
            if (adPager.getCurrentItem() >= (adapter.getCount() - 1)) {
                adPager.setCurrentItem(1, false);
            }
            if (adPager.getCurrentItem() == 0) {
                // With a count of 5, a swipe back to 0 lands on 3, the last real page.
                adPager.setCurrentItem(adapter.getCount() - 2, false);
            }
            // bindAds reads this value when updateCurrent is true.
            currentPage = adPager.getCurrentItem();
            if (autoScrollTimer != null) {
                autoScrollTimer.cancel();
                autoScrollTimer.start();
            }
        } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            if (autoScrollTimer != null) {
                // Stops the auto-advance while the user is dragging; the idle state restarts it.
                autoScrollTimer.cancel();
            }
        }
    }

    @Override
    public void onPageSelected(int i) {
        if (autoScrollTimer != null) {
            autoScrollTimer.cancel();
            autoScrollTimer.start();
        }
    }
}
