/*
 * Collects share-menu entries in call order and returns them from build. Each entry is a
 * UIShareModel holding a label, an icon resource, the share handler it runs and an integer code.
 * Every add method appends one entry and returns the builder for chaining. setIconRes and
 * setLastName patch the most recent entry, so they must follow the add they target. Text size,
 * colour, icon size, text visibility and item width are kept on the builder and copied onto every
 * entry only in build, so their setters may come in any order before it.
 */
package share.presenter;

import cn.velmeria.lmkit.utils.DataUtils;
import cn.velmeria.pengpeng.R;

import app.context.AppContext;

import common.ui.BaseActivity;

import home.manager.AbTestConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.prefs.PrefsStore;

import share.CopyLinkShare;
import share.FacebookChannelSharePresenter;
import share.FacebookSharePresenter;
import share.FriendSharePresenter;
import share.FriendSharePresenter2;
import share.GroupSharePresenter;
import share.GroupSharePresenter2;
import share.InstagramSharePresenter;
import share.LineChannelShare;
import share.LineShare;
import share.MomentEditShare;
import share.MomentPictureShare;
import share.MomentShare2;
import share.MomentShare3;
import share.NoopShare;
import share.SaveImageShare;
import share.ShareListener;
import share.WebShare;
import share.WhatsAppShare;
import share.ZaloShareTask;
import share.model.UIShareModel;

/**
 * 分享菜单构造类
 */

public class ShareMenuBuilder {
    /**
     * Passed to every handler created below, and also supplies the label strings.
     */
    private BaseActivity activity;
    /**
     * Handed to the handlers that take one: delete, the second and third forward entries, and the
     * friend and group Alt entries.
     */
    private ShareListener callback;
    /**
     * The -1 and -999 defaults are copied unchanged onto each entry in build; how an entry reads
     * them is up to UIShareModel.
     */
    private int textSize = -1;
    /**
     * Read once, when the builder is constructed.
     */
    private int textColor = AppContext.getColorOfTop(R.color.vst_title);
    private int iconMaxSize = -1;
    private boolean textVisible = true;
    private float itemWidth = -999.0F;
    /**
     * Entries in the order they were added; build returns this same list.
     */
    private List models = new ArrayList();

