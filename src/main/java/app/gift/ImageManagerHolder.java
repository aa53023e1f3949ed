/*
 * Maps many lookup names onto a few shared ImageManager loaders. Each accessor and each field
 * returns one ImageManager constant and keeps no state of its own. Names that return the same
 * constant therefore give callers the same loader. The private constructor leaves the class with
 * only static members.
 */
package app.gift;

/**
 * Holds the loaders of the image front ({@link ImageLoader2}) for the screens that look them up here.
 */
public final class ImageManagerHolder {

    private ImageManagerHolder() {
    }

    /**
     * A field rather than a method, set once when the class loads to AVATAR. It is the same loader
     * that avatarLoader, avatarManager and getAvatarLoader return.
     */
    public static final ImageManager avatarImageLoader = ImageManager.AVATAR;
    public static ImageManager avatarLoader() { return ImageManager.AVATAR; }
    public static ImageManager avatarManager() { return ImageManager.AVATAR; }
    public static ImageManager displayHelper() { return ImageManager.IMAGE; }
    public static ImageManager get() { return ImageManager.IMAGE; }
    public static ImageManager getAvatarLoader() { return ImageManager.AVATAR; }
    public static ImageManager getDaoImageLoader() { return ImageManager.PICTURE; }
    public static ImageManager getGiftImageLoader() { return ImageManager.GIFT; }
    public static ImageManager getGiftLoader() { return ImageManager.GIFT; }
    public static ImageManager getImageDisplayHelper() { return ImageManager.IMAGE; }
    public static ImageManager getImageLoader() { return ImageManager.IMAGE; }
    public static ImageManager getImageManager() { return ImageManager.IMAGE; }
    public static ImageManager getManager() { return ImageManager.IMAGE; }
    public static ImageManager getPictureImageLoader() { return ImageManager.PICTURE; }
    public static ImageManager getStickerImageLoader() { return ImageManager.STICKER; }
    public static ImageManager imageLoader() { return ImageManager.IMAGE; }
    public static ImageManager imageManager() { return ImageManager.IMAGE; }
    /**
     * ninePatchLoader and optionsFactory both return the general IMAGE loader.
     */
    public static ImageManager ninePatchLoader() { return ImageManager.IMAGE; }
    public static ImageManager optionsFactory() { return ImageManager.IMAGE; }
    /**
     * productImageLoader returns GIFT, the same loader as the two gift getters, not a separate
     * one.
     */
    public static ImageManager productImageLoader() { return ImageManager.GIFT; }
    /**
     * Like avatarImageLoader, this is a field set when the class loads; it holds IMAGE.
     */
    public static final ImageManager speechImageLoader = ImageManager.IMAGE;

}
