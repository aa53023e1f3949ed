/*
 * Popup model for a pet level-up dialog, built on TaskPopBaseModel. The constructor registers a
 * handler with MessageProxy for the ids in mMessages, and the registration lasts until onDismiss
 * removes it. bindViewData fills the grade text and avatar from the PetLevelUpInfo and wires the
 * privilege link to open the pet level screen. Each registered message then reloads the avatar
 * icon.
 */
package pet.model;

import app.gift.ImageLoader2;

import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.pet.PetActions;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import java.lang.ref.SoftReference;

import org.json.JSONObject;

import task.model.TaskPopBaseModel;

public class PetUpgradeDialogModel extends TaskPopBaseModel {

    /**
     * These ids are registered and unregistered as one set, and handleMessage needs a case for
     * each one to react to it.
     */
    private final int[] mMessages = {40320010};
    private final UIHandler mUIHandler;
    private final PetLevelUpInfo mPetLevelUpInfo;
    /**
     * Null until bindViewData runs. Registration happens at construction, so a message that
     * arrives before binding finds no avatar and does nothing.
     */
    private WebImageProxyView mAvatar;

    public PetUpgradeDialogModel(PetLevelUpInfo petLevelUpInfo) {
        mPetLevelUpInfo = petLevelUpInfo;
        mUIHandler = new UIHandler(this);
        MessageProxy.register(mMessages, mUIHandler);
    }

    private void handleMessage(Message message) {
        switch (message.what) {
            case 40320010:
                showUpgradeViewIcon();
                break;
        }
    }

    /**
     * Loads the icon for the pet id into the avatar through ImageLoader2. It runs once on binding
     * and again on each registered message.
     */
    private void showUpgradeViewIcon() {
        if (mAvatar == null || mPetLevelUpInfo == null) {
            return;
        }
        ImageLoader2.instance().showPetIcon(mPetLevelUpInfo.getPetId(), mAvatar);
    }

    @Override
    protected boolean bindViewData(ViewGroup viewGroup) {
        mAvatar = viewGroup.findViewById(R.id.pet_upgrade_avatar);
        TextView gradeTv = viewGroup.findViewById(R.id.pet_upgrade_grade_value);
        TextView privilegeTv = viewGroup.findViewById(R.id.pet_level_privilege);
        //设置下划线
        privilegeTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //设置抗锯齿
        privilegeTv.getPaint().setAntiAlias(true);
        if (mPetLevelUpInfo != null) {
            gradeTv.setText(mPetLevelUpInfo.getGradeText());
            // Builds a new PetInfo with only the owner id (from MasterManager.getMasterId()), pet
            // id and type set, and passes it to PetActions.openPetLevel. Every other field stays
            // at its default.
            privilegeTv.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    PetInfo petInfo = new PetInfo();
                    petInfo.setOwnerId(MasterManager.getMasterId());
                    petInfo.setPetId(mPetLevelUpInfo.getPetId());
                    petInfo.setType(mPetLevelUpInfo.getPetType());
                    PetActions.openPetLevel(petInfo);
                }
            });
            showUpgradeViewIcon();
        }
        // Returns true even when mPetLevelUpInfo is null, in which case the grade text and link
        // stay unset.
        return true;
    }

    @Override
    protected boolean isShowOverFly() {
        return true;
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.pet_upgrade_dialog;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Undoes the constructor's registration, using the same ids and handler.
        MessageProxy.unregister(mMessages, mUIHandler);
    }

    @Override
    public int getTaskPopType() {
        return 0;
    }

    @Override
    public JSONObject toJsonObject() {
        return null;
    }

    @Override
    protected int getWeight() {
        return 1;
    }

    private static class UIHandler extends Handler {

        /**
         * A soft reference, so the handler does not hold the model strongly. Once the model is
         * collected, messages are dropped.
         */
        SoftReference<PetUpgradeDialogModel> mSoftReference;

        private UIHandler(PetUpgradeDialogModel model) {
            // Bound to the main looper, so handleMessage, and with it the avatar update, runs on
            // the main thread.
            super(Looper.getMainLooper());
            mSoftReference = new SoftReference<>(model);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            PetUpgradeDialogModel model = mSoftReference.get();
            if (model != null) {
                model.handleMessage(msg);
            }
        }
    }
}
