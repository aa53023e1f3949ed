/*
 * Screen for combining owned gifts into a new gift. onInitView builds the views and must run
 * before onInitData, which registers the message codes, fills the grid from GiftCache and asks for
 * a fresh generator list. The adapter's selected gift id is the shared state: updateGenerateLayout
 * looks up its generator and sets mMaxCount and the quantity field, and then updateGenerateHave
 * and updateGenerateCount refresh the owned-material text and the button state. The button
 * confirms the materials in a dialog before the exchange request is sent. handleMessage re-renders
 * the screen or closes it as results arrive.
 */
package gift;

import app.gift.ImageLoader2;
import app.request.GiftRequests;
import gift2.GiftCache;
import gift2.GiftManager;
import logging.Logger2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.lmkit.utils.Combo2;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import gift.adapter.GiftCommonAdapter;
import gift.model.Gift;
import gift.model.GiftBean;
import gift.model.GiftGenerator;
import gift.widget.GiftGeneratorMaterialLayout;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 礼物合成
 */
public class GiftGeneratorUI extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private GiftGeneratorMaterialLayout mMaterialLayout;
    private TextView mMaterialHave;
    private EditText mGiftNumEdit;
    private WebImageProxyView mGiftIcon;
    private Button mGenerate;
    private GridView mGridView;
    private GiftCommonAdapter mGiftAdapter;

    /**
     * Message codes registered in onInitData; each one is a case in handleMessage.
     */
    private int[] mMsg;
    /**
     * Largest count GiftManager reports can be combined for the selected gift; both the button
     * state and the click check compare the typed count against it.
     */
    private int mMaxCount;

    {
        mMsg = new int[]{
                40150010,
                40150009,
                40150006,
                40150002
        };
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, GiftGeneratorUI.class));
    }

    private void updateGenerateHave() {
        // When the selection has no generator, the material text keeps its old value, but the
        // count and button are still updated.
        GiftGenerator generator = GiftCache.getGenerator(mGiftAdapter.getSelectedGiftId());
        if (generator != null) {
            mMaterialHave.setText(buildMaterialsHaveText(generator));
        }
        updateGenerateCount();
    }

    private void updateGenerateCount() {
        int count = getGenerateCount();
        mMaterialLayout.updateCounts(count);
        // Example: with mMaxCount 0 the count is at least 1, so the button is disabled; with
        // mMaxCount 5, typing 6 disables it and typing 5 enables it.
        mGenerate.setEnabled(count <= mMaxCount);
    }

    private int getGenerateCount() {
        int count = 0;
        try {
            // Empty or non-numeric text throws and leaves count at 0, and the check below turns
            // that into 1, as it does for a typed 0.
            count = Integer.valueOf(mGiftNumEdit.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (count == 0) {
            count = 1;
        }
        return count;
    }

    private void updateGenerateLayout() {
        GiftGenerator generator = GiftCache.getGenerator(mGiftAdapter.getSelectedGiftId());
        // With no generator for the selected id, the first grid item is selected and the method
        // runs again; an empty grid leaves the layout unchanged.
        if (generator == null) {
            if (!mGiftAdapter.getItems().isEmpty()) {
                mGiftAdapter.setSelectedGiftId(mGiftAdapter.getItems().get(0).getGiftId());
                updateGenerateLayout();
            }
            return;
        }

        mMaterialLayout.setMaterials(generator.getMaterials());
        ImageLoader2.getInstance().loadGiftImage(generator.getGiftID(), "m",mGiftIcon);

        GiftCache.getGiftBean(generator.getGiftID());

        // 默认填入可合成的最大数量，不能合成时显示1
        mMaxCount = GiftManager.getMaxComboCount(generator.getGiftID());
        // Setting the text fires the watcher added in onInitView, so updateGenerateCount runs once
        // there and again through updateGenerateHave.
        mGiftNumEdit.setText(mMaxCount > 0 ? String.valueOf(mMaxCount) : "1");
        updateGenerateHave();
    }

    private void updateGenerateGrid() {
        List<GiftGenerator> mTempGenerators = GiftCache.getGenerators();
        List<Gift> generatorGifts = new ArrayList<>();
        for (GiftGenerator g : mTempGenerators) {
            // 数量固定为1
            generatorGifts.add(new Gift(g.getGiftID(), 1));
        }

        // filterFlowers splits the gifts into two lists; after each is sorted, the first list is
        // shown ahead of the second.
        Combo2<List<Gift>, List<Gift>> combo = GiftCache.filterFlowers(generatorGifts);

        // Collections.sort can throw IllegalArgumentException when a comparator breaks its
        // contract; the error is logged and reported, and the grid is still filled in whatever
        // order the lists then have.
        try {
            Collections.sort(combo.getV1(), Gift.sAscComparator);
            Collections.sort(combo.getV2(), Gift.sAscComparator);
        }catch (IllegalArgumentException e){
            Logger2.exception(e, "pengpeng", true);
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        mGiftAdapter.getItems().clear();
        mGiftAdapter.getItems().addAll(combo.getV1());
        mGiftAdapter.getItems().addAll(combo.getV2());
        mGiftAdapter.notifyDataSetChanged();

        // 合成列表为空时清除选中
        if (generatorGifts.isEmpty()) {
            mGiftAdapter.setSelectedGiftId(-1);
        }
        // An empty generator list also disables the quantity field, and the updateGenerateLayout
        // call that follows finds no generator and no items and returns.
        mGiftNumEdit.setEnabled(!generatorGifts.isEmpty());
        updateGenerateLayout();
    }

    private String buildMaterialsHaveText(GiftGenerator generator) {
        // Example: for materials A and B, with three A owned and no B, the result is the tips text
        // followed by "AX3、BX0"; each entry gets a trailing "、" and the last one is removed at the
        // end.
        StringBuilder builder = new StringBuilder(getString(R.string.gift_generator_has_material_tips));
        List<Gift> gifts = GiftManager.getUserGifts(MasterManager.getMasterId());
        for (Gift gift : generator.getMaterials()) {
            GiftBean giftBean = GiftCache.getGiftBean(gift.getGiftId());
            // Materials without a GiftBean are left out of the text.
            if(giftBean == null){
                continue;
            }
            builder.append(giftBean.getGiftName()).append("X");
            boolean exist = false;
            for(Gift g : gifts){
                if(g.getGiftId() == gift.getGiftId()){
                    exist = true;
                    builder.append(g.getGiftCount());
                    break;
                }
            }
            // A material the user does not own is shown with a count of 0.
            if(!exist){
                builder.append("0");
            }
            builder.append("、");
        }
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    private String buildWillUseMaterialsText(GiftGenerator generator, int count) {
        StringBuilder builder = new StringBuilder(getString(R.string.gift_generator_will_use_material_tips_1));
        for (Gift gift : generator.getMaterials()) {
            GiftBean giftBean = GiftCache.getGiftBean(gift.getGiftId());

            // Each material amount is its per-gift count times the requested count, so 2 per gift
            // and a count of 3 gives 6.
            builder.append(gift.getGiftCount() * count);
            if (giftBean != null) {
                builder.append(giftBean.getGiftName()).append("、");
            }else {
                Logger2.error("GiftInfoManager.getGiftBean is null, gift.getGiftID = " + gift.getGiftId());
                // An empty string signals failure: onClick then refreshes the shop list and shows
                // an error instead of the confirm text.
                return "";
            }
        }
        // Drops the "、" after the last material before the result part is added.
        builder.deleteCharAt(builder.length() - 1);
        builder.append(getString(R.string.vst_string_gift_exchange_tip2));
        GiftBean generatorBean = GiftCache.getGiftBean(generator.getGiftID());
        // The result part names the requested count and the combined gift, which ends the
        // question.
        builder.append(count);
        if (generatorBean != null) {
            builder.append(generatorBean.getGiftName()).append("?");
        }else {
            Logger2.error("GiftInfoManager.getGiftBean is null, generator.getGiftID = " + generator.getGiftID());
            return "";
        }
        return builder.toString();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the item from the grid's adapter; a null item leaves the selection as it is.
        Gift gift = (Gift) parent.getAdapter().getItem(position);
        if (gift != null) {
            mGiftAdapter.setSelectedGiftId(gift.getGiftId());
            mGiftAdapter.notifyDataSetChanged();
            updateGenerateLayout();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mGenerate) {
            // The checks run in order: a selected generator, then the count against mMaxCount, and
            // only after both the confirm dialog.
            GiftGenerator generator = GiftCache.getGenerator(mGiftAdapter.getSelectedGiftId());
            if (generator == null) {
                showToast(R.string.vst_string_gift_generator_choose_tips);
                return;
            }

            // count is final, so the dialog's button lambda sends the same count that the confirm
            // text showed.
            final int count = getGenerateCount();
            if (count > mMaxCount) {
                showToast(R.string.gift_generator_gift_not_enough);
                return;
            }

            AlertDialogEx.Builder builder = new AlertDialogEx.Builder(this);
            builder.setTitle(R.string.common_prompt);
            String materialsText = buildWillUseMaterialsText(generator, count);
            if (!TextUtils.isEmpty(materialsText)) {
                builder.setMessage(materialsText);
                builder.setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> GiftRequests.exchangeGift(generator.getGiftID(), count));
            } else {
                // A missing GiftBean empties the confirm text, so the shop list is asked to
                // refresh and the dialog shows an error with an empty OK handler.
                GiftCache.refreshShopList(false);
                builder.setMessage(R.string.failed_to_get_generator_params);
                builder.setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> {
                });
            }
            // The null listener gives the cancel button no action of its own.
            builder.setNegativeButton(R.string.common_cancel, null);
            builder.create().show();
        }
    }

    @Override
    protected boolean handleMessage(Message msg) {
        // Each case is a code registered from mMsg, and every path returns false.
        switch (msg.what) {
            // This case rebuilds the whole grid and selection, while 40150002 only refreshes the
            // owned-material text and the button.
            case 40150006:
                updateGenerateGrid();
                break;
            case 40150002:
                updateGenerateHave();
                break;
            case 40150010:
                // An arg1 of 0 counts as success: a toast, a request to re-query the user's gifts,
                // and the screen closes; any other value shows the failure toast and keeps the
                // screen open.
                if (msg.arg1 == 0) {
                    showToast(R.string.vst_string_gift_generator_success);
                    // 更新我的礼物拥有列表
                    GiftRequests.queryUserGift(MasterManager.getMasterId());
                    finish();
                } else {
                    showToast(R.string.vst_string_gift_generator_fail);
                }
                break;
            case 40150009:
                // The owned-material text is refreshed only when arg1 is 0 and arg2 matches the
                // current user's id.
                if (msg.arg1 == 0 && msg.arg2 == MasterManager.getMasterId()) {
                    updateGenerateHave();
                }
                break;
        }
        return false;
    }

    @Override
    public void onHeaderRightButtonClick(View v) {
        // 显示介绍对话框
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ui_gift_exchange_help, null);
        // The help layout goes into a dimmed dialog that closes on a touch outside it.
        Dialog dialog = new Dialog(getContext(), R.style.DimDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_gift_generator);
    }

    @Override
    protected void onInitData() {
        registerMessages(mMsg);
        // The grid is filled from whatever GiftCache already holds before the new generator list
        // is requested.
        updateGenerateGrid();
        // 请求合成列表
        GiftCache.refreshGenerators();
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.ICON);
        getHeader().getTitleText().setText(R.string.vst_string_gift_generate);
        getHeader().getRightIconButton().setImageResource(R.drawable.icon_coin_ui_help);

        mMaterialLayout = (GiftGeneratorMaterialLayout) $(R.id.gift_generator_material_container);
        mMaterialHave = (TextView) $(R.id.gift_generator_material_have);
        mGiftNumEdit = (EditText) $(R.id.gift_generator_num);
        mGiftIcon = (WebImageProxyView) $(R.id.gift_generator_gift_icon);
        mGenerate = (Button )$(R.id.gift_generate);

        mGridView = (GridView) $(R.id.gift_generator_grid_view);

        mGiftAdapter = new GiftCommonAdapter(this);
        mGiftAdapter.setClickable(false);
        mGiftAdapter.setShowCount(false);
        mGridView.setAdapter(mGiftAdapter);

        mGridView.setOnItemClickListener(this);
        mGenerate.setOnClickListener(this);
        // Every edit of the quantity checks the counts and the button against mMaxCount again.
        mGiftNumEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateGenerateCount();
            }
        });
    }
}
