/*
 * Feeds a pager with room-event banner pages, in the same pattern as the banner ad pager but built
 * from RoomEvent objects. setEvents pads the list with a copy of the last event in front and a
 * copy of the first at the end, and it clears the holder cache. instantiateItem inflates or reuses
 * a page for each position. bindEvent loads the event picture and sets a click that opens the
 * event URL in BrowserUI with from value 3. Every click with a URL goes to the browser; there is
 * no deep-link path and no click logging.
 */
package chatroom.roomlist.adapter;

import app.gift.WebImageManager;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.analytics.VersionUtils;

import chatroom.core.model.event.RoomEvent;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.ui.BrowserUI;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * banner图广告条adapter
 */
public class BannerAdAdapterRoom extends PagerAdapter {

    private Context context;
    private final LayoutInflater inflater;
    /**
     * Padded event list: the input size plus two after a non-empty setEvents, and empty before
     * that.
     */
    private List events;
    /**
     * Cached page holders keyed by Integer page position.
     */
    private Map viewHolders;
    private final RoundParams roundParams; //圆角
    private final DisplayOptions displayOptions;

    public BannerAdAdapterRoom(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.events = new ArrayList<>();
        this.viewHolders = new HashMap<>();
        this.roundParams = new RoundParams(false, RoundMethod.BITMAP_ONLY, ViewHelper.dp2px(16));

        this.displayOptions = new DisplayOptions();
        this.displayOptions.setPlaceholderImageResID(R.drawable.banner_ad_failed);
        this.displayOptions.setFailureImageResID(R.drawable.banner_ad_failed);
        this.displayOptions.setAutoPlayAnimation(true);
        this.displayOptions.setScaleType(DisplayScaleType.CENTER_CROP);
    }

    /**
     * Input [E1, E2] becomes [E2, E1, E2, E1], so getCount returns 4, and a single event [E]
     * becomes [E, E, E]. An empty input leaves the old events and holders unchanged.
     */
    public void setEvents(List events) {
        if (events.size() == 0) {
            return;
        }
        this.events.clear();
        this.events.add((RoomEvent) events.get(events.size() - 1));
        this.events.addAll(events);
        this.events.add((RoomEvent) events.get(0));
        // The cached holders belong to the old positions, so they are discarded.
        this.viewHolders.clear();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // Any non-null page object is cast to View; instantiateItem returns only inflated views or
        // null.
        if (object != null) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        // With no events, no page is created.
        if (events != null && events.size() == 0) {
            return null;
        }
        final RoomEvent event = (RoomEvent) events.get(position);

        // A cached page is bound again to the current event and added back instead of being
        // inflated again.
        BannerAdRoomViewHolder bannerAdViewHolder = (BannerAdRoomViewHolder) viewHolders.get(position);
        if (bannerAdViewHolder != null) {
            bindEvent(event, bannerAdViewHolder);

            container.addView(bannerAdViewHolder.itemView);
            return bannerAdViewHolder.itemView;
        }
        View bannerView = inflater.inflate(R.layout.item_banner_ad_room, container, false);
        bannerAdViewHolder = new BannerAdRoomViewHolder(bannerView);
        viewHolders.put(position, bannerAdViewHolder);

        bindEvent(event, bannerAdViewHolder);

        container.addView(bannerView);
        return bannerView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * 必须重写，否则数据源改变，但页面不刷新
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    private void bindEvent(final RoomEvent event, BannerAdRoomViewHolder holder) {
        // The picture loads with the shared placeholder, failure image and center-crop options; a
        // page reused from the cache is simply displayed again.
        WebImageManager.INSTANCE.getPresenter().display(Uri.parse(event.getAdvPicture()), holder.bannerImage, this.displayOptions);

        holder.bannerImage.setOnClickListener(new OnSingleClickListener() {

            @Override
            public void onSingleClick(View v) {
                // An empty URL makes the click do nothing. A non-empty one opens in BrowserUI from
                // the clicked view's own context with from value 3.
                if (!TextUtils.isEmpty(event.getAdvUrl())) {
                    BrowserUI.startActivity(v.getContext(),
                            event.getAdvUrl(), false,
                            true, VersionUtils.getVersionMinor(), MasterManager.getMasterId(), false, 3);

                }
            }
        });
    }


    /**
     * Holds the page view and its image view, so a cached page can be bound again.
     */
    private static class BannerAdRoomViewHolder {
        View itemView;
        WebImageProxyView bannerImage;

        BannerAdRoomViewHolder(View itemView) {
            this.itemView = itemView;
            this.bannerImage = (WebImageProxyView) itemView.findViewById(R.id.banner_image);
        }
    }
}
