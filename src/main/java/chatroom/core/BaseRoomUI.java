package chatroom.core;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewStub;

import android.os.Message;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import chatroom.core.model.Room;
import chatroom.core.viewmodels.RoomSkinViewModel;
import chatroom.skin.model.SkinConfig;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;
import common.ui.BasePresenter;
import common.ui.UIBindingFragment;
import app.gift.ImageLoader2;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomManagerHub;
import app.chatroom.room.RoomUIManager;
import app.chatroom.skin.ChatRoomSkinManager;
import app.skin.SkinnableGroup;
import app.skin.SkinnableGroupHelper;

import java.util.List;

/**
 * 房间基类，房间 fragment 的父类
 *
 */
public abstract class BaseRoomUI<P extends BasePresenter, VDB extends ViewDataBinding>
        extends UIBindingFragment<P, VDB>
        implements SkinnableGroup {

    public DisplayOptions mNoShareBlurAvatarDisplayOpts;
    @Nullable
    public DisplayOptions mNoBlurAvatarOpts;
    protected boolean mIsOwner;
    /**
     * 房间信息
     */
    @Nullable
    protected Room mRoom;
    private LiveData<LifecycleOwner> viewLifecycleOwnerLiveData;

    /**
     * 获取房间信息
     *
     * @return 房间信息
     */
    @Nullable
    public Room getRoom() {
        return mRoom;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // 主题随生命周期自动管理
        this.viewLifecycleOwnerLiveData = getViewLifecycleOwnerLiveData();
        // A new view lifecycle owner is emitted each time the view is created. The skin observer
        // is therefore rebound for each view and removed with it in onDestroyView, instead of
        // stacking on the fragment across view recreation.
        this.viewLifecycleOwnerLiveData.observe(this, viewLifecycleOwner -> {
            bindSkinLiveData(viewLifecycleOwner, RoomUIManager.getRoomTheme());
        });
        // 根据新的 skin 切换主题
        this.getViewModel(RoomSkinViewModel.class).getRoomSkinLiveData().observe(this, skinManager -> {
            // This is null between onDestroyView and the next onCreateView. A skin change during
            // that gap is not bound here; the next view binds RoomUIManager.getRoomTheme() instead.
            LifecycleOwner viewLifecycleOwner = this.viewLifecycleOwnerLiveData.getValue();
            if (viewLifecycleOwner != null) bindSkinLiveData(viewLifecycleOwner, (ChatRoomSkinManager) skinManager);
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mNoBlurAvatarOpts = ImageLoader2.getAvatarLoader().getNoBlurOptions();

        mNoShareBlurAvatarDisplayOpts = new DisplayOptions();
        mNoShareBlurAvatarDisplayOpts.setScaleType(DisplayScaleType.CENTER_CROP);
        mNoShareBlurAvatarDisplayOpts.setPlaceholderImageResID(R.drawable.music_room_empty_img);
        mNoShareBlurAvatarDisplayOpts.setFailureImageResID(R.drawable.music_room_empty_img);

        // This snapshot is taken once per fragment creation, so later owner changes are not
        // reflected.
        mIsOwner = ChatRoomManager.isOwnerId(MasterManager.getMasterId());
    }

    /**
     * Does nothing while the room is muted. overridePendingTransition must follow finish() to
     * replace the exit animation with the slide-down one.
     */
    protected void minimize() {
        if (!ChatRoomManager.isMuted()) {
            RoomUIManager.setBackgroundAndFlush(true);
            RoomManagerHub.getChatManager().clearCommonExpressions();
            RoomUIManager.setRoomOpen(true);
            if (getActivity() != null) {
                getActivity().finish();
                getActivity().overridePendingTransition(0, R.anim.push_room_down_out);
            }
        }

    }

    /**
     * A null manager, or a manager without skin LiveData, binds nothing.
     */
    private void bindSkinLiveData(
            @NonNull LifecycleOwner viewLifecycleOwner,
            @Nullable ChatRoomSkinManager skinManager
    ) {
        LiveData<SkinConfig> skinConfigLiveData = null;
        if (skinManager != null)
            skinConfigLiveData = skinManager.getSkinConfigLiveData();

        if (skinConfigLiveData != null)
            skinConfigLiveData.observe(viewLifecycleOwner, this::applySkin);
    }

    /**
     * The room's sub-presenters keep a message for later while the room screen is not the one in
     * front (the reconnect and the minimized room): true when the message was kept, false when the
     * presenter must handle it now.
     */
    @Override
    public boolean stashMessage(@NonNull Message message, boolean deduplicate) {
        return super.stashMessage(message, deduplicate);
    }

    /**
     * True once the view stub with this id has been inflated (the id no longer names a ViewStub);
     * the presenters inflate it with inflateViewStubIfNeed and try again when this is false.
     */
    public boolean checkViewStub(int stubId) {
        return getView() != null && !($(stubId) instanceof ViewStub);
    }

    /**
     * Shows a room notice: a title, a message and one button that only closes the dialog. The room
     * presenters call it with texts the room state handed over.
     */
    public void showMessageDialog(String title, String message, String buttonText) {
        if (getActivity() == null) {
            return;
        }
        new AlertDialogEx.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, null)
                .create()
                .show();
    }

    @Override
    public void applySkin(@NonNull SkinConfig supportedSkinConfig) {
        SkinnableGroupHelper.applySkinToGroup(this, supportedSkinConfig);
    }

    @Override
    @NonNull
    public abstract List getSkinnables();

    @Override
    public abstract void applySkinSelf(SkinConfig newSkinConfig);
}