    public ShareMenuBuilder(BaseActivity activity, ShareListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    private String getString(int resId) {
        return activity.getString(resId);
    }

    /**
     * The copy-link entries share code 13 but differ in handler. This one uses CopyLinkShare,
     * while the three below use WebShare with 6, or with true and 7 or 8, and a different icon.
     */
    public ShareMenuBuilder addCopyLink() {
        models.add(new UIShareModel(getString(R.string.vst_string_share_invite_copy_link), R.drawable.share_to_copy_url,
                new CopyLinkShare(activity),
                13));
        return this;
    }

    public ShareMenuBuilder addCopyLinkNew() {
        models.add(new UIShareModel(getString(R.string.vst_string_share_invite_copy_link), R.drawable.share_to_copy_url_new,
                new WebShare(activity, 6),
                13));
        return this;
    }

    public ShareMenuBuilder addCopyLinkNewFriends() {
        models.add(new UIShareModel(getString(R.string.vst_string_share_invite_copy_link), R.drawable.share_to_copy_url_new,
                new WebShare(activity, true, 7),
                13));
        return this;
    }

    public ShareMenuBuilder addCopyLinkNewGroups() {
        models.add(new UIShareModel(getString(R.string.vst_string_share_invite_copy_link), R.drawable.share_to_copy_url_new,
                new WebShare(activity, true, 8),
                13));
        return this;
    }

    /**
     * Code 15; the handler receives the callback.
     */
    public ShareMenuBuilder addDelete() {
        models.add(new UIShareModel(getString(R.string.vst_string_default_delete), R.drawable.share_to_delete,
                new MomentShare3(activity, callback),
                15));
        return this;
    }

    /**
     * Adds a placeholder entry built with the flag constructor; the spacer methods below add the
     * same kind of entry.
     */
    public ShareMenuBuilder addDivider() {
        models.add(new UIShareModel(true));
        return this;
    }

    /**
     * The entry added last, which setIconRes and setLastName change.
     */
    public UIShareModel getLastModel() {
        return (UIShareModel) DataUtils.getLastOfList(models);
    }

    /**
     * The invite and share groups under this label follow one pattern. The plain form passes 6,
     * the Friends form true and 7, and the Groups form true and 8. Invites use code 21 with
     * WhatsAppShare; shares use code 18 with FacebookChannelSharePresenter.
     */
    public ShareMenuBuilder addFacebookInvite() {
        models.add(new UIShareModel(getString(R.string.vst_string_share_invite_facebook), R.drawable.share_icon_up,
                new WhatsAppShare(activity, 6), 21));
        return this;
    }

    public ShareMenuBuilder addFacebookInviteFriends() {
        models.add(new UIShareModel(getString(R.string.vst_string_share_invite_facebook), R.drawable.share_icon_up,
                new WhatsAppShare(activity, true, 7), 21));
        return this;
    }

    public ShareMenuBuilder addFacebookInviteGroups() {
        models.add(new UIShareModel(getString(R.string.vst_string_share_invite_facebook), R.drawable.share_icon_up,
                new WhatsAppShare(activity, true, 8), 21));
        return this;
    }

    public ShareMenuBuilder addFacebookShare() {
        models.add(new UIShareModel(getString(R.string.vst_string_share_invite_facebook), R.drawable.share_icon_facebook,
                new FacebookChannelSharePresenter(activity, 6),
                18));
        return this;
    }

    public ShareMenuBuilder addFacebookShareFriends() {
        models.add(new UIShareModel(getString(R.string.vst_string_share_invite_facebook), R.drawable.share_icon_facebook,
                new FacebookChannelSharePresenter(activity, true, 7),
                18));
        return this;
    }

    public ShareMenuBuilder addFacebookShareGroups() {
        models.add(new UIShareModel(getString(R.string.vst_string_share_invite_facebook), R.drawable.share_icon_facebook,
                new FacebookChannelSharePresenter(activity, true, 8),
                18));
        return this;
    }

    /**
     * Same label and code as the share group, but with a FacebookSharePresenter that takes only
     * the activity.
     */
    public ShareMenuBuilder addFacebookShareDirect() {
        models.add(new UIShareModel(getString(R.string.vst_string_share_invite_facebook), R.drawable.share_icon_facebook,
                new FacebookSharePresenter(activity), 18));
        return this;
    }

    /**
     * The three forward entries share label, icon and code 11 and differ only in handler; the two
     * alternatives also receive the callback.
     */
    public ShareMenuBuilder addForward() {
        models.add(new UIShareModel(getString(R.string.vst_string_moment_forward), R.drawable.share_to_forward,
                new MomentEditShare(activity),
                11));
        return this;
    }

    public ShareMenuBuilder addForwardAlt() {
        models.add(new UIShareModel(getString(R.string.vst_string_moment_forward), R.drawable.share_to_forward,
                new MomentShare2(activity, callback),
                11));
        return this;
    }

    public ShareMenuBuilder addForwardAlt2() {
        models.add(new UIShareModel(getString(R.string.vst_string_moment_forward), R.drawable.share_to_forward,
                new MomentPictureShare(activity, callback),
                11));
        return this;
    }

    /**
     * Friend entries use code 1 and group entries code 2; each Alt form uses the presenter class
     * that also takes the callback.
     */
    public ShareMenuBuilder addFriendShare() {
        models.add(new UIShareModel(getString(R.string.vst_string_friend_share_torvedor), R.drawable.share_renlalia_ic_selector,
                new FriendSharePresenter2(activity),
                1));
        return this;
    }

    public ShareMenuBuilder addFriendShareAlt() {
        models.add(new UIShareModel(getString(R.string.vst_string_friend_share_torvedor), R.drawable.share_renlalia_ic_selector,
                new FriendSharePresenter(activity, callback),
                1));
        return this;
    }

    public ShareMenuBuilder addGroupShare() {
        models.add(new UIShareModel(getString(R.string.vst_string_groups_an), R.drawable.share_group_ic_selector,
                new GroupSharePresenter2(activity),
                2));
        return this;
    }

    public ShareMenuBuilder addGroupShareAlt() {
        models.add(new UIShareModel(getString(R.string.vst_string_groups_an), R.drawable.share_group_ic_selector,
                new GroupSharePresenter(activity, callback),
                2));
        return this;
    }

    /**
     * The icon depends on the AbTestConfig region flags at call time, and region 1 or 8 gets the
     * jp icon. The new badge is the negation of the edit-room-card preference, so it shows while
     * that preference reads false.
     */
    public ShareMenuBuilder addMeetShare() {
        UIShareModel drawable = new UIShareModel(getString(R.string.vst_string_msg_from_module_meet),
                AbTestConfig.isRegion1() || AbTestConfig.isRegion8() ? R.drawable.share_to_meet_jp : R.drawable.share_to_meet,
                new NoopShare(activity),
                20);
        drawable.setNewVisible(!PrefsStore.isRoomInviteEditRoomCardNew());
        models.add(drawable);
        return this;
    }

    /**
     * Zalo entries use code 23 and a fixed, untranslated label. This one passes true and 6, the
     * Alt form true and 8, and the Default form only the activity.
     */
    public ShareMenuBuilder addZaloShare() {
        models.add(new UIShareModel("Zalo", R.drawable.share_icon_zalo,
                new ZaloShareTask(activity, true, 6),
                23));
        return this;
    }

    public ShareMenuBuilder addZaloShareAlt() {
        models.add(new UIShareModel("Zalo", R.drawable.share_icon_zalo,
                new ZaloShareTask(activity, true, 8),
                23));
        return this;
    }

    public ShareMenuBuilder addZaloShareDefault() {
        models.add(new UIShareModel("Zalo", R.drawable.share_icon_zalo,
                new ZaloShareTask(activity),
                23));
        return this;
    }

    /**
     * Instagram invites follow the same 6, 7 and 8 pattern with code 22. addInsShare uses that
     * code too, with a different label and the activity-only constructor.
     */
    public ShareMenuBuilder addInsInvite() {
        models.add(new UIShareModel(getString(R.string.vst_string_share_invite_facebook), R.drawable.share_icon_ins,
                new InstagramSharePresenter(activity, 6),
                22));
        return this;
    }

    public ShareMenuBuilder addInsInviteFriends() {
        models.add(new UIShareModel(getString(R.string.vst_string_share_invite_facebook), R.drawable.share_icon_ins,
                new InstagramSharePresenter(activity, true, 7),
                22));
        return this;
    }

    public ShareMenuBuilder addInsInviteGroups() {
        models.add(new UIShareModel(getString(R.string.vst_string_share_invite_facebook), R.drawable.share_icon_ins,
                new InstagramSharePresenter(activity, true, 8),
                22));
        return this;
    }

    public ShareMenuBuilder addInsShare() {
        models.add(new UIShareModel(getString(R.string.vst_string_share_to_ins), R.drawable.share_icon_ins,
                new InstagramSharePresenter(activity),
                22));
        return this;
    }

    /**
     * Line entries all use code 17. The invites pass 6, or true and 7, to LineChannelShare;
     * addLineShare uses LineShare.
     */
    public ShareMenuBuilder addLineInvite() {
        models.add(new UIShareModel(getString(R.string.vst_string_share_invite_line), R.drawable.share_icon_line,
                new LineChannelShare(activity, 6),
                17));
        return this;
    }

    public ShareMenuBuilder addLineInviteFriends() {
        models.add(new UIShareModel(getString(R.string.vst_string_share_invite_line), R.drawable.share_icon_line,
                new LineChannelShare(activity, true, 7),
                17));
        return this;
    }

    public ShareMenuBuilder addLineShare() {
        models.add(new UIShareModel(getString(R.string.vst_string_share_invite_line), R.drawable.share_icon_line,
                new LineShare(activity),
                17));
        return this;
    }

    /**
     * The given path goes to the handler; code 12 matches the save entry in DefaultShareItems.
     */
    public ShareMenuBuilder addSaveLocal(String imagePath) {
        models.add(new UIShareModel(getString(R.string.vst_string_save_common), R.drawable.share_save_local,
                new SaveImageShare(imagePath),
                12));
        return this;
    }

    /**
     * Reuses the copy-link handler, with the screenshot label, icon and code 16.
     */
    public ShareMenuBuilder addScreenShot() {
        models.add(new UIShareModel(getString(R.string.vst_string_share_invite_screen_shot), R.drawable.share_screen_shot,
                new CopyLinkShare(activity),
                16));
        return this;
    }

    public ShareMenuBuilder addSpacer() {
        models.add(new UIShareModel(true));
        return this;
    }

    public ShareMenuBuilder addSpacerAlt() {
        models.add(new UIShareModel(true));
        return this;
    }

    public ShareMenuBuilder addSpacerTwo() {
        models.add(new UIShareModel(true));
        return this;
    }

    public ShareMenuBuilder addSpacerThree() {
        models.add(new UIShareModel(true));
        return this;
    }

    /**
     * Uses code 21, the same as the invite group, with the activity-only constructor.
     */
    public ShareMenuBuilder addWhatsappShare() {
        models.add(new UIShareModel(getString(R.string.vst_string_share_to_whatsapp), R.drawable.share_icon_up,
                new WhatsAppShare(activity),
                21));
        return this;
    }

    //======属性区=============

    public ShareMenuBuilder setIconMaxSize(int iconMaxSize) {
        this.iconMaxSize = iconMaxSize;
        return this;
    }

    public ShareMenuBuilder setItemWidth(float itemWidth) {
        this.itemWidth = itemWidth;
        return this;
    }

    /**
     * Changes only the most recently added entry, so call it right after the add it should affect.
     */
    public ShareMenuBuilder setIconRes(int iconRes) {
        getLastModel().setIconRes(iconRes);
        return this;
    }

    /**
     * Resolves the string resource immediately and renames the most recent entry.
     */
    public ShareMenuBuilder setLastName(int nameRes) {
        getLastModel().setName(getString(nameRes));
        return this;
    }

    public ShareMenuBuilder setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public ShareMenuBuilder setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public ShareMenuBuilder setTextVisible(boolean textVisible) {
        this.textVisible = textVisible;
        return this;
    }

    /**
     * Entries flagged as no-use are removed during iteration, and the five builder-wide values are
     * copied onto each entry the loop visits. The returned list is the builder's own, so later add
     * calls also change it.
     */
    public List build() {
        for (Iterator iterator = models.iterator(); iterator.hasNext(); ) {
            UIShareModel next = (UIShareModel) iterator.next();
            if (next.isNoUseModel()) {
                iterator.remove();
            }
            next.setTextSize(this.textSize);
            next.setTextColor(this.textColor);
            next.setIconMaxSize(iconMaxSize);
            next.setTextVisible(this.textVisible);
            next.setItemWidth(this.itemWidth);
        }
        return models;
    }
}
