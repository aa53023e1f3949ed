/*
 * Base view for a chat-room seat, which subclasses specialize by layout and binding. Construction
 * inflates the subclass layout through inflateLayout, and subclasses then fill the seat in
 * bindSeat. The ISeatUpdate callbacks do nothing by default, so a subclass overrides only those it
 * shows. Shared helpers toggle the common and noble speaking ripples so only one is visible, draw
 * the gift and vote badges, and load magic animations. videoShow suppresses gift and vote tap
 * actions, and a skin passed to applySkin is kept so applySkinIfNeeded can reapply it.
 */
package chatroom.seatview.widget;

import toast.ToastUtils;

import app.gift.WebImageManager;

import gift2.GiftProductCache;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chatroom.core.MemberGiftAnimationUI;
import chatroom.core.model.IRoomSeat;
import chatroom.core.model.MagicInfo;
import chatroom.core.model.MemberGift;
import chatroom.core.model.MemberInfo;
import chatroom.manager.model.RoomVoteInfo;
import chatroom.seatview.model.ISeatUpdate;
import chatroom.skin.model.SkinConfig;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.configtable.model.NobleLevel;
import common.widget.OrnamentAvatarView;
import common.widget.RippleView;

import app.chatroom.room.DollCache;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomHelper;
import app.chatroom.room.RoomManagerHub;

import app.gift.ImageLoader2;

import image.view.WebImageProxyView;

import flicker.AudioEffectManager;
import flicker.AudioRouteController;

import magic.MagicAnimLoader;

import app.skin.Skinnable;

public abstract class SeatBaseView extends RelativeLayout implements ViewStub.OnInflateListener, ISeatUpdate, Skinnable {

    /**
     * Created once from the view's context and handed to subclasses through getLayoutInflater.
     */
    private LayoutInflater inflater;

    /**
     * The last skin given to applySkin. It stays null until then, and while it is null
     * applySkinIfNeeded does nothing.
     */
    protected SkinConfig skinConfig;

    public SeatBaseView(Context context) {
        super(context);
        initInflater();
    }

