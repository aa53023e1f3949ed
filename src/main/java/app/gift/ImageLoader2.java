/*
 * Holds no logic of its own apart from the topic display path: every other static member, field or
 * method, hands back one of the ImageManager constants (IMAGE, AVATAR, GIFT, ORNAMENT, ATTACH,
 * PICTURE, BUBBLE, STICKER, PET, ROOM), and many names lead to the same constant. The display
 * overloads build a topic icon url through TopicWebApi and pass it, as a Uri, to WebImageManager's
 * presenter together with the caller's view and options. ImageManagerHolder repeats some of the
 * names for callers that go through it. No state is kept here, and the members can be used in any
 * order.
 */
package app.gift;

import android.net.Uri;

import api.web.TopicWebApi;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams;
import cn.velmeria.common.torvedor.webimage.fresco.view.FrescoImageView;

/**
 * Where the screens find the image front: each loader below is an {@link ImageManager} for one kind of
 * picture (avatars, gifts, ornaments, bubbles, pets, stickers, moment attachments, chat pictures,
 * rooms, or any url, file or resource). The screens reach them under the names they know them by.
 */
public final class ImageLoader2 {

    /**
     * Never instantiated; the class is only a set of static entry points.
     */
    private ImageLoader2() {
    }

    /**
     * These three fields and the two getters below all read ImageManager.IMAGE, so code written
     * against INSTANCE, Companion, instance, getInstance() or instance() reaches the same loader.
     */
    public static final ImageManager INSTANCE = ImageManager.IMAGE;
    public static final ImageManager Companion = ImageManager.IMAGE;
    public static final ImageManager instance = ImageManager.IMAGE;

    /**
     * Returns the constant directly, so it matches the INSTANCE field above.
     */
    public static ImageManager getInstance() {
        return ImageManager.IMAGE;
    }

    public static ImageManager instance() {
        return ImageManager.IMAGE;
    }

