/*
 * Fills a gift bulletin row with the sender's avatar, the receiver's avatar and an image for the
 * product id. As a GiftBulletinFilter, it accepts every non-null model and binds its views as a
 * side effect of accept, while reject never rejects.
 */
package chatroom.elbelia.widget;

import app.gift.ImageLoader2;
import app.gift.WebImageManager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import chatroom.core.model.GiftMessageBulletinBO;
import chatroom.core.widget.GiftBulletinFilter;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public class CalteZaAnimLayout extends LinearLayout implements GiftBulletinFilter {
    private WebImageProxyView sendAvatarView;

    private WebImageProxyView receiveAvatarView;

    private WebImageProxyView magicTypeView;

    public CalteZaAnimLayout(Context context) {
        this(context, (AttributeSet) null);
    }

    public CalteZaAnimLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalteZaAnimLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_send_magic_finger_anim, this);
        this.setClipChildren(false);
        this.setClipToPadding(false);
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.sendAvatarView = findViewById(R.id.magic_finger_send_avatar);
        this.receiveAvatarView = findViewById(R.id.magic_finger_receive_avatar);
        this.magicTypeView = findViewById(R.id.magic_finger_type);
    }

    @Override
    public boolean accept(GiftMessageBulletinBO model) {
        // A null model is refused without touching the views.
        if (model == null) {
            return false;
        }
        int senderId = model.getSendFromID();
        int receiveId = model.getSendToID();
        int magicType = model.getProductID();
        // The model is stored as each avatar view's tag, so a repeated equal model skips reloading
        // that avatar.
        if (!model.equals(this.sendAvatarView.getTag())) {
            ImageLoader2.getInstance().displayAvatar(senderId, this.sendAvatarView, "xxs");
        }

        this.sendAvatarView.setTag(model);
        if (!model.equals(this.receiveAvatarView.getTag())) {
            ImageLoader2.getInstance().displayAvatar(receiveId, this.receiveAvatarView, "xxs");
        }

        this.receiveAvatarView.setTag(model);
        // The product image is loaded again on every call, unlike the avatars.
        WebImageManager.INSTANCE.getPresenter().displayResource(magicType, this.magicTypeView);

        // Any non-null model is accepted after binding.
        return true;
    }

    @Override
    public boolean reject(GiftMessageBulletinBO model) {
        return false;
    }
}