    public SeatBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInflater();
    }

    public abstract void inflateLayout(LayoutInflater inflater);

    /**
     * Runs from the constructors, so inflateLayout executes before any subclass constructor body
     * or field initializer. Subclass code inside inflateLayout cannot rely on its own fields being
     * set yet.
     */
    private void initInflater() {
        inflater = LayoutInflater.from(getContext());
        inflateLayout(inflater);
    }

    /**
     * 绑定座位信息，说明参看 {@link IRoomSeat}
     */
    public abstract void bindSeat(IRoomSeat object, DisplayOptions options);

    /**
     * zenlaRioVolume goes to MemberInfo.isSpeaking to decide whether the common ripple runs.
     * Nothing happens when commonRippleView is null. A seat that is not a MemberInfo, such as a
     * lock, stops and hides the ripple.
     */
    public void updateSpeakingRipple(int zenlaRioVolume, IRoomSeat object, NobleRippleView nobleRippleView, RippleView commonRippleView) {
        if (commonRippleView != null) {
            if (object instanceof MemberInfo) {
                MemberInfo memberInfo = (MemberInfo) object;
                if (!memberInfo.isSpeaking(zenlaRioVolume)) {
                    commonRippleView.stopRipple();
                    commonRippleView.setVisibility(View.GONE);
                    return;
                }
                // The visibility check makes repeated volume updates start the ripple only once.
                // The color is taken at start, from the member looked up by user id.
                if (commonRippleView.getVisibility() != View.VISIBLE) {
                    commonRippleView.setVisibility(View.VISIBLE);
                    commonRippleView.setColor(RoomHelper.getDefaultNameColor(RoomManagerHub.getZenlaRioManager().getMember(memberInfo.getUserId())));
                    commonRippleView.startRipple();
                }
                // Hiding the noble ripple here keeps a single ripple style on screen while the
                // member speaks.
                if (nobleRippleView != null && nobleRippleView.getVisibility() == View.VISIBLE) {
                    nobleRippleView.resetRipple();
                    nobleRippleView.setVisibility(View.GONE);
                }
            } else {
                commonRippleView.stopRipple();
                commonRippleView.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Mirrors updateSpeakingRipple for the noble ripple: it uses the same speaking test, starts
     * the ripple once while visible and hides the common ripple. levelInfo is read only when a
     * speaking member's ripple starts, so it must be non-null in that case.
     */
    public void updateNobleRipple(int zenlaRioVolume, IRoomSeat object, NobleLevel levelInfo,
                                  NobleRippleView nobleRippleView, int nobleAvatarEffectId, RippleView commonRippleView) {
        if (nobleRippleView != null) {
            if (object instanceof MemberInfo) {
                MemberInfo memberInfo = (MemberInfo) object;
                if (!memberInfo.isSpeaking(zenlaRioVolume)) {
                    nobleRippleView.resetRipple();
                    nobleRippleView.setVisibility(View.GONE);
                    return;
                }
                if (nobleRippleView.getVisibility() != View.VISIBLE) {
                    nobleRippleView.setVisibility(View.VISIBLE);
                    nobleRippleView.startRipple(levelInfo.getLevel(), nobleAvatarEffectId);
                }
                if (commonRippleView != null && commonRippleView.getVisibility() == View.VISIBLE) {
                    commonRippleView.stopRipple();
                    commonRippleView.setVisibility(View.GONE);
                }
            } else {
                nobleRippleView.resetRipple();
                nobleRippleView.setVisibility(View.GONE);
            }
        }
    }

    public LayoutInflater getLayoutInflater() {
        return inflater;
    }

    public abstract OrnamentAvatarView getAvatar();

    /**
     * The id must name a ViewStub or nothing, because the result is cast before it reaches the
     * helper.
     */
    protected void inflateStub(int id) {
        ViewHelper.inflateViewStubIfNeed((ViewStub) findViewById(id));
    }

    /**
     * A WebImageProxyView is reset through the image presenter, any other ImageView loses its
     * drawable, and any other view is only hidden. INVISIBLE keeps the view's space in the layout,
     * unlike GONE. A null view is ignored.
     */
    protected void resetView(View view) {
        if (view != null) {
            if (view instanceof ImageView) {
                if (view instanceof WebImageProxyView) {
                    WebImageManager.instance.getPresenter().reset((WebImageProxyView) view);
                } else {
                    ((ImageView) view).setImageDrawable(null);
                }
            }
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Empty here. Subclasses override it to store the views each stub creates, and setStubListener
     * routes a stub's inflation to this method.
     */
    @Override
    public void onInflate(ViewStub stub, View inflated) {
    }

    public void resetAllView() {

    }

    /**
     * The gift and vote handlers read this at tap time, so changing it also affects listeners that
     * are already attached.
     */
    public boolean videoShow = false;

    public boolean isVideoShow() {
        return videoShow;
    }

    public void setBaseVideoShow(boolean videoShow) {
        this.videoShow = videoShow;
    }

    /**
     * Must run before the stub inflates. An inflated ViewStub leaves the hierarchy, so
     * findViewById would then return null and this line would throw.
     */
    protected void setStubListener(int id) {
        ViewStub viewStub = findViewById(id);
        viewStub.setOnInflateListener(this);
    }

    protected void setViewVisibility(View view, int visible) {
        if (view != null) {
            view.setVisibility(visible);
        }
    }

    @Override
    public void updateForbidIcon() {
    }

    @Override
    public void updateTimeLimit() {

    }

    /**
     * The value from ChatRoomManager.getForbidDuration is used as a magic id. -1 hides the view, 0
     * leaves it as it is, and any other value shows the view and loads that magic. For example, 0
     * keeps whatever animation is already displayed. Only the -1 path checks imageView for null.
     */
    protected void loadMagicAnimation(final int userId, final ImageView imageView) {
        int magicId = ChatRoomManager.getForbidDuration(userId);
        if (magicId == -1) {
            if (imageView != null) {
                imageView.setVisibility(View.INVISIBLE);
            }
            return;
        } else if (magicId == 0) {
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        MagicInfo magicInfo = new MagicInfo();
        magicInfo.setMagicId(magicId);
        // The drawable is set and started through Dispatcher.runOnUiThread, so the view is touched
        // on the UI thread whichever thread the loader calls back on.
        MagicAnimLoader.downloadAndLoad(magicInfo, drawable -> Dispatcher.runOnUiThread(() -> {
            imageView.setImageDrawable(drawable);
            drawable.start();
        }));
    }

    @Override
    public void updateVideoIcon() {
    }

    @Override
    public void updateVote() {

    }

    @Override
    public void updateExpression() {

    }

    @Override
    public void updateSoloStateIcon() {

    }

    public void updateGift() {

    }

    public void updateMagic() {

    }

    public void updateScrawlDotsView() {

    }

    public void updateDiceGame() {

    }

    @Override
    public void updateVoice(int volume) {

    }

    @Override
    public void updateSeatBestFriend() {

    }

    /**
     * Shows the badge for the member's gift from AudioEffectManager, or hides it when there is no
     * member or no gift. The no-gift path also resets the image so an old gift does not stay on
     * screen.
     */
    public void updateGiftView(MemberInfo memberInfo, WebImageProxyView giftImageView) {
        if (memberInfo == null) {
            if (giftImageView != null) {
                giftImageView.setVisibility(View.INVISIBLE);
            }
            return;
        }
        final MemberGift gift = AudioEffectManager.getMemberGift(memberInfo.getUserId());
        if (gift == null) {
            if (giftImageView != null) {
                giftImageView.setVisibility(View.INVISIBLE);
                WebImageManager.instance.getPresenter().reset(giftImageView);
            }
        } else {
            if (giftImageView != null) {
                giftImageView.setVisibility(View.VISIBLE);
                // Product type 3 loads by item id together with the cached gift product, type 1
                // draws a doll by item sub id, and every other type loads by product id. "s" is
                // passed as the size to both image loaders.
                if (gift.getProductType() == 3) {
                    ImageLoader2.getGiftImageLoader().displayGiftImage(gift.getItemId(), "s", GiftProductCache.getGiftProduct(gift.getItemId()), giftImageView);
                } else if (gift.getProductType() == 1) {
                    DollCache.displayDollImage(gift.getItemSubId(), giftImageView, false);
                } else {
                    ImageLoader2.getGiftImageLoader().displayProductImage(gift.getProductId(), "s", giftImageView);
                }
                giftImageView.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        // The tap casts the view's context to Activity, so this view must live in
                        // an Activity. While videoShow is true, the tap does nothing.
                        if (!videoShow) {
                            MemberGiftAnimationUI.startActivity((Activity) getContext(), gift);
                        }

                    }
                });
            }
        }
    }

    protected abstract void applySkinConfig(SkinConfig skinConfig);

    /**
     * Lets a rebind reapply the stored skin after the seat's views have been refreshed.
     */
    protected void applySkinIfNeeded() {
        if (skinConfig != null) {
            applySkinConfig(skinConfig);
        }
    }

    @Override
    public void applySkin(SkinConfig skinConfig) {
        this.skinConfig = skinConfig;
        applySkinConfig(skinConfig);

    }

    private void onVoteClick(RoomVoteInfo roomVoteInfo, View view) {
        if (videoShow) {
            return;
        }
        // The toast uses the self text when the vote info belongs to the current user and the
        // other text otherwise. Both are formatted with the vote count.
        if (roomVoteInfo.getUserId() == MasterManager.getMasterId()) {
            ToastUtils.showTextDefault(String.format(getResources().getString(R.string.vst_string_chat_room_vote_number_self),
                    roomVoteInfo.getVoteCount()));
        } else {
            ToastUtils.showTextDefault(String.format(getResources().getString(R.string.vst_string_chat_room_vote_number_other),
                    roomVoteInfo.getVoteCount()));
        }
    }

    /**
     * voteView is used without a check when memberInfo is null and when votes exist, so callers
     * pass a non-null view. Only the no-votes path tolerates null.
     */
    protected void updateVoteView(final MemberInfo memberInfo, final TextView voteView) {
        if (memberInfo == null) {
            voteView.setVisibility(View.INVISIBLE);
            return;
        }
        final RoomVoteInfo roomVoteInfo = AudioRouteController.getVoteInfo(memberInfo.getUserId());

        // Missing vote info and a zero count both hide the badge, so a seat with 0 votes shows
        // nothing.
        if (roomVoteInfo == null || roomVoteInfo.getVoteCount() == 0) {
            if (voteView != null) {
                voteView.setVisibility(View.INVISIBLE);
            }
            return;
        }

        voteView.setVisibility(View.VISIBLE);
        voteView.setSingleLine(true);
        voteView.setEllipsize(TextUtils.TruncateAt.END);
        // Honor votes use the super backgrounds. Within each pair, the self variant is chosen when
        // isSelfVote is true, giving four backgrounds in all.
        if (roomVoteInfo.hasHonorUser()) {
            voteView.setBackgroundResource(roomVoteInfo.isSelfVote() ? R.drawable.chat_room_super_vote_bg_self
                    : R.drawable.chat_room_super_vote_bg);
        } else {
            voteView.setBackgroundResource(roomVoteInfo.isSelfVote() ? R.drawable.chat_room_vote_bg_self
                    : R.drawable.chat_room_vote_bg);
        }
        voteView.setText(String.valueOf(roomVoteInfo.getVoteCount()));
        voteView.setOnClickListener(roomVoteInfo.getVoteCount() != 0 ? v -> onVoteClick(roomVoteInfo, v) : null);
    }
}