    /**
     * The attach names (field and both methods) lead to ATTACH, and so do the album, group and
     * moment getters further down.
     */
    public static final ImageManager attachImageLoader = ImageManager.ATTACH;
    public static ImageManager attachImageLoader() { return ImageManager.ATTACH; }
    public static ImageManager attachLoader() { return ImageManager.ATTACH; }
    /**
     * Unlike attachImageLoader and attachLoader, this field holds PICTURE rather than ATTACH;
     * moving a caller between these names changes which loader it gets.
     */
    public static final ImageManager attachmentLoader = ImageManager.PICTURE;
    /**
     * Avatar-style names lead to AVATAR, which also serves the circle, icon, sized, user and user
     * card names below.
     */
    public static ImageManager avatar() { return ImageManager.AVATAR; }
    public static final ImageManager avatarImageLoader = ImageManager.AVATAR;
    public static ImageManager avatarImageLoader() { return ImageManager.AVATAR; }
    public static final ImageManager avatarLoader = ImageManager.AVATAR;
    public static ImageManager avatarLoader() { return ImageManager.AVATAR; }
    public static ImageManager avatarPresenter() { return ImageManager.AVATAR; }
    public static ImageManager avatars() { return ImageManager.AVATAR; }
    /**
     * The field and both bubble methods hold BUBBLE, the same constant getBubbleLoader and
     * getBubbleImageLoader return.
     */
    public static final ImageManager bubbleImageManager = ImageManager.BUBBLE;
    public static ImageManager bubbleImageManager() { return ImageManager.BUBBLE; }
    public static ImageManager bubbleLoader() { return ImageManager.BUBBLE; }
    public static ImageManager commonLoader() { return ImageManager.IMAGE; }
    /**
     * Holds IMAGE, the same loader as INSTANCE, despite the name.
     */
    public static final ImageManager configProvider = ImageManager.IMAGE;
    /**
     * Decoration, enter room effect, fly effect, frame, head wear, texture, live, vip and voice
     * names all lead to ORNAMENT.
     */
    public static ImageManager decorationLoader() { return ImageManager.ORNAMENT; }
    /**
     * This gives ORNAMENT, while getDefault() and getDefaultLoader() below give IMAGE, so the two
     * default spellings are not interchangeable.
     */
    public static ImageManager defaultLoader() { return ImageManager.ORNAMENT; }
    public static final ImageManager displayHelper = ImageManager.IMAGE;
    public static ImageManager displayHelper() { return ImageManager.IMAGE; }
    public static ImageManager drawableLoader() { return ImageManager.IMAGE; }
    public static ImageManager enterRoomEffectLoader() { return ImageManager.ORNAMENT; }
    /**
     * Expression and sticker names lead to STICKER.
     */
    public static ImageManager expressionLoader() { return ImageManager.STICKER; }
    public static ImageManager fileLoader() { return ImageManager.IMAGE; }
    public static ImageManager flyEffectLoader() { return ImageManager.ORNAMENT; }
    public static ImageManager forFile() { return ImageManager.IMAGE; }
    /**
     * forRoomBackground, getRoomBgLoader, getRoomImageLoader, roomIconDisplay and roomLoader lead
     * to ROOM; the room effect names lead to ORNAMENT instead.
     */
    public static ImageManager forRoomBackground() { return ImageManager.ROOM; }
    public static ImageManager forUser() { return ImageManager.AVATAR; }
    public static ImageManager get() { return ImageManager.IMAGE; }
    public static ImageManager getAlbumImageLoader() { return ImageManager.ATTACH; }
    public static ImageManager getAnimLoader() { return ImageManager.IMAGE; }
    public static ImageManager getAttachImageLoader() { return ImageManager.ATTACH; }
    public static ImageManager getAttachLoader() { return ImageManager.ATTACH; }
    public static ImageManager getAvatarConfig() { return ImageManager.AVATAR; }
    public static ImageManager getAvatarImageLoader() { return ImageManager.AVATAR; }
    public static ImageManager getAvatarInstance() { return ImageManager.AVATAR; }
    public static ImageManager getAvatarLoader() { return ImageManager.AVATAR; }
    public static ImageManager getAvatarUriBuilder() { return ImageManager.AVATAR; }
    /**
     * Badge names go to GIFT, as do the product, goods and main loader names.
     */
    public static ImageManager getBadgeLoader() { return ImageManager.GIFT; }
    public static ImageManager getBubbleImageLoader() { return ImageManager.BUBBLE; }
    public static ImageManager getBubbleLoader() { return ImageManager.BUBBLE; }
    public static ImageManager getCircleLoader() { return ImageManager.AVATAR; }
    public static ImageManager getCommonLoader() { return ImageManager.IMAGE; }
    public static ImageManager getConfig() { return ImageManager.IMAGE; }
    /**
     * Both default getters return IMAGE; compare defaultLoader(), which returns ORNAMENT.
     */
    public static ImageManager getDefault() { return ImageManager.IMAGE; }
    public static ImageManager getDefaultLoader() { return ImageManager.IMAGE; }
    public static ImageManager getDisplayHelper() { return ImageManager.IMAGE; }
    public static ImageManager getDisplayer() { return ImageManager.IMAGE; }
    public static ImageManager getEnterRoomEffectLoader() { return ImageManager.ORNAMENT; }
    public static ImageManager getExpressionLoader() { return ImageManager.STICKER; }
    public static ImageManager getFrameLoader() { return ImageManager.ORNAMENT; }
    public static ImageManager getGiftDisplayer() { return ImageManager.GIFT; }
    public static ImageManager getGiftImageLoader() { return ImageManager.GIFT; }
    public static ImageManager getGiftImageManager() { return ImageManager.GIFT; }
    public static ImageManager getGiftLoader() { return ImageManager.GIFT; }
    public static ImageManager getGiftProvider() { return ImageManager.GIFT; }
    public static ImageManager getGroupImageLoader() { return ImageManager.ATTACH; }
    public static ImageManager getIconLoader() { return ImageManager.AVATAR; }
    public static ImageManager getImageDisplay() { return ImageManager.IMAGE; }
    public static ImageManager getImageDisplayHelper() { return ImageManager.IMAGE; }
    public static ImageManager getImageDisplayer() { return ImageManager.IMAGE; }
    public static ImageManager getImageLoader() { return ImageManager.IMAGE; }
    public static ImageManager getImageManager() { return ImageManager.IMAGE; }
    public static ImageManager getLoader() { return ImageManager.IMAGE; }
    public static ImageManager getLocalImageLoader() { return ImageManager.IMAGE; }
    public static ImageManager getLocalLoader() { return ImageManager.IMAGE; }
    /**
     * Returns IMAGE, the general loader; nothing here logs.
     */
    public static ImageManager getLogger() { return ImageManager.IMAGE; }
    /**
     * Returns GIFT, not IMAGE, despite the "main" in its name.
     */
    public static ImageManager getMainLoader() { return ImageManager.GIFT; }
    public static ImageManager getMomentImageLoader() { return ImageManager.ATTACH; }
    public static ImageManager getMomentLoader() { return ImageManager.ATTACH; }
    /**
     * Like getConfig and options(), this returns the IMAGE loader itself, not an options object.
     */
    public static ImageManager getOptions() { return ImageManager.IMAGE; }
    public static ImageManager getOrnamentFlyLoader() { return ImageManager.ORNAMENT; }
    public static ImageManager getOrnamentImageLoader() { return ImageManager.ORNAMENT; }
    public static ImageManager getOrnamentLoader() { return ImageManager.ORNAMENT; }
    public static ImageManager getOrnamentPicManager() { return ImageManager.ORNAMENT; }
    /**
     * Pet names (the getters here and petAvatar, petAvatarLoader, petAvatars below) lead to PET.
     */
    public static ImageManager getPetAvatarLoader() { return ImageManager.PET; }
    public static ImageManager getPetLoader() { return ImageManager.PET; }
    /**
     * Picture and thumb names lead to PICTURE, alongside the attachmentLoader and
     * messageImageLoader fields.
     */
    public static ImageManager getPictureLoader() { return ImageManager.PICTURE; }
    public static ImageManager getPresenter() { return ImageManager.IMAGE; }
    public static ImageManager getProductImageLoader() { return ImageManager.GIFT; }
    public static ImageManager getProductLoader() { return ImageManager.GIFT; }
    public static ImageManager getProvider() { return ImageManager.IMAGE; }
    public static ImageManager getProxyDisplayHelper() { return ImageManager.IMAGE; }
    public static ImageManager getResourceDisplayHelper() { return ImageManager.IMAGE; }
    public static ImageManager getResourceLoader() { return ImageManager.IMAGE; }
    public static ImageManager getRoomBgLoader() { return ImageManager.ROOM; }
    public static ImageManager getRoomEffectLoader() { return ImageManager.ORNAMENT; }
    public static ImageManager getRoomImageLoader() { return ImageManager.ROOM; }
    public static ImageManager getSeriesIconLoader() { return ImageManager.IMAGE; }
    /**
     * Returns AVATAR, the same loader as getAvatarLoader.
     */
    public static ImageManager getSizedLoader() { return ImageManager.AVATAR; }
    public static ImageManager getStickerLoader() { return ImageManager.STICKER; }
    public static ImageManager getTagLoader() { return ImageManager.IMAGE; }
    public static ImageManager getTextureLoader() { return ImageManager.ORNAMENT; }
    public static ImageManager getThumbLoader() { return ImageManager.PICTURE; }
    public static ImageManager getUrlImageLoader() { return ImageManager.IMAGE; }
    public static ImageManager getUserAvatarLoader() { return ImageManager.AVATAR; }
    public static ImageManager getUserCardDisplayer() { return ImageManager.AVATAR; }
    public static ImageManager getUserLoader() { return ImageManager.AVATAR; }
    public static ImageManager getWebImageLoader() { return ImageManager.IMAGE; }
    public static ImageManager getWebImageManager() { return ImageManager.IMAGE; }
    public static ImageManager getWebLoader() { return ImageManager.IMAGE; }
    public static ImageManager gift() { return ImageManager.GIFT; }
    public static final ImageManager giftImageLoader = ImageManager.GIFT;
    public static ImageManager giftImageLoader() { return ImageManager.GIFT; }
    public static final ImageManager giftImageManager = ImageManager.GIFT;
    public static ImageManager giftImages() { return ImageManager.GIFT; }
    public static ImageManager giftLoader() { return ImageManager.GIFT; }
    public static ImageManager gifts() { return ImageManager.GIFT; }
    public static ImageManager goodsImageLoader() { return ImageManager.GIFT; }
    public static ImageManager headWearLoader() { return ImageManager.ORNAMENT; }
    /**
     * This field named holder is IMAGE; the nested ImageManagerHolder class is a separate set of
     * names.
     */
    public static final ImageManager holder = ImageManager.IMAGE;
    public static final ImageManager imageDisplay = ImageManager.IMAGE;
    public static ImageManager imageDisplay() { return ImageManager.IMAGE; }
    public static final ImageManager imageDisplayHelper = ImageManager.IMAGE;
    public static ImageManager imageDisplayer() { return ImageManager.IMAGE; }
    public static ImageManager imageLoader() { return ImageManager.IMAGE; }
    public static final ImageManager imageManager = ImageManager.IMAGE;
    public static ImageManager imageManager() { return ImageManager.IMAGE; }
    public static final ImageManager imageManagerHolder = ImageManager.IMAGE;
    public static ImageManager imagePresenter() { return ImageManager.IMAGE; }
    public static ImageManager images() { return ImageManager.IMAGE; }
    public static ImageManager liveLoader() { return ImageManager.ORNAMENT; }
    public static final ImageManager manager = ImageManager.IMAGE;
    public static ImageManager manager() { return ImageManager.IMAGE; }
    /**
     * Chat message pictures go to PICTURE, not to the ATTACH loader used for moments.
     */
    public static final ImageManager messageImageLoader = ImageManager.PICTURE;
    public static ImageManager ninePatchLoader() { return ImageManager.IMAGE; }
    public static ImageManager options() { return ImageManager.IMAGE; }
    public static final ImageManager ornamentHelper = ImageManager.ORNAMENT;
    public static ImageManager ornamentImageLoader() { return ImageManager.ORNAMENT; }
    public static ImageManager ornamentLoader() { return ImageManager.ORNAMENT; }
    public static ImageManager petAvatar() { return ImageManager.PET; }
    public static ImageManager petAvatarLoader() { return ImageManager.PET; }
    public static ImageManager petAvatars() { return ImageManager.PET; }
    public static ImageManager pictureLoader() { return ImageManager.PICTURE; }
    public static ImageManager product() { return ImageManager.GIFT; }
    public static final ImageManager productHelper = ImageManager.GIFT;
    public static ImageManager productImageLoader() { return ImageManager.GIFT; }
    public static ImageManager productImages() { return ImageManager.GIFT; }
    public static ImageManager productLoader() { return ImageManager.GIFT; }
    public static ImageManager provideConfig() { return ImageManager.IMAGE; }
    public static final ImageManager provider = ImageManager.IMAGE;
    public static ImageManager resource() { return ImageManager.IMAGE; }
    public static final ImageManager resourceImageLoader = ImageManager.IMAGE;
    public static ImageManager resourceLoader() { return ImageManager.IMAGE; }
    public static ImageManager roomEffectLoader() { return ImageManager.ORNAMENT; }
    public static ImageManager roomIconDisplay() { return ImageManager.ROOM; }
    public static ImageManager roomLoader() { return ImageManager.ROOM; }
    /**
     * specialAvatar leads to AVATAR like the other avatar names, while specialOrnamentLoader right
     * below leads to ORNAMENT.
     */
    public static ImageManager specialAvatar() { return ImageManager.AVATAR; }
    public static ImageManager specialOrnamentLoader() { return ImageManager.ORNAMENT; }
    public static ImageManager stickerLoader() { return ImageManager.STICKER; }
    public static ImageManager userAvatar() { return ImageManager.AVATAR; }
    public static ImageManager userAvatarLoader() { return ImageManager.AVATAR; }
    public static ImageManager userCardLoader() { return ImageManager.AVATAR; }
    public static ImageManager vipLoader() { return ImageManager.ORNAMENT; }
    public static ImageManager voiceLoader() { return ImageManager.ORNAMENT; }
    /**
     * with() is one more route to IMAGE, the same loader get() and INSTANCE give.
     */
    public static ImageManager with() { return ImageManager.IMAGE; }

