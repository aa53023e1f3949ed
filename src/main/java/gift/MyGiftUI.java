/*
 * Shows the current user's gifts in a grid, with rows that open the ranking, notification and
 * generator screens and a header menu for gift details and giving records. updateGift rebuilds the
 * grid from GiftManager for the master id: flower gifts sorted in descending order first, then the
 * sorted gift list. It runs at start and on three of the registered messages. onInitData also
 * queries the master's gifts and cancels the gift notification. The red dot follows
 * NotifySettings.isGift() on every resume and on the remaining message.
 */
package gift;

import gift2.GiftManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.GridView;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;
import common.widget.PopupMenu;

import gift.adapter.GiftCommonAdapter;
import gift.model.Gift;

import java.util.Collections;
import java.util.List;

import app.request.GiftRequests;

import app.analytics.NotificationHelper;

import app.prefs.NotifySettings;

import logging.Logger2;

public class MyGiftUI extends BaseActivity implements View.OnClickListener {

    private View mGiftNotifyRedDot;

    private GiftCommonAdapter mGiftAdapter;

    /**
     * Registered in onInitData; handleMessage maps each id to either a grid reload or a red-dot
     * refresh.
     */
    private int[] mMsg = new int[]{40150009,
            40150002,
            40150005,
            40000024};

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyGiftUI.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_my_gift);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40150002:
                updateGift();
                break;
            case 40000024:
                refreshRedDots();
                break;
            case 40150005:
                updateGift();
                break;
            case 40150009:
                // Reloads only when arg1 is 0 and arg2 equals the current master id, so messages
                // about other users leave the grid alone.
                if (msg.arg1 == 0 && msg.arg2 == MasterManager.getMasterId()) {
                    updateGift();
                }
                break;
        }
        return false;
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.TEXT);
        getHeader().getTitleText().setText(R.string.gift);
        getHeader().getRightTextButton().setText(R.string.vst_string_gift_record);
        mGiftNotifyRedDot = findViewById(R.id.gift_notify_red_dot);
        GridView gridView = (GridView) $(R.id.gift_grid_view);

        mGiftAdapter = new GiftCommonAdapter(this);
        mGiftAdapter.setShowCount(true);
        gridView.setAdapter(mGiftAdapter);

        findViewById(R.id.gift_rank_layout).setOnClickListener(this);
        findViewById(R.id.gift_notify_layout).setOnClickListener(this);
        findViewById(R.id.gift_generate_layout).setOnClickListener(this);
    }

    @Override
    protected void onInitData() {
        registerMessages(mMsg);

        // Gifts GiftManager already holds are shown immediately, before the query below is sent.
        updateGift();

        GiftRequests.queryUserGift(MasterManager.getMasterId());

        // Opening this screen clears any pending gift notification.
        NotificationHelper.cancelGiftNotification();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the dot reflects changes made while another screen was in
        // front.
        refreshRedDots();
    }

    private void updateGift() {
        // The sort runs on the list exactly as returned, without a local copy.
        List loveTalkGifts = GiftManager.getFlowerGiftsOf(MasterManager.getMasterId(), false);
        try {
            Collections.sort(loveTalkGifts, Gift.sDescComparator);
        } catch (IllegalArgumentException e) {
            Logger2.exception(e, "pengpeng", true);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Flower gifts come first and the getSortedGifts list is appended after them; nothing
        // removes items present in both.
        mGiftAdapter.getItems().clear();
        mGiftAdapter.getItems().addAll(loveTalkGifts);
        mGiftAdapter.getItems().addAll(GiftManager.getSortedGifts(MasterManager.getMasterId(), true, false));
        mGiftAdapter.notifyDataSetChanged();
    }

    private void refreshRedDots() {
        // GONE rather than INVISIBLE, so a hidden dot takes no space.
        mGiftNotifyRedDot.setVisibility(NotifySettings.isGift() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onHeaderRightButtonClick(View view) {
        String info = getString(R.string.vst_string_gift_details);
        String record = getString(R.string.vst_string_gift_giving_records);
        String[] items = {info, record};
        PopupMenu popupMenu = new PopupMenu(this, items);
        // The chosen entry is matched by its text: tapping index 1 gives the giving-records string
        // and opens GiftGiveDetailsUI.
        popupMenu.setItemClickListener((dialog, which) -> {
            if (items[which].equals(getString(R.string.vst_string_gift_details))) {
                GiftDetailsUI.startActivity(getContext());
            } else if (items[which].equals(getString(R.string.vst_string_gift_giving_records))) {
                GiftGiveDetailsUI.startActivity(getContext());
            }
        });
        popupMenu.showAtAnchor(view);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id for the three rows given this listener in onInitView.
        int id = v.getId();
        if (id == R.id.gift_rank_layout) {
            GiftRankListUI.startActivity(this);
        } else if (id == R.id.gift_notify_layout) {
            GiftNotifyUI.startActivity(MyGiftUI.this);
        } else if (id == R.id.gift_generate_layout) {
            GiftGeneratorUI.startActivity(MyGiftUI.this);
        }
    }
}
