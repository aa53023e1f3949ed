/*
 * Builds the share panel for an invitation image and decides what happens when an item in it is
 * tapped. getShareItems fills the inherited shareModels list through initShareModels and returns
 * it; the builder hook lays out spacers plus a save-to-local item, with no labels. When an item is
 * chosen, shouldSendShare puts the image path into the share message, and for the save item it
 * stores the image itself and stops the normal send. setImagePath2 must be called before a tap, or
 * nothing is sent or saved.
 */
package invitation.ui;

import preview.SaveImageHelper2;

import android.text.TextUtils;

import app.context.AppContext;

import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;

import share.presenter.BaseSharePresenter;
import share.presenter.ShareMenuBuilder;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import share.model.ShareMessage;
import share.model.ShareModel;
import share.SaveImageShare;

public class InvitationShareHelper extends BaseSharePresenter{
    private String imagePath;
    private int itemWidth;

    public InvitationShareHelper(BaseActivity activity) {
        super(activity);
    }

    public List getShareItems(){
        onShareStarted();
        initShareModels();
        return shareModels;
    }

    public void setImagePath2(String path){
        this.imagePath = path;
    }

    public void setItemWidth(int width){
        this.itemWidth = width;
    }

    @Override
    protected void onBeforeShare(ShareModel shareModel) {

    }

    @Override
    public void onShareStarted() {

    }

    @Override
    protected List createCustomModels(ShareMenuBuilder builder) {
        return new ArrayList();
    }

    @Override
    protected List createShareModels(ShareMenuBuilder builder) {
        return builder.addSpacer().addSpacerAlt().addSpacerTwo()
                .addSpacerThree()
                .addSaveLocal(null)
                .setTextVisible(false)
                .setItemWidth(itemWidth <= 0 ? this.getActivity().getResources().getInteger(R.integer.invitation_page_share_item_width) : itemWidth)
                .build();
    }

    @Override
    protected boolean shouldSendShare(ShareModel shareModel, ShareMessage shareMessage) {
        // An empty or null path ends the send here, before the message is touched, for every item
        // including save.
        if (TextUtils.isEmpty(imagePath)) {
            return false;
        }
        // The message is filled before the save check, so it already carries the path whichever
        // branch follows.
        getShareMessage().setImagePath(imagePath);
        getShareMessage().setExtendData(imagePath);
        getShareMessage().setMessageType(2);

        // Saving locally is handled here instead of going through the share flow
        if (shareModel.getShareImpl() instanceof SaveImageShare) {
            if (!TextUtils.isEmpty(imagePath)) {
                // The image is written as jpg through the application context, so it does not
                // depend on the activity staying alive.
                SaveImageHelper2.saveImage(AppContext.getApplication(), imagePath, "jpg");
                ToastUtils.showResourceDefault(R.string.vst_string_signin_daily_signin_save_pic_success);
            }
            return false;
        }
        return true;
    }
}
