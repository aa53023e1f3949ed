/*
 * Shows one series of gift products in a horizontal RecyclerView, under a header with the series
 * name, a reward icon and a lock panel. showEditableSeries and showReadOnlySeries each install a
 * fresh layout manager and push the list and selection into GiftSeriesSelectAdapter. Both then
 * post updateMoreArrows to run after layout. Only the editable path updates seriesId and binds the
 * lock and series info. seriesId is the shared guard: every async load captures it and discards
 * its result if another series has been shown since. Product taps toggle the adapter's selection
 * and tell GiftSelectListener whether a product is still selected.
 */
package gift.widget;

import app.context.AppContext;

import toast.ToastUtils;

import app.gift.ImageLoader2;

import gift2.GiftCache;

import ornament.cache.OrnamentCache2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.web.GiftWebApi;
import api.web.HttpResult;
import api.web.ResultCallback;

import bubble.BubbleCache;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.utils.CallbackCache;
import cn.velmeria.pengpeng.R;

import gift.adapter.GiftSeriesSelectAdapter;
import gift.model.BadgeBean;
import gift.model.GiftProduct;
import gift.model.SeriesInfo;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.List;

import ornament.model.beans.Ornament;

import shop2.GoodsItem;

/**
 * 送禮物選擇視圖-系列禮物
 */

public class SeriesGiftSelectView extends FrameLayout {
    private TextView tagText;
    private WebImageProxyView seriesIcon;
    private TextView infoText;
    private RelativeLayout lockLayout, claimLayout;

    RecyclerView recyclerView;
    GiftSeriesSelectAdapter adapter;
    ImageView startMoreView, endMoreView;
    GiftSelectListener listener;

    /**
     * Id of the series currently shown. It stays 0 until showEditableSeries receives a non-empty
     * list. Async callbacks compare their captured id against it to drop stale results.
     */
    private int seriesId = 0;

    public SeriesGiftSelectView(@NonNull Context context) {
        this(context, null);
    }

