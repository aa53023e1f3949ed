/*
 * Binds one seat cell in a list of seats whose members can be marked to receive a notice. setData
 * takes either a MemberInfo, shown with its avatar and a checkbox, or any other seat, shown as an
 * empty placeholder. Tapping the avatar or checkbox flips the checkbox state and the member's
 * receive-notice flag together, and the avatar background follows the flag. Tapping the item root
 * sends empty message 1 in both cases. The member whose id equals MasterManager.getMasterId() is
 * shown but cannot be toggled.
 */
package chatroom.core.widget;

import theme.ThemeHelper;

import app.gift.ImageLoader2;
import app.gift.WebImageManager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import chatroom.core.model.IRoomSeat;
import chatroom.core.model.MemberInfo;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

/**
 * 主播麦上标记提醒的用户，不包括主播自己
 */
public class NoticeSeatView extends RelativeLayout implements View.OnClickListener {

    private WebImageProxyView avatarView;
    /**
     * This is the caller's object, not a copy, so a toggle changes the flag the caller sees. It is
     * null while an empty seat is bound.
     */
    private MemberInfo memberInfo;
    private ImageButton checkBox;

    public NoticeSeatView(Context context) {
        super(context);
        initViews();
    }

    public NoticeSeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_chat_room_notice_seat, this, true);
        avatarView = findViewById(R.id.seat_avatar);
        checkBox = findViewById(R.id.selecte_checkbox);
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == R.id.seat_avatar || resId == R.id.selecte_checkbox) {
            // The null check covers a view last bound to an empty seat, where no member is set.
            if (memberInfo != null) {
                // The new state comes from the checkbox. setData keeps the checkbox in step with
                // the member flag, so the two do not drift apart.
                boolean isSelected = !checkBox.isSelected();
                checkBox.setSelected(isSelected);
                memberInfo.setReceiveNotice(isSelected);
                avatarView.setBackgroundResource(memberInfo.isReceiveNotice() ? R.drawable.chat_room_notice_avatar_bg_selected :  R.drawable.chat_room_notice_avatar_bg_unselected);
            }
        } else if (resId == R.id.item_root) {
            MessageProxy.sendEmptyMessage(1);
        }
    }

    public void setData(IRoomSeat roomSeat) {
        if (roomSeat instanceof MemberInfo) {
            checkBox.setVisibility(View.VISIBLE);
            memberInfo = (MemberInfo) roomSeat;
            ImageLoader2.userAvatar().display(memberInfo.getUserId(), avatarView);
            checkBox.setSelected(memberInfo.isReceiveNotice());
            avatarView.setBackgroundResource(memberInfo.isReceiveNotice() ? R.drawable.chat_room_notice_avatar_bg_selected :  R.drawable.chat_room_notice_avatar_bg_unselected);
            // Enabled is set again here because a previous empty-seat binding disabled the avatar.
            avatarView.setEnabled(true);
            // Listeners are set or cleared on each bind, so a reused view does not keep toggles
            // from its previous member.
            if (memberInfo.getUserId() != MasterManager.getMasterId()) {
                checkBox.setOnClickListener(this);
                avatarView.setOnClickListener(this);
            }else {
                checkBox.setOnClickListener(null);
                avatarView.setOnClickListener(null);
                // INVISIBLE, unlike GONE for empty seats, keeps the checkbox's space so this cell
                // lines up with the others.
                checkBox.setVisibility(View.INVISIBLE);
            }
        } else {
            memberInfo = null;
            DisplayOptions options = new DisplayOptions();
            options.setScaleType(DisplayScaleType.CENTER_CROP);
            options.setPlaceholderImageResID(R.drawable.default_avatar_failed);
            options.setFailureImageResID(R.drawable.default_avatar_failed);
            options.setFadeDuration(100);
            // The placeholder image follows dark mode, and load failures fall back to the default
            // avatar image.
            if (ThemeHelper.INSTANCE.checkDarkMode(avatarView.getContext())){
                WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.chat_room_notice_seat_empty_new_night, avatarView, options);
            }else {
                WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.chat_room_notice_seat_empty_new, avatarView, options);
            }
            checkBox.setVisibility(View.GONE);
            avatarView.setSelected(false);
            // The avatar is disabled and its background cleared, so an empty seat shows no
            // selection ring.
            avatarView.setEnabled(false);
            avatarView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
        // The root listener is set for both members and empty seats.
        findViewById(R.id.item_root).setOnClickListener(this);
    }

    public void setUserName(MemberInfo memberInfo) {
    }
}
