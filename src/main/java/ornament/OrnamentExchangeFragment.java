/*
 * Builds a fragment with a transparent header, a flying-ornament effect view and two tab pages
 * backed by an OrnamentPagerAdapter for the ornament type from the "type" argument. onCreateView
 * registers three message ids, then initView wires the views and tabs before initData sets the
 * pager adapter and calls PaymentApi.queryExchgCertInfo. handleMessage reacts to those ids by
 * repeating that query, by showing or hiding the tabs together with paging, or by replaying or
 * stopping the fly effect. The static curTab tracks the selected page. onDestroyView stops the
 * effect, clears the store selection and reports new ornaments.
 */
package ornament;

import app.gift.ImageLoader2;
import app.request.PaymentApi;
import ornament.cache.OrnamentHelper;
import ornament.cache.OrnamentProviderRegistry;
import ornament.cache.UsableOrnamentCache;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.widget.ViewPagerEx;
import cn.velmeria.lmkit.widget.tablayout.YwTabLayout;
import cn.velmeria.pengpeng.R;

import common.ui.BaseFragment;
import common.adapters.YWFragmentPagerAdapter;
import common.ui.HeaderViewMode;

import java.util.ArrayList;
import java.util.List;

import ornament.model.Store;
import ornament.widget.HomeSpecialEffectsView;
import ornament.widget.OrnamentFlyView;

public class OrnamentExchangeFragment extends BaseFragment {

    private View mView;

    private int mOrnamentType;

    private LinearLayout tabContainer;
    private ViewPagerEx viewPager;

    /**
     * Message ids registered in onCreateView; handleMessage has a case for each of them.
     */
    private static final int[] mMsg = {
            40090003,
            40300001,
            40300008,
    };

    private OrnamentFlyView mOrnamentFlyView;
    private HomeSpecialEffectsView homeSpecialEffectsView;

    /**
     * Static, so its value outlives any one instance; it is reset to 0 in every onCreateView and
     * updated on each page selection.
     */
    public static int curTab = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        curTab = 0;
        registerMessages(mMsg);
        mView = inflater.inflate(R.layout.layout_ornament_exchange_framgnet, null);
        // getArguments must be non-null here; a missing "type" key yields 0.
        mOrnamentType = getArguments().getInt("type");
        // initView must come first, because initData sets the adapter on the viewPager that
        // initView finds.
        initView();
        initData();
        return mView;
    }

    OrnamentPagerAdapter fragmentFactory;

    private void initData() {
        List list = new ArrayList<>(2);
        list.add(getString(R.string.vst_string_mall_exclusive));
        list.add(getString(R.string.self_exchange_limit));
        fragmentFactory = new OrnamentPagerAdapter(list, mOrnamentType);
        viewPager.setAdapter(new YWFragmentPagerAdapter(getChildFragmentManager(), fragmentFactory));
        // The offscreen limit equals the tab count of 2, so both pages stay alive while switching.
        viewPager.setOffscreenPageLimit(list.size());
        viewPager.setCurrentItem(0, false);
        PaymentApi.queryExchgCertInfo();
    }

    @Override
    public void onHeaderLeftButtonClick(View view) {
        super.onHeaderLeftButtonClick(view);
        // Finishes the hosting activity after the base handling.
        getActivity().finish();
    }

    @Override
    public void onHeaderRightButtonClick(View view) {
        super.onHeaderRightButtonClick(view);
        // Opens MyOrnamentUI with from 18 and select 0, subject to its network check.
        MyOrnamentUI.startActivity(getContext(), 18);
    }

    private Store getStore() {
        return OrnamentHelper.getStore();
    }

    public void initView() {
        initHeader(mView, HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        mView.findViewById(R.id.common_header_left_icon_btn).setRotation(getResources().getInteger(R.integer.angle_rtl_180));
        tabContainer = mView.findViewById(R.id.tab_container);
        viewPager = mView.findViewById(R.id.view_pager);
        // Paging starts disabled; the 40300001 case enables it only when goods ornaments exist.
        viewPager.setPagingEnabled(false);
        // The container is cleared first, so it ends up holding exactly one tab layout.
        tabContainer.removeAllViews();
        YwTabLayout tabLayout = (YwTabLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_tab_ornament_ex, tabContainer, false);
        tabLayout.setupWithViewPager(viewPager);
        tabContainer.addView(tabLayout);
        mOrnamentFlyView = mView.findViewById(R.id.ornament_fly_view);
        homeSpecialEffectsView = mView.findViewById(R.id.profileHomeSpecialEffectsView);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                curTab = position;
            }
        });

        getHeader().getRightTextButton().setText(R.string.ornament_mine);
        getHeader().getRightTextButton().setVisibility(View.VISIBLE);
        getHeader().getTitleText().setText(R.string.vst_string_mall_exclusive);
        getHeader().getTitleText().setTextColor(Color.WHITE);
        getHeader().getRightTextButton().setTextColor(getResources().getColor(R.color.white));
        getHeader().getLeftIconButton().setImageResource(R.drawable.common_exit_icon_normal);
        getHeader().getContainer().setBackgroundColor(Color.TRANSPARENT);

        ImageLoader2.userCardLoader().loadUserCard(getActivity(), mOrnamentType, R.id.layout_usercard);

        // Deferred through the handler, so the effect starts after view creation continues. It
        // plays the id UsableOrnamentCache returns for type 3.
        getHandler().post(() -> ImageLoader2.flyEffectLoader().play(UsableOrnamentCache.getOrnamentIdByType(3),
                mOrnamentFlyView, getViewLifecycleOwner(), homeSpecialEffectsView));
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40090003:
                PaymentApi.queryExchgCertInfo();
                break;
            case 40300001:
                // Tabs and paging are turned on together only when getGoodsOrnaments(10) returns a
                // non-empty list; null or empty hides the tabs and locks the pager.
                List goodsOrnaments = OrnamentProviderRegistry.instance.getGoodsOrnaments(10);
                if (goodsOrnaments != null && !goodsOrnaments.isEmpty()) {
                    tabContainer.setVisibility(View.VISIBLE);
                    viewPager.setPagingEnabled(true);
                } else {
                    tabContainer.setVisibility(View.GONE);
                    viewPager.setPagingEnabled(false);
                }
                break;
            case 40300008:
                // Acts only when arg1 equals the master id. An ornament id of 0 stops the fly view
                // and resets the effects view instead of playing.
                if (msg.arg1 == MasterManager.getMasterId()) {
                    int ornamentId = UsableOrnamentCache.getOrnamentIdByType(3);
                    if (ornamentId != 0) {
                        ImageLoader2.flyEffectLoader().play(ornamentId, mOrnamentFlyView, getViewLifecycleOwner(), homeSpecialEffectsView);
                    } else {
                        mOrnamentFlyView.stop();
                        homeSpecialEffectsView.resetOnUiThread();
                    }
                }
                break;
        }
        // Returns false after every case.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The store selection for this fragment's type is cleared only when a store exists, but
        // new ornaments are reported either way.
        stopFly();
        if (getStore() != null){
            getStore().setSelectedOrnament(null);
            getStore().select(mOrnamentType, null);
        }
        OrnamentHelper.reportNewOrnaments();
    }

    private void stopFly() {
        if (mOrnamentFlyView != null) {
            mOrnamentFlyView.stop();
        }
        if (homeSpecialEffectsView != null) {
            homeSpecialEffectsView.resetOnUiThread();
        }
    }

    private void setProgress() {

    }

}