    public SeriesGiftSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeriesGiftSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every constructor chains here, so the layout is inflated and wired exactly once per
     * instance.
     */
    public SeriesGiftSelectView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.layout_gift_series_select, this);

        tagText = findViewById(R.id.series_tag);
        seriesIcon = findViewById(R.id.iv_series_xz_icon);
        infoText = findViewById(R.id.tv_series_info);

        lockLayout = findViewById(R.id.rl_series_lock);
        claimLayout = findViewById(R.id.rl_series_hz);

        claimLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
            }
        });
        lockLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Tapping the lock panel only shows a toast and does not change any state.
                ToastUtils.showTextDefault((AppContext.getString2(R.string.vst_string_gift_no_all_unluck)));
            }
        });

        startMoreView = findViewById(R.id.iv_series_start_more);
        endMoreView = findViewById(R.id.iv_series_end_more);

        recyclerView = findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Any scroll state change hides both arrows. Only the updateMoreArrows post after a new
        // list is shown brings the end arrow back.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                hideStartMore();
                hideEndMore();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        // The selection is toggled before the listener runs, so canSendGift reflects the adapter's
        // state after the tap rather than before it.
        adapter = new GiftSeriesSelectAdapter(new GiftSeriesSelectAdapter.ProductClickListener() {
            @Override
            public void onProductClick(GiftProduct product) {
                setCurSelect(product);
                if (listener != null) {
                    listener.onGiftSelected(product, adapter.getSelectedProduct() != null);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Compares the visible positions with the item count. For example, with 10 items and positions
     * 0–4 visible, the start arrow is hidden and the end arrow shown; with 5–9 visible, the end
     * arrow is hidden. If nothing is laid out, both positions are -1, which requests both arrows.
     * An empty adapter leaves the arrows unchanged. showStartMore has an empty body, so the start
     * arrow never appears.
     */
    private void updateMoreArrows() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int firstItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        int lastItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        int totalItem = ((LinearLayoutManager) layoutManager).getItemCount();

        if (totalItem > 0) {
            if (firstItem != 0) {
                showStartMore();
            } else {
                hideStartMore();
            }

            if (lastItem != totalItem - 1) {
                showEndMore();
            } else {
                hideEndMore();
            }
        }
    }

    /**
     * Prefers the show name and falls back to the series name. Null info or two empty names give
     * an empty string.
     */
    private String getSeriesDisplayName(SeriesInfo info) {
        if (info == null) {
            return "";
        }

        String result = "";
        if (!TextUtils.isEmpty(info.getShowName())) {
            result = info.getShowName();
        } else if (!TextUtils.isEmpty(info.getSeriesName())) {
            result = info.getSeriesName();
        }

        return result;
    }

    private void hideEndMore() {
        if (endMoreView != null && endMoreView.getVisibility() != GONE) {
            endMoreView.setVisibility(GONE);
        }
    }

    private void hideStartMore() {
        if (startMoreView != null && startMoreView.getVisibility() != GONE) {
            startMoreView.setVisibility(GONE);
        }
    }

    private void showStartMore() {
        // 左側箭頭不需要顯示
    }


    private void showEndMore() {
        if (endMoreView != null && endMoreView.getVisibility() != VISIBLE) {
            endMoreView.setVisibility(VISIBLE);
        }
    }

    /**
     * Runs before each bind so the name text of the previous series does not remain.
     */
    private void resetSeriesTag() {
        tagText.setText("");
        ImageLoader2.getTagLoader().displayImage("", seriesIcon);
    }

    /**
     * Binds any cached SeriesInfo at once, then requests a load whose result rebinds only if the
     * series is still current. The lock panel is shown by default. It is hidden, with the "already
     * got" text, only when the last product's progress reaches its total: 5/5 unlocks, while 4/5
     * stays locked. A single-product or empty list keeps the locked state.
     */
    private void bindSeriesLock(List<GiftProduct> products) {
        // The local copy shadows the field so that the callback below compares the id this bind
        // started with against the field's value when the result arrives.
        final int seriesId = this.seriesId;

        //先重置，避免上次显示错误
        resetSeriesTag();

        //加载内存缓存
        final SeriesInfo seriesInfo = GiftCache.getSeriesInfo(seriesId);
        if (seriesInfo != null) {
            bindSeriesInfo(seriesInfo);
        }

        GiftCache.loadSeries(seriesId, new CallbackCache.Callback<SeriesInfo>() {
            @Override
            public void onCallback(boolean result, SeriesInfo info) {
                onSeriesLoaded(result, info);
            }

            private void onSeriesLoaded(boolean result, SeriesInfo info) {
                if (result && info != null) {
                    if (seriesId == SeriesGiftSelectView.this.seriesId) {
                        bindSeriesInfo(info);
                    }
                }
            }
        });
        // The locked text is set after the load request starts. The async bind changes only the
        // tag and icon, so it does not overwrite this text.
        infoText.setText(AppContext.getString2(R.string.vst_string_gift_all_unluck_get));
        lockLayout.setVisibility(View.VISIBLE);

        if (products != null && !products.isEmpty()) {
            if (products.size() <= 1) {
                //不应该会出现这种情况
            } else {
                GiftProduct lastProduct = products.get(products.size() - 1);
                if (lastProduct != null) {
                    if (lastProduct.getCurProgress() >= lastProduct.getTotalProgress()) {
                        //解锁
                        infoText.setText(AppContext.getString2(R.string.vst_string_gift_already_get));
                        lockLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Drops info belonging to a series other than the current one. Reward type 1 loads an ornament
     * icon, 2 a bubble icon, and 3 a badge queried from the web. Any other type leaves the icon as
     * it was. Each async branch checks infoSeriesId against the field again when its result
     * arrives.
     */
    private void bindSeriesInfo(SeriesInfo info) {
        if (info == null || info.getSeriesId() != this.seriesId) {
            return;
        }
        String seriesName = getSeriesDisplayName(info);
        tagText.setText(seriesName);
        int infoSeriesId = info.getSeriesId();
        if (info.getRewardType() == 1) {//饰品
            OrnamentCache2.loadOrnamentWithCallback(info.getRewardBadgeId(), new OrnamentCache2.OrnamentResultCallback() {
                @Override
                public void onResult(boolean success, int ornamentId, Ornament ornament) {
                    if (success && ornament != null && infoSeriesId == SeriesGiftSelectView.this.seriesId) {
                        // The image display is posted to the UI thread instead of running on the
                        // callback's thread.
                        Dispatcher.runOnUiThread(() -> {
                            displayBadgeIcon(ornamentId);
                        });
                    }
                }

                private void displayBadgeIcon(int badgeId) {
                    ImageLoader2.getOrnamentLoader().displayImage(badgeId, seriesIcon);
                }
            });
        } else if (info.getRewardType() == 2) {//气泡框
            final int rewardBadgeId = info.getRewardBadgeId();
            BubbleCache.load(rewardBadgeId, (success, bubbleId, goodsItem) -> {
                onBadgeResult(infoSeriesId, rewardBadgeId, success, bubbleId, goodsItem);
            });
        } else if (info.getRewardType() == 3) {//勋章
            List<Integer> list = new ArrayList<>();
            list.add(info.getRewardBadgeId());
            // The query sends a one-element list. Only the first returned bean is displayed, at
            // size "s".
            GiftWebApi.queryBadgeData(list, new ResultCallback() {
                @Override
                public void onCompleted(HttpResult httpResult) {
                    if (httpResult.isSuccess()) {
                        List<BadgeBean> beans = (List<BadgeBean>) httpResult.getObject();
                        if (beans != null && !beans.isEmpty()) {
                            BadgeBean badgeBean = beans.get(0);
                            if (badgeBean != null && infoSeriesId == SeriesGiftSelectView.this.seriesId) {
                                ImageLoader2.getBadgeLoader().displayBadge(badgeBean.getBadgeId(), "s",
                                        badgeBean.getImageLFilename(), seriesIcon, null);
                            }
                        }
                    }
                }
            });
        }
    }

    private void loadSeriesIcon(int badgeId) {
        ImageLoader2.getSeriesIconLoader().displayImage(badgeId, seriesIcon);
    }

    /**
     * Displays only when a goods item came back and the series is still current. The icon is
     * loaded by the requested reward id through the series-icon loader, on the UI thread.
     */
    private void onBadgeResult(int seriesId, int badgeId, boolean result, int bubbleId, GoodsItem goodsItem) {
        if (goodsItem != null) {
            if (seriesId == this.seriesId) {
                Dispatcher.runOnUiThread(() -> loadSeriesIcon(badgeId));
            }
        }
    }

    /**
     * Installing a new layout manager and setting the adapter again starts the list from its first
     * position. An empty or null list keeps the previous seriesId and lock panel.
     */
    public void showEditableSeries(List<GiftProduct> list, GiftProduct selectProduct) {
        claimLayout.setVisibility(VISIBLE);
        startMoreView.setVisibility(GONE);
        endMoreView.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        resetSeriesTag();

        if (list != null && !list.isEmpty()) {
            // The series id comes from the first product. The list is treated as all belonging to
            // one series.
            seriesId = list.get(0).getSeriesId();
            bindSeriesLock(list);
        }

        adapter.setReadOnly(false);
        adapter.setSelectedProduct(selectProduct);
        adapter.setProducts(list);
        adapter.notifyDataSetChanged();
        // Posted so that the visible positions are read after the RecyclerView has laid out the
        // new data, not from the previous layout.
        recyclerView.post(this::updateMoreArrows);
    }

    /**
     * Leaves seriesId, the tag, the icon and the lock panel as the last editable show set them. It
     * only hides the claim panel and switches the adapter to read-only.
     */
    public void showReadOnlySeries(List<GiftProduct> list, GiftProduct selectProduct) {
        claimLayout.setVisibility(GONE);
        startMoreView.setVisibility(GONE);
        endMoreView.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);
        adapter.setReadOnly(true);
        adapter.setSelectedProduct(selectProduct);
        adapter.setProducts(list);
        adapter.notifyDataSetChanged();
        recyclerView.post(this::updateMoreArrows);
    }

    /**
     * Toggles through the adapter and then redraws the whole list, so the previously selected item
     * is repainted as well.
     */
    public void setCurSelect(GiftProduct curProduct){
        if (adapter != null) {
            adapter.toggleSelection(curProduct);
            adapter.notifyDataSetChanged();
        }
    }

    public void setSeriesGiftSelectListener(GiftSelectListener seriesGiftSelectListener) {
        this.listener = seriesGiftSelectListener;
    }

    public interface GiftSelectListener {
        /**
         * canSendGift is true when the adapter still holds a selected product after the tap.
         */
        void onGiftSelected(GiftProduct giftProduct, boolean canSendGift);
    }
}