    /**
     * A topic's picture by its file name; a topic without a file name passes its title as the key.
     */
    public static void display(String topicFile, FrescoImageView view, DisplayOptions options) {
        // Passes a null round on, so the four-argument overload calls setRoundParams(null) on the
        // view.
        display(topicFile, view, options, null);
    }

    /**
     * Shows the icon of the topic named by topicFile in view, using options for the load.
     */
    public static void display(String topicFile, FrescoImageView view, DisplayOptions options, RoundParams round) {
        // A null view ends the call before any url is built or any loader is reached.
        if (view == null) {
            return;
        }
        // Called on every display, whatever round is, so the view is given the round of the latest
        // call, including null.
        view.setRoundParams(round);
        // A null topicFile is turned into an empty string before getTopicIconUrl builds the url;
        // Uri.parse then wraps that url, and the general presenter of WebImageManager does the
        // load, not one of the ImageManager constants of this class.
        WebImageManager.getPresenter().display(Uri.parse(TopicWebApi.INSTANCE.getTopicIconUrl(topicFile == null ? "" : topicFile)), view, options);
    }

    /**
     * Same as the four-argument display, under the name some callers use.
     */
    public static void displayImage(String topicFile, FrescoImageView view, DisplayOptions options, RoundParams round) {
        display(topicFile, view, options, round);
    }

