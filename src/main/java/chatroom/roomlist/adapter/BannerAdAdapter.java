package chatroom.roomlist.adapter;

import analytics2.StatisticsReporter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import api.web.TraceApi;

import app.analytics.UserCardManager;
import app.analytics.VersionUtils;
import app.deeplink.DeepLinkRouter;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.model.Banner;
import common.ui.BrowserUI;

import app.gift.WebImageManager;
import android.net.Uri;

import home.manager.WebImageSaver;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * banner图广告条adapter
 */
public class BannerAdAdapter extends PagerAdapter {

    private Context context;
    private final LayoutInflater inflater;
    /**
     * Padded list built by setBanners; its size is the input size plus two, or zero before the
     * first non-empty call.
     */
    private List banners;
    /**
     * Page holders keyed by Integer position, so a page that is destroyed and shown again keeps
     * its inflated view.
     */
    private Map viewHolders;
    private final RoundParams roundParams; //圆角
    private final DisplayOptions displayOptions;
    /**
     * Passed to BrowserUI when a banner without a deep link is opened; it stays 0 unless
     * setFromType is called.
     */
    private int fromType = 0;

    public BannerAdAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.banners = new ArrayList<>();
        this.viewHolders = new HashMap<>();
        this.roundParams = new RoundParams(false, RoundMethod.BITMAP_ONLY, ViewHelper.dp2px(16));

        this.displayOptions = new DisplayOptions();
        this.displayOptions.setPlaceholderImageResID(R.drawable.banner_ad_failed);
        this.displayOptions.setFailureImageResID(R.drawable.banner_ad_failed);
        this.displayOptions.setAutoPlayAnimation(true);
        this.displayOptions.setScaleType(DisplayScaleType.CENTER_CROP);
    }

    /**
     * For input [A, B, C] the list becomes [C, A, B, C, A] and getCount returns 5. An empty input
     * returns early and leaves the previous banners and holders in place.
     */
    public void setBanners(List banners) {
        if (banners.size() == 0) {
            return;
        }
        this.banners.clear();
        this.banners.add((Banner) banners.get(banners.size() - 1));
        this.banners.addAll(banners);
        this.banners.add((Banner) banners.get(0));
        // Holders are keyed by position, and those positions now refer to new banners, so the old
        // cache is dropped.
        this.viewHolders.clear();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // instantiateItem returns null for an empty list, so only real page views are removed
        // here.
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    public void setFromType(int from) {
        this.fromType = from;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        // With no banners, no page is created.
        if (banners != null && banners.size() == 0) {
            return null;
        }
        final Banner banner = (Banner) banners.get(position);

        // A cached holder's view is bound again to the current banner and added back to the
        // container instead of being inflated again.
        BannerAdViewHolder bannerAdViewHolder = (BannerAdViewHolder) viewHolders.get(position);
        if (bannerAdViewHolder != null) {
            bindBanner(banner, bannerAdViewHolder);

            container.addView(bannerAdViewHolder.itemView);
            return bannerAdViewHolder.itemView;
        }
        // Inflating with attachToRoot false returns the view unattached; it is cached and then
        // added to the container below.
        View bannerView = inflater.inflate(R.layout.item_banner_ad, container, false);
        bannerAdViewHolder = new BannerAdViewHolder(bannerView);
        viewHolders.put(position, bannerAdViewHolder);

        bindBanner(banner, bannerAdViewHolder);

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

    private void bindBanner(final Banner banner, BannerAdViewHolder holder) {
        // The banner picture is a full URL, shown with the 16 dp corners.
        holder.bannerImage.setRoundParams(roundParams);
        WebImageManager.INSTANCE.getPresenter().display(Uri.parse(banner.getAdvPicture()), holder.bannerImage, displayOptions);

        // Banners with an empty link URL ignore clicks; otherwise the click is logged and counted
        // before the link opens.
        holder.bannerImage.setOnClickListener(new OnSingleClickListener() {

            @Override
            public void onSingleClick(View v) {
                if (!TextUtils.isEmpty(banner.getAdvUrl())) {
                    TraceApi.logBanner(banner);
                    StatisticsReporter.report(banner.getAdvContent(), 1);
                    StatisticsReporter.report(13);
                    openLink(banner.getAdvUrl());
                }
            }
        });
    }

    private void openLink(String advUrl) {
        if (advUrl.startsWith("torvedor://")) {
            DeepLinkRouter.handleUrl(context, advUrl);
        } else {
            advUrl = WebImageSaver.appendFromParam(advUrl, 2);
            BrowserUI.startActivity(context,
                    advUrl, false,
                    true, VersionUtils.getVersionMinor(), MasterManager.getMasterId(), UserCardManager.isLargeId(MasterManager.getMasterId()), fromType);

        }
    }

    /**
     * Keeps the inflated page view and its image view, so a cached page can be bound again without
     * another findViewById.
     */
    private static class BannerAdViewHolder {
        View itemView;
        WebImageProxyView bannerImage;

        BannerAdViewHolder(View itemView) {
            this.itemView = itemView;
            this.bannerImage = itemView.findViewById(R.id.banner_image);
        }
    }
}