    /**
     * The same loaders, for screens that reach them through the holder.
     */
    public static final class ImageManagerHolder {

        /**
         * Never instantiated; the holder only groups static names.
         */
        private ImageManagerHolder() {
        }

        /**
         * Returns IMAGE, matching ImageLoader2.getInstance().
         */
        public static ImageManager getInstance() { return ImageManager.IMAGE; }

        public static ImageManager avatarImageLoader() { return ImageManager.AVATAR; }
        /**
         * Both the field and the method of this name hold AVATAR, so either spelling works.
         */
        public static final ImageManager avatarLoader = ImageManager.AVATAR;
        public static ImageManager avatarLoader() { return ImageManager.AVATAR; }
        /**
         * BUBBLE here, the same as ImageLoader2.bubbleLoader().
         */
        public static ImageManager bubbleLoader() { return ImageManager.BUBBLE; }
        public static ImageManager commonLoader() { return ImageManager.IMAGE; }
        public static ImageManager displayHelper() { return ImageManager.IMAGE; }
        public static ImageManager getAvatarImageLoader() { return ImageManager.AVATAR; }
        public static ImageManager getAvatarLoader() { return ImageManager.AVATAR; }
        public static ImageManager getDisplayHelper() { return ImageManager.IMAGE; }
        public static ImageManager getImageManager() { return ImageManager.IMAGE; }
        /**
         * The holder has getManager, which ImageLoader2 itself has no method of that name for; it
         * returns IMAGE like manager() there.
         */
        public static ImageManager getManager() { return ImageManager.IMAGE; }
        public static ImageManager getProxyDisplayHelper() { return ImageManager.IMAGE; }
        /**
         * Gift names in the holder lead to GIFT, as in the outer class.
         */
        public static ImageManager giftImageLoader() { return ImageManager.GIFT; }
        public static ImageManager giftLoader() { return ImageManager.GIFT; }
        /**
         * Field and method of this name both give IMAGE.
         */
        public static final ImageManager imageDisplayHelper = ImageManager.IMAGE;
        public static ImageManager imageDisplayHelper() { return ImageManager.IMAGE; }
        public static ImageManager imageManager() { return ImageManager.IMAGE; }
        /**
         * ORNAMENT, the same as ImageLoader2.ornamentLoader().
         */
        public static ImageManager ornamentLoader() { return ImageManager.ORNAMENT; }

    }
}
