/*
 * Sends picture requests from screens to the image loaders and to the Fresco presenter held by
 * WebImageManager, under a large set of alias names. Ten shared fronts are built when the class
 * loads, one per kind code. The kind is the only state a front has, and it decides what a bare int
 * id stands for, which default display options apply and which round params are used. Most public
 * methods only rename a call and funnel into a few private steps (show, showResource,
 * showDrawable, showAvatar, showGift, showId, showAttach, showPicture), which drop the request
 * when the view is null and otherwise hand it on. The loaders and the shared options live in two
 * nested holder classes, each built in full the first time that holder is touched.
 */
package app.gift;

import shop2.GoodsItem;
import cn.velmeria.common.torvedor.base.model.Callback;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import java.io.File;

import api.web.AvatarApi;
import api.web.CommonWebAPI;
import api.web.GiftWebApi;
import api.web.MessageWebApi;
import api.web.RoomEffectWebApi;
import app.image.display.AttachImageLoader;
import app.image.display.AvatarImageLoader;
import app.image.display.BubbleImageManager;
import app.image.display.FileImageLoader;
import app.image.display.GiftImageManager;
import app.image.display.ImageDisplayHelper;
import app.image.display.NinePatchLoader;
import app.image.display.OrnamentImageLoader;
import app.image.display.OrnamentPicManager;
import app.image.display.PetImageHelper;
import app.image.display.PictureAttachmentLoader;
import app.image.display.RoomBackgroundManager;
import app.image.display.StickerImageLoader;
import chatroom.core.model.Room;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayListener;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams;
import cn.velmeria.common.torvedor.webimage.fresco.view.FrescoImageView;
import cn.velmeria.lmkit.graphics.CacheStat;
import cn.velmeria.lmkit.graphics.ImageOptions;
import cn.velmeria.pengpeng.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import common.svga.SvgaManager;
import common.widget.FallingAnimationView;
import common.widget.inputbox.core.KeywordStore;
import gift.model.GiftProduct;
import image.view.WebImageProxyView;
import logging.Logger2;
import message.model.ExpressionData;
import message.model.PictureAttachmentData;
import moment.model.AttachInfo;
import ornament.model.EnterRoomSEBean;
import ornament.model.StickerDetailsBean;
import ornament.widget.HomeSpecialEffectsView;
import ornament.widget.OrnamentFlyView;

/**
 * The image front that screens reach through {@link ImageLoader2}: it hands every request on to the
 * loaders of app.image.display, which show the picture through {@link WebImageManager} (Fresco).
 *
 * <p>One front stands for each kind of picture; the kind says what a bare id means (a user, a gift
 * product, an ornament, a bubble, a pet, a sticker, a room or a drawable resource) and which
 * display options fit it.
 */
public class ImageManager {

    /**
     * Kind codes stored in each front. They are only compared, in switches and equality tests, so
     * their values carry no meaning beyond telling the kinds apart.
     */
    static final int KIND_IMAGE = 0;
    static final int KIND_AVATAR = 1;
    static final int KIND_GIFT = 2;
    static final int KIND_ORNAMENT = 3;
    static final int KIND_BUBBLE = 4;
    static final int KIND_PET = 5;
    static final int KIND_STICKER = 6;
    static final int KIND_ATTACH = 7;
    static final int KIND_PICTURE = 8;
    static final int KIND_ROOM = 9;

    private static final String TAG = "ImageManager";

    /**
     * One shared front per kind, made when the class loads. Code outside this package reaches them
     * only through the accessor methods below, since the constructor and these fields are
     * package-private.
     */
    static final ImageManager IMAGE = new ImageManager(KIND_IMAGE);
    static final ImageManager AVATAR = new ImageManager(KIND_AVATAR);
    static final ImageManager GIFT = new ImageManager(KIND_GIFT);
    static final ImageManager ORNAMENT = new ImageManager(KIND_ORNAMENT);
    static final ImageManager BUBBLE = new ImageManager(KIND_BUBBLE);
    static final ImageManager PET = new ImageManager(KIND_PET);
    static final ImageManager STICKER = new ImageManager(KIND_STICKER);
    static final ImageManager ATTACH = new ImageManager(KIND_ATTACH);
    static final ImageManager PICTURE = new ImageManager(KIND_PICTURE);
    static final ImageManager ROOM = new ImageManager(KIND_ROOM);

    /**
     * Fixed at construction and the only per-front state, so one front can be shared by every
     * screen without setup.
     */
    private final int kind;

    /**
     * Takes any int. A value outside the kind codes behaves like KIND_IMAGE, since every switch
     * falls to its default branch and every kind comparison fails.
     */
    ImageManager(int kind) {
        this.kind = kind;
    }

    /**
     * The loaders are made on first use, after Fresco and the resources are up.
     */
    private static final class Loaders {
        /**
         * Java runs these initialisers in order, once, under the class-initialisation lock when
         * Loaders is first used, so all twelve loaders come into being together. If one
         * constructor throws, later uses of Loaders fail with NoClassDefFoundError.
         */
        static final AvatarImageLoader avatars = new AvatarImageLoader();
        static final GiftImageManager gifts = new GiftImageManager();
        static final ImageDisplayHelper helper = new ImageDisplayHelper();
        static final AttachImageLoader attaches = new AttachImageLoader();
        static final OrnamentImageLoader ornaments = new OrnamentImageLoader();
        static final OrnamentPicManager ornamentPics = new OrnamentPicManager();
        static final BubbleImageManager bubbles = new BubbleImageManager();
        static final PetImageHelper pets = new PetImageHelper();
        static final StickerImageLoader stickers = new StickerImageLoader();
        static final RoomBackgroundManager rooms = new RoomBackgroundManager();
        static final PictureAttachmentLoader pictures = new PictureAttachmentLoader();
        static final FileImageLoader files = new FileImageLoader();
    }

    /**
     * Display options of one look, made once and shared like the loaders' own.
     */
    private static final class Options {
        /**
         * Built like the loaders, on the first touch of Options. Every front hands out these same
         * objects, so a setter called on one returned object reaches every later display that uses
         * it. avatar and offlineAvatar differ only in grayscale.
         */
        static final DisplayOptions avatar = avatarOptions(false);
        static final DisplayOptions offlineAvatar = avatarOptions(true);
        static final DisplayOptions blurAvatar = blurOptions();
        static final DisplayOptions image = imageOptions(R.drawable.default_avatar_failed);
        static final DisplayOptions moment = imageOptions(R.drawable.moment_default_pic);
        static final DisplayOptions background = backgroundOptions();
        static final DisplayOptions gift = giftOptions();
        static final DisplayOptions animated = animatedOptions();

        /**
         * Avatar look: the failure picture doubles as the placeholder, with center crop and a fade
         * duration of 100. Passing true gives the grayscale offline variant.
         */
        private static DisplayOptions avatarOptions(boolean grayscale) {
            DisplayOptions options = new DisplayOptions();
            options.setPlaceholderImageResID(R.drawable.default_avatar_failed);
            options.setFailureImageResID(R.drawable.default_avatar_failed);
            options.setScaleType(DisplayScaleType.CENTER_CROP);
            options.setFadeDuration(100);
            options.setGrayscale(grayscale);
            return options;
        }

        private static DisplayOptions blurOptions() {
            // Starts from the colored avatar options, so it keeps their placeholder, crop and
            // fade, and only adds a blur radius of 6.
            DisplayOptions options = avatarOptions(false);
            options.setBlurRadius(6);
            return options;
        }

        /**
         * The one resource is used both while loading and on failure. For example,
         * imageOptions(R.drawable.moment_default_pic) shows that picture in both states.
         */
        private static DisplayOptions imageOptions(int placeholder) {
            DisplayOptions options = new DisplayOptions();
            options.setPlaceholderImageResID(placeholder);
            options.setFailureImageResID(placeholder);
            options.setScaleType(DisplayScaleType.CENTER_CROP);
            options.setFadeDuration(100);
            return options;
        }

        private static DisplayOptions backgroundOptions() {
            // Unlike the other looks, no placeholder or failure picture is set here; only center
            // crop and a blur radius of 6.
            DisplayOptions options = new DisplayOptions();
            options.setScaleType(DisplayScaleType.CENTER_CROP);
            options.setBlurRadius(6);
            return options;
        }

        private static DisplayOptions giftOptions() {
            // Gift look: the gift icon stands in while loading and on failure. The fade is
            // shorter, at 75, and no scale type is set here.
            DisplayOptions options = new DisplayOptions();
            options.setPlaceholderImageResID(R.drawable.gift_send_anim_default_icon);
            options.setFailureImageResID(R.drawable.gift_send_anim_default_icon);
            options.setFadeDuration(75);
            return options;
        }

        private static DisplayOptions animatedOptions() {
            // Center crop with autoplay. It serves skins, the fallback for webp resources, head
            // wear and the pet magic animation.
            DisplayOptions options = new DisplayOptions();
            options.setScaleType(DisplayScaleType.CENTER_CROP);
            options.setAutoPlayAnimation(true);
            return options;
        }
    }

    // ------------------------------------------------------------------ the fronts, by kind

    public ImageManager getInstance() { return IMAGE; }
    /**
     * Each accessor from here to getDaoImageLoader returns one fixed shared front whatever the
     * receiver's kind. For example, AVATAR.getInstance() yields IMAGE and GIFT.avatarLoader()
     * yields AVATAR.
     */
    public ImageManager getManager() { return IMAGE; }
    public ImageManager getImageManager() { return IMAGE; }
    public ImageManager imageManager() { return IMAGE; }
    public ImageManager imageLoader() { return IMAGE; }
    public ImageManager getImageLoader() { return IMAGE; }
    public ImageManager commonLoader() { return IMAGE; }
    public ImageManager displayHelper() { return IMAGE; }
    public ImageManager getDisplayHelper() { return IMAGE; }
    public ImageManager imageDisplayHelper() { return IMAGE; }
    public ImageManager getImageDisplayHelper() { return IMAGE; }
    public ImageManager getProxyDisplayHelper() { return IMAGE; }
    public ImageManager displayLoader() { return IMAGE; }
    public ImageManager resourceLoader() { return IMAGE; }
    public ImageManager getResourceLoader() { return IMAGE; }
    public ImageManager displayOptions() { return IMAGE; }
    public ImageManager optionsFactory() { return IMAGE; }
    public ImageManager ninePatchLoader() { return IMAGE; }

    /**
     * These names lead to the front whose bare ids are user ids.
     */
    public ImageManager avatarLoader() { return AVATAR; }
    public ImageManager getAvatarLoader() { return AVATAR; }
    public ImageManager avatarImageLoader() { return AVATAR; }
    public ImageManager getAvatarImageLoader() { return AVATAR; }
    public ImageManager avatarManager() { return AVATAR; }

    /**
     * These names lead to the front whose bare ids are gift product ids, shown at size "m".
     */
    public ImageManager giftLoader() { return GIFT; }
    public ImageManager getGiftLoader() { return GIFT; }
    public ImageManager giftImageLoader() { return GIFT; }
    public ImageManager getGiftImageLoader() { return GIFT; }
    public ImageManager productImageLoader() { return GIFT; }
    public ImageManager getItemLoader() { return GIFT; }

    /**
     * These names all lead to ORNAMENT, whose bare ids go to the ornament picture manager's tagged
     * load.
     */
    public ImageManager ornamentLoader() { return ORNAMENT; }
    public ImageManager getOrnamentLoader() { return ORNAMENT; }
    public ImageManager getEffectLoader() { return ORNAMENT; }
    public ImageManager getFrameLoader() { return ORNAMENT; }
    public ImageManager getPreviewLoader() { return ORNAMENT; }
    public ImageManager getDefaultLoader() { return ORNAMENT; }

    /**
     * gif() leads to the bubble front, so a bare id given to it is a bubble id.
     */
    public ImageManager bubbleLoader() { return BUBBLE; }
    public ImageManager gif() { return BUBBLE; }

    /**
     * Leads to PET, whose ids go through the avatar paths but load pets.
     */
    public ImageManager petImageHelper() { return PET; }

    public ImageManager stickerLoader() { return STICKER; }
    public ImageManager getStickerImageLoader() { return STICKER; }

    public ImageManager attachLoader() { return ATTACH; }

    /**
     * Both names lead to PICTURE, which takes the attachment default options and reads a bare id
     * as a resource id.
     */
    public ImageManager getPictureImageLoader() { return PICTURE; }
    public ImageManager getDaoImageLoader() { return PICTURE; }

    // ------------------------------------------------------------------ the common steps

    static AvatarImageLoader avatars() { return Loaders.avatars; }
    /**
     * Package-level getters for loaders shared with other classes here. Calling any one creates
     * every Loaders field.
     */
    static GiftImageManager gifts() { return Loaders.gifts; }
    static ImageDisplayHelper helper() { return Loaders.helper; }
    static AttachImageLoader attaches() { return Loaders.attaches; }
    static RoomBackgroundManager rooms() { return Loaders.rooms; }

    /**
     * A string source is a web address, a file path or a uri of its own scheme.
     */
    public static Uri toUri(String source) {
        // Null and empty both give Uri.EMPTY, so the request still reaches the presenter, with an
        // empty uri, rather than stopping here.
        if (TextUtils.isEmpty(source)) {
            return Uri.EMPTY;
        }
        if (source.startsWith("/")) {
            return Uri.fromFile(new File(source));
        }
        return Uri.parse(source);
    }

    static Uri resourceUri(int resId) {
        return Uri.parse("res:///" + resId);
    }

    private static void show(Uri uri, FrescoImageView view, DisplayOptions options) {
        // A null view ends the request quietly. Null options are passed on to the presenter as
        // they are.
        if (view == null) {
            return;
        }
        WebImageManager.getPresenter().display(uri, view, options);
    }

    private static void show(Uri uri, FrescoImageView view, DisplayOptions options, RoundParams round) {
        if (view == null) {
            return;
        }
        // The round params go onto the view before the display call, so the view already carries
        // them when the presenter takes it.
        view.setRoundParams(round);
        WebImageManager.getPresenter().display(uri, view, options);
    }

    private static void showResource(int resId, FrescoImageView view, DisplayOptions options) {
        // Zero is never a valid Android resource id, so it means nothing to show, and the view
        // keeps whatever it showed before.
        if (view == null || resId == 0) {
            return;
        }
        // Resources go through the display helper's direct call, not through a uri and the
        // presenter. displayWebp is the one path that turns a resource into a res uri instead.
        helper().displayResourceDirect(resId, view, options);
    }

    private static void showDrawable(Drawable drawable, ImageView view, DisplayOptions options) {
        if (view == null) {
            return;
        }
        // Only a FrescoImageView can take display options. Any other ImageView gets the drawable
        // set straight on it, and the options are dropped.
        if (view instanceof FrescoImageView) {
            helper().displayDrawableWithOptions(drawable, (FrescoImageView) view, options);
        } else {
            view.setImageDrawable(drawable);
        }
    }

    /** A user's (or a room's) avatar; a pet front shows the pet of that id. */
    private void showAvatar(int id, WebImageProxyView view, String size, DisplayOptions options) {
        // The null check comes before the pet branch, so neither loader ever sees a null view.
        if (view == null) {
            return;
        }
        // On a pet front the id is a pet id and size is not used. For example,
        // PET.displayAvatar(7, view, "l") loads pet 7 through the pet helper.
        if (kind == KIND_PET) {
            if (options == null) {
                Loaders.pets.loadPetAvatar(id, view);
            } else {
                Loaders.pets.loadPetWithOptions(id, view, options);
            }
            return;
        }
        // Null options keep the avatar loader's own look. Given options go to the sized variant
        // along with the size, such as "xs" or "l".
        if (options == null) {
            avatars().displayAvatarWithSize(id, view, size);
        } else {
            avatars().displayAvatarSized(id, view, size, options);
        }
    }

    /**
     * Product may be null, and then only the id and size reach the gift manager. Options may be
     * null too and are passed on unchanged.
     */
    private void showGift(int productId, String size, GiftProduct product, WebImageProxyView view,
                          DisplayOptions options) {
        if (view == null) {
            return;
        }
        gifts().displayGift(productId, size, product, view, options);
    }

    /** What a bare id means depends on the kind of this front. */
    private void showId(int id, WebImageProxyView view, DisplayOptions options) {
        if (view == null) {
            return;
        }
        // The switch reads the id by kind. AVATAR.display(1001, v) shows user 1001's "xs" avatar,
        // GIFT.display(5, v) shows gift product 5 at "m", and IMAGE.display(R.drawable.x, v) shows
        // that resource.
        switch (kind) {
            case KIND_AVATAR:
            case KIND_PET:
                showAvatar(id, view, "xs", options);
                break;
            case KIND_GIFT:
                showGift(id, "m", null, view, options);
                break;
            case KIND_ORNAMENT:
                // The ornament, bubble and sticker loaders take no options here, so options passed
                // in are dropped for these kinds.
                Loaders.ornamentPics.setOrnamentTagAndLoad(id, view);
                break;
            case KIND_BUBBLE:
                Loaders.bubbles.displayBubble(id, view);
                break;
            case KIND_STICKER:
                Loaders.stickers.displayStickerByIdDefault(id, view);
                break;
            case KIND_ROOM:
                // Room ids are background ids, shown at the small size (isLarge false). Null
                // options fall back to the room loader's default options.
                rooms().displayRoomBackgroundById(id, false, view, options == null ? rooms().createDefaultOptions() : options);
                break;
            default:
                // IMAGE, ATTACH, PICTURE and any unknown kind read the id as a drawable resource
                // id, so an id of 0 shows nothing.
                showResource(id, view, options);
                break;
        }
    }

    // ------------------------------------------------------------------ options

    /** The options that suit this front's kind of picture. */
    public DisplayOptions getDefaultOptions() {
        // ORNAMENT, BUBBLE, STICKER and ROOM share the plain image look through the default
        // branch. The attachment kinds take the attachment loader's options rather than a look
        // from Options.
        switch (kind) {
            case KIND_AVATAR:
            case KIND_PET:
                return Options.avatar;
            case KIND_GIFT:
                return Options.gift;
            case KIND_ATTACH:
            case KIND_PICTURE:
                return AttachImageLoader.getDefaultOptions();
            default:
                return Options.image;
        }
    }

    /**
     * These eight names all follow the front's kind through getDefaultOptions, so the same call
     * gives the avatar look on AVATAR and the gift look on GIFT.
     */
    public DisplayOptions defaultOptions() { return getDefaultOptions(); }
    public DisplayOptions getDisplayOptions() { return getDefaultOptions(); }
    public DisplayOptions getOptions() { return getDefaultOptions(); }
    public DisplayOptions getDefaultDisplayOptions() { return getDefaultOptions(); }
    public DisplayOptions getPlaceholder() { return getDefaultOptions(); }
    public DisplayOptions getPlaceholderOptions() { return getDefaultOptions(); }
    public DisplayOptions getThumbPlaceholder() { return getDefaultOptions(); }
    public DisplayOptions getDaoPlaceholder() { return getDefaultOptions(); }
    /**
     * From here to getListOptions, each getter returns a fixed look whatever the kind: the
     * attachment defaults, the moment options, or one of the shared Options fields.
     */
    public DisplayOptions getPictureOptions() { return AttachImageLoader.getDefaultOptions(); }
    public DisplayOptions getExpressionOptions() { return AttachImageLoader.getDefaultOptions(); }
    public DisplayOptions getMomentOptions() { return attaches().getMomentOptions(); }
    public DisplayOptions getMediumOptions2() { return attaches().getMomentOptions(); }
    /**
     * Both background names give the blurred look with no placeholder.
     */
    public DisplayOptions getBackgroundOptions() { return Options.background; }
    public DisplayOptions getBlurDisplayOptions() { return Options.background; }
    /**
     * This is the blurred avatar look, which keeps the avatar placeholder. The background getters
     * above blur without one.
     */
    public DisplayOptions getBlurOptions() { return Options.blurAvatar; }
    public DisplayOptions getNoBlurOptions() { return Options.avatar; }
    public DisplayOptions getRoundOptions() { return Options.image; }
    public DisplayOptions getAvatarOptions() { return Options.avatar; }
    public DisplayOptions getAvatarDisplayOptions() { return Options.avatar; }
    public DisplayOptions avatarOptions() { return Options.avatar; }
    /**
     * The seat and online names give the colored avatar look; the offline names below give its
     * grayscale twin.
     */
    public DisplayOptions getSeatDisplayOptions() { return Options.avatar; }
    public DisplayOptions getOnlineOptions() { return Options.avatar; }
    public DisplayOptions getOwnerOnlineOptions() { return Options.avatar; }
    public DisplayOptions getOfflineOptions() { return Options.offlineAvatar; }
    public DisplayOptions getOfflineAvatarOptions() { return Options.offlineAvatar; }
    public DisplayOptions offlineAvatarOptions() { return Options.offlineAvatar; }
    public DisplayOptions getOwnerOfflineOptions() { return Options.offlineAvatar; }
    /**
     * The grid and list names give the same gift look as getGiftOptions.
     */
    public DisplayOptions getGiftOptions() { return Options.gift; }
    public DisplayOptions getGridOptions() { return Options.gift; }
    public DisplayOptions getListOptions() { return Options.gift; }

    /** The options of one gift product, with its own placeholder. */
    public DisplayOptions getDisplayOptions(int productId) { return gifts().optionsForProduct(productId); }
    /**
     * Each of these aliases goes to the gift manager's optionsForProduct with the same product id.
     */
    public DisplayOptions getOptions(int productId) { return gifts().optionsForProduct(productId); }
    public DisplayOptions getDisplayKey(int productId) { return gifts().optionsForProduct(productId); }
    public DisplayOptions placeholder(int productId) { return gifts().optionsForProduct(productId); }

    public RoundParams getRoundParams() {
        // Only AVATAR gets the avatar loader's round params. Every other kind, pet included, gets
        // getRoundBitmap6 from the attachment loader, and the WithRound methods read their params
        // from here.
        return kind == KIND_AVATAR ? avatars().getRoundParams() : attaches().getRoundBitmap6();
    }

    /**
     * These three names give the same params whatever the kind, unlike getRoundParams.
     */
    public RoundParams getImageRoundParams() { return attaches().getRoundBitmap6(); }
    public RoundParams getPictureRoundParams() { return attaches().getRoundBitmap6(); }
    public RoundParams getExpressionRoundParams() { return attaches().getRoundBitmap6(); }
    /**
     * The attachment loader's getRoundBitmap8 params are reachable only through this name.
     */
    public RoundParams getRoundBitmap8() { return attaches().getRoundBitmap8(); }

    // ------------------------------------------------------------------ any source

    public void display(Uri uri, FrescoImageView view) { show(uri, view, null); }
    /**
     * display(Uri, view) sends null options to the presenter. The String overload below and
     * displayUri use the kind's defaults instead, so the overload chosen changes the look.
     */
    public void display(Uri uri, FrescoImageView view, DisplayOptions options) { show(uri, view, options); }
    /**
     * String sources go through toUri first, so a path, a web address and an empty string each
     * take their own route.
     */
    public void display(String source, FrescoImageView view) { show(toUri(source), view, getDefaultOptions()); }
    public void display(String source, FrescoImageView view, DisplayOptions options) { show(toUri(source), view, options); }
    public void display(Drawable drawable, ImageView view) { showDrawable(drawable, view, null); }
    public void display(Drawable drawable, ImageView view, DisplayOptions options) { showDrawable(drawable, view, options); }
    /**
     * A bare id on its own is read by the front's kind through showId.
     */
    public void display(int id, WebImageProxyView view) { showId(id, view, null); }
    public void display(int id, WebImageProxyView view, DisplayOptions options) { showId(id, view, options); }
    /**
     * The fallback is used only when options is null; if both are null, the helper gets null
     * options.
     */
    public void display(int resId, FrescoImageView view, DisplayOptions options, DisplayOptions fallback) {
        showResource(resId, view, options != null ? options : fallback);
    }
    /**
     * Argument order picks the path whatever the front's kind. (id, view, size) is an avatar, and
     * (id, size, view) just below is a gift product. A pet front still turns the avatar into a
     * pet.
     */
    public void display(int userId, WebImageProxyView view, String size) { showAvatar(userId, view, size, null); }
    public void display(int productId, String size, WebImageProxyView view) { showGift(productId, size, null, view, null); }
    public void display(int productId, String size, WebImageProxyView view, DisplayOptions options) { showGift(productId, size, null, view, options); }
    public void display(int productId, String size, GiftProduct product, WebImageProxyView view) { showGift(productId, size, product, view, null); }
    /**
     * Goes through displayAttach, which uses size "m".
     */
    public void display(AttachInfo attach, WebImageProxyView view, DisplayOptions options) { displayAttach(attach, view, options); }

    /**
     * displayUri and loadUri use the kind's defaults, unlike display(Uri, view) above.
     */
    public void displayUri(Uri uri, FrescoImageView view) { show(uri, view, getDefaultOptions()); }
    public void displayUriWithOptions(Uri uri, FrescoImageView view, DisplayOptions options) { show(uri, view, options); }
    public void loadUri(Uri uri, FrescoImageView view) { show(uri, view, getDefaultOptions()); }

    /**
     * The url variants from here to loadImageWithOptions share one pattern: toUri, then show with
     * the given options, or with the kind's defaults when none are given. displaySkinUrl is the
     * exception.
     */
    public void displayUrl(String url, FrescoImageView view) { show(toUri(url), view, getDefaultOptions()); }
    public void displayUrl(String url, FrescoImageView view, DisplayOptions options) { show(toUri(url), view, options); }
    /**
     * The four-argument forms also put the given round params on the view before the display.
     */
    public void displayUrl(String url, FrescoImageView view, DisplayOptions options, RoundParams round) { show(toUri(url), view, options, round); }
    public void displayUrlWithOptions(String url, FrescoImageView view) { show(toUri(url), view, getDefaultOptions()); }
    public void displayUrlWithOptions(String url, FrescoImageView view, DisplayOptions options) { show(toUri(url), view, options); }
    public void displayUrlWithOptions(String url, FrescoImageView view, DisplayOptions options, RoundParams round) { show(toUri(url), view, options, round); }
    /**
     * The round params come from getRoundParams, so they depend on the front: avatar params on
     * AVATAR, attachment params elsewhere.
     */
    public void displayUrlWithRound(String url, FrescoImageView view, DisplayOptions options) { show(toUri(url), view, options, getRoundParams()); }
    public void displayProxyUrl(String url, FrescoImageView view) { show(toUri(url), view, getDefaultOptions()); }
    public void displayProxyUrlWithOptions(String url, FrescoImageView view) { show(toUri(url), view, getDefaultOptions()); }
    public void displayProxyUrlWithOptions(String url, FrescoImageView view, DisplayOptions options) { show(toUri(url), view, options); }
    public void displayProxyUrlWithRound(String url, FrescoImageView view) { show(toUri(url), view, getDefaultOptions(), getRoundParams()); }
    public void displayProxyUrlWithRound(String url, FrescoImageView view, DisplayOptions options) { show(toUri(url), view, options, getRoundParams()); }
    public void displayProxyUrlWithRound(String url, FrescoImageView view, DisplayOptions options, RoundParams round) { show(toUri(url), view, options, round); }
    /**
     * Skins always take the shared autoplay look, whatever the front's kind.
     */
    public void displaySkinUrl(String url, FrescoImageView view) { show(toUri(url), view, Options.animated); }
    public void displayWebImage(String url, FrescoImageView view) { show(toUri(url), view, getDefaultOptions()); }
    public void loadImage(String url, FrescoImageView view) { show(toUri(url), view, getDefaultOptions()); }
    public void loadImageWithOptions(String url, FrescoImageView view, DisplayOptions options) { show(toUri(url), view, options); }

    /**
     * These String overloads mirror displayUrl, with the same toUri step and the same defaults.
     */
    public void displayImage(String source, FrescoImageView view) { show(toUri(source), view, getDefaultOptions()); }
    public void displayImage(String source, FrescoImageView view, DisplayOptions options) { show(toUri(source), view, options); }
    public void displayImage(String source, FrescoImageView view, DisplayOptions options, RoundParams round) { show(toUri(source), view, options, round); }
    /**
     * The integer overloads of displayImage split like display(): a bare id goes by kind, and an
     * id with a size is always a gift product.
     */
    public void displayImage(int id, WebImageProxyView view) { showId(id, view, null); }
    public void displayImage(int productId, String size, WebImageProxyView view) { showGift(productId, size, null, view, null); }

    /** A local picture file, large or as a thumbnail. */
    public void displayImage(String filePath, boolean isLarge, FrescoImageView view) {
        // Large files take the blurred background look with no placeholder, so displayImage(path,
        // true, v) blurs with radius 6. Passing false uses the kind's defaults.
        show(toUri(filePath), view, isLarge ? Options.background : getDefaultOptions());
    }

    public void displayFile(String path, FrescoImageView view) { show(toUri(path), view, getDefaultOptions()); }
    public void displayFile(String path, FrescoImageView view, DisplayOptions options) { show(toUri(path), view, options); }
    public void displayFileScaled(String path, FrescoImageView view, DisplayOptions options) {
        // Only null is checked, not an empty path, and toUri is skipped, so the helper gets the
        // raw path string.
        if (view != null && path != null) {
            helper().displayFileScaled(path, view, options);
        }
    }

    /**
     * The resource methods from here to displayProxyResourceWithTag end in showResource, so a zero
     * id shows nothing. They differ only in passing null options, given options or the kind's
     * defaults. The exception is displayProxyResourceWithOptions on avatar and pet fronts.
     */
    public void displayResource(int resId, FrescoImageView view) { showResource(resId, view, null); }
    public void displayResource(int resId, FrescoImageView view, DisplayOptions options) { showResource(resId, view, options); }
    public void displayResource(int resId, FrescoImageView view, DisplayOptions options, RoundParams round) {
        // The round params are set even when resId is 0, because the zero check happens later,
        // inside showResource. A null round leaves the view's params as they were.
        if (view != null && round != null) {
            view.setRoundParams(round);
        }
        showResource(resId, view, options);
    }
    public void displayResource2(int resId, FrescoImageView view) { showResource(resId, view, null); }
    public void displayRes(int resId, FrescoImageView view) { showResource(resId, view, null); }
    public void displayResourceDirect(int resId, FrescoImageView view) { showResource(resId, view, null); }
    public void displayResourceDirect(int resId, FrescoImageView view, DisplayOptions options) { showResource(resId, view, options); }
    /**
     * The one-argument WithOptions and WithDefaults forms take the kind's defaults rather than
     * null.
     */
    public void displayResourceWithOptions(int resId, FrescoImageView view) { showResource(resId, view, getDefaultOptions()); }
    public void displayResourceWithOptions(int resId, FrescoImageView view, DisplayOptions options) { showResource(resId, view, options); }
    public void displayResourceWithDefaults(int resId, FrescoImageView view) { showResource(resId, view, getDefaultOptions()); }
    /**
     * The round params come from getRoundParams, so they follow the front's kind.
     */
    public void displayResourceWithRound(int resId, FrescoImageView view, DisplayOptions options) { displayResource(resId, view, options, getRoundParams()); }
    public void displayIconResource(int resId, FrescoImageView view) { showResource(resId, view, null); }
    public void displayWithOptions(int resId, FrescoImageView view, DisplayOptions options) { showResource(resId, view, options); }
    public void loadResource(int resId, FrescoImageView view) { showResource(resId, view, null); }
    public void loadResource(int resId, FrescoImageView view, DisplayOptions options) { showResource(resId, view, options); }
    public void showResource(int resId, FrescoImageView view) { showResource(resId, view, null); }
    public void displayProxyResource(int resId, FrescoImageView view) { showResource(resId, view, null); }
    public void displayProxyResourceWithOptions(int resId, FrescoImageView view) { showResource(resId, view, getDefaultOptions()); }
    public void displayProxyResourceWithOptions(int id, WebImageProxyView view, DisplayOptions options) {
        // Unlike showId, this reads the id as a user or pet id only on avatar and pet fronts.
        // Ornament, gift and every other kind treat it as a resource id.
        if (kind == KIND_AVATAR || kind == KIND_PET) {
            showAvatar(id, view, "xs", options);
        } else {
            showResource(id, view, options);
        }
    }
    /**
     * Passes null options together with the front's round params.
     */
    public void displayProxyResourceWithRound(int resId, FrescoImageView view) { displayResource(resId, view, null, getRoundParams()); }
    public void displayProxyResourceWithRound(int resId, FrescoImageView view, DisplayOptions options) { displayResource(resId, view, options, getRoundParams()); }
    public void displayProxyResourceWithLoader(int resId, FrescoImageView view, DisplayOptions options) { showResource(resId, view, options); }
    public void displayProxyResourceWithTag(int resId, String size, FrescoImageView view) { showResource(resId, view, null); }

    /** An animated resource (webp), played as soon as it is shown. */
    public void displayWebp(int resId, FrescoImageView view, DisplayOptions options) {
        show(resourceUri(resId), view, options != null ? options : Options.animated);
    }

    /**
     * All five drawable names end in showDrawable, so views that are not Fresco views get the
     * drawable directly.
     */
    public void displayDrawable(Drawable drawable, ImageView view) { showDrawable(drawable, view, null); }
    public void displayDrawable(Drawable drawable, ImageView view, DisplayOptions options) { showDrawable(drawable, view, options); }
    public void displayDrawableWithOptions(Drawable drawable, ImageView view, DisplayOptions options) { showDrawable(drawable, view, options); }
    public void showDrawable(Drawable drawable, ImageView view) { showDrawable(drawable, view, null); }
    public void load(Drawable drawable, ImageView view) { showDrawable(drawable, view, null); }

    /** A file by name, through the file loader (NFT pictures). */
    public void displayAsync(String fileName, FrescoImageView view) {
        // Both the view and the name must be non-null. The file loader gets the name together with
        // the front's default options.
        if (view != null && fileName != null) {
            Loaders.files.displayAsync(fileName, view, getDefaultOptions());
        }
    }

    public void displayResized(String fileName, FrescoImageView view, int width, int height) {
        // Width and height are handed to the file loader with the kind's default options and are
        // not checked here.
        if (view != null && fileName != null) {
            Loaders.files.displayResized(fileName, view, width, height, getDefaultOptions());
        }
    }

    /** Clears what the view shows, so that a recycled view starts empty. */
    public void reset(FrescoImageView view) {
        // A null view is skipped; otherwise the presenter's reset runs on the view itself.
        if (view != null) {
            WebImageManager.getPresenter().reset(view);
        }
    }

    /**
     * Both names are plain toUri, so an empty string gives Uri.EMPTY and a leading slash gives a
     * file uri.
     */
    public Uri getUri(String url) { return toUri(url); }
    public Uri buildImageUri(String path) { return toUri(path); }

    /** Drops every picture Fresco holds in memory and on disk. */
    public void clear() {
        // The call goes through WebImageManager, not a loader, so it is the same on every front.
        WebImageManager.getCache().clearCaches();
    }

    public void log(String message) {
        // Every message is logged under the tag "ImageManager", whatever the front's kind.
        Logger2.log(TAG, message);
    }

    // ------------------------------------------------------------------ avatars

    public void displayAvatar(int userId, WebImageProxyView view) { showAvatar(userId, view, "xs", null); }
    /**
     * The avatar overloads without a size use "xs". All of them go through showAvatar, so a pet
     * front shows a pet instead.
     */
    public void displayAvatar(int userId, WebImageProxyView view, String size) { showAvatar(userId, view, size, null); }
    public void displayAvatar(int userId, WebImageProxyView view, DisplayOptions options) { showAvatar(userId, view, "xs", options); }
    public void displayAvatar(int userId, WebImageProxyView view, String size, DisplayOptions options) { showAvatar(userId, view, size, options); }
    /**
     * The card and display mode go straight to the avatar loader, bypassing showAvatar, so this
     * shows a user's avatar even on a pet front.
     */
    public void displayAvatar(int userId, WebImageProxyView view, String size, UserCard card, int displayMode) {
        if (view != null) {
            avatars().displayAvatarWithCard(userId, view, size, card, displayMode);
        }
    }
    /** An avatar whose file name is known already (moments carry it). */
    public void displayAvatar(int userId, String avatarName, WebImageProxyView view) { showNamedAvatar(userId, avatarName, view, "xs"); }
    /**
     * By-name avatars go to the avatar loader whatever the kind, since showNamedAvatar has no pet
     * branch.
     */
    public void displayAvatar(int userId, String avatarName, WebImageProxyView view, String size) { showNamedAvatar(userId, avatarName, view, size); }
    /**
     * The options form calls a separate loader method that takes no size.
     */
    public void displayAvatar(int userId, String avatarName, WebImageProxyView view, DisplayOptions options) {
        if (view != null) {
            avatars().displayNamedAvatarWithOptions(userId, avatarName, view, options);
        }
    }
    /**
     * Three more names for showNamedAvatar, each with a size from the caller.
     */
    public void displayAvatarByUrl(int userId, String avatarName, WebImageProxyView view, String size) { showNamedAvatar(userId, avatarName, view, size); }
    public void loadAvatarWithUrl(int userId, String avatarName, WebImageProxyView view, String size) { showNamedAvatar(userId, avatarName, view, size); }
    public void loadAvatar(int userId, String avatarName, WebImageProxyView view, String size) { showNamedAvatar(userId, avatarName, view, size); }

    private void showNamedAvatar(int userId, String avatarName, WebImageProxyView view, String size) {
        // Only the view is checked; the id and name reach the loader as given.
        if (view != null) {
            avatars().displayNamedAvatarWithSize(userId, avatarName, view, size);
        }
    }

    /**
     * More aliases of showAvatar; the forms without a size use "xs".
     */
    public void displayAvatarDefault(int userId, WebImageProxyView view) { showAvatar(userId, view, "xs", null); }
    public void displayAvatarDefaults(int userId, WebImageProxyView view) { showAvatar(userId, view, "xs", null); }
    public void displayAvatarDefaults(int userId, WebImageProxyView view, String size) { showAvatar(userId, view, size, null); }
    public void displayAvatarForUser(int userId, WebImageProxyView view) { showAvatar(userId, view, "xs", null); }
    public void displayAvatarForUser(int userId, WebImageProxyView view, String size) { showAvatar(userId, view, size, null); }
    public void displayAvatarForUser(int userId, WebImageProxyView view, String size, UserCard card) {
        // Display mode 2 is passed as a fixed value by this overload. The card may be null, as the
        // WithCard forms below pass.
        if (view != null) {
            avatars().displayAvatarWithCard(userId, view, size, card, 2);
        }
    }
    public void displayAvatarForUser(int userId, WebImageProxyView view, String size, UserCard card, int displayMode, DisplayOptions options) {
        if (view != null) {
            // Null options fall back to options the avatar loader creates, not to the shared
            // avatar look.
            avatars().displayAvatarForUser(userId, view, size, card, displayMode, options != null ? options : avatars().createAvatarOptions());
        }
    }
    /**
     * Both WithCard forms reach the card overload above with a null card, and so use mode 2.
     */
    public void displayAvatarWithCard(int userId, WebImageProxyView view) { displayAvatarForUser(userId, view, "xs", null); }
    public void displayAvatarWithCard(int userId, WebImageProxyView view, String size) { displayAvatarForUser(userId, view, size, null); }
    /**
     * This options form asks for size "s", while displayAvatar(id, view, options) asks for "xs".
     */
    public void displayAvatarWithOptions(int userId, WebImageProxyView view, DisplayOptions options) { showAvatar(userId, view, "s", options); }
    public void displayAvatarWithSize(int userId, WebImageProxyView view, String size) { showAvatar(userId, view, size, null); }
    public void displayAvatarWithSize(int userId, WebImageProxyView view, String size, DisplayOptions options) { showAvatar(userId, view, size, options); }
    public void displayAvatarSized(int userId, WebImageProxyView view, String size) { showAvatar(userId, view, size, null); }
    public void displaySizedAvatar(int userId, WebImageProxyView view, String size) { showAvatar(userId, view, size, null); }
    public void displayWithSize(int userId, WebImageProxyView view, String size) { showAvatar(userId, view, size, null); }
    public void displayUserAvatar(int userId, WebImageProxyView view) { showAvatar(userId, view, "xs", null); }
    public void displayUserAvatar(int userId, WebImageProxyView view, String size) { showAvatar(userId, view, size, null); }
    /**
     * Shows the large "l" avatar with the room loader's default options, the same call that
     * displayRoomBackground makes below.
     */
    public void displayByUserId(int userId, WebImageProxyView view) { showAvatar(userId, view, "l", rooms().createDefaultOptions()); }
    public void displayBlurAvatar(int userId, WebImageProxyView view, String size, DisplayOptions options) {
        // Null options fall back to the blurred avatar look. For example, displayBlurAvatar(9, v,
        // "l", null) blurs user 9's large avatar with radius 6.
        showAvatar(userId, view, size, options != null ? options : Options.blurAvatar);
    }
    /**
     * Always uses the large size with the blurred avatar look.
     */
    public void loadBlurAvatar(int userId, WebImageProxyView view) { showAvatar(userId, view, "l", Options.blurAvatar); }
    public void loadAvatar(int userId, WebImageProxyView view) { showAvatar(userId, view, "xs", null); }
    public void loadAvatar(int userId, WebImageProxyView view, String size) { showAvatar(userId, view, size, null); }
    public void loadAvatar(int userId, WebImageProxyView view, DisplayOptions options) { showAvatar(userId, view, "xs", options); }
    public void loadAvatarWithSize(int userId, WebImageProxyView view, String size) { showAvatar(userId, view, size, null); }
    public void loadSized(int userId, WebImageProxyView view, String size) { showAvatar(userId, view, size, null); }
    /**
     * loadCircle adds no round params of its own and makes the same call as displayAvatar(id,
     * view).
     */
    public void loadCircle(int userId, WebImageProxyView view) { showAvatar(userId, view, "xs", null); }
    /**
     * loadInto and load(int, view) read the id by kind, like display(int, view).
     */
    public void loadInto(int id, WebImageProxyView view) { showId(id, view, null); }
    public void load(int id, WebImageProxyView view) { showId(id, view, null); }
    public void bindAvatar(int userId, WebImageProxyView view) { showAvatar(userId, view, "xs", null); }
    public void showAvatar(int userId, WebImageProxyView view) { showAvatar(userId, view, "xs", null); }
    /** A room is shown by its owner's (or its own) avatar. */
    public void loadRoomAvatar(int roomId, WebImageProxyView view) { showAvatar(roomId, view, "xs", null); }
    /**
     * loadRoomIcon takes the size from the caller, while loadRoomAvatar fixes it at "xs". Both go
     * through showAvatar, so a pet front reads the id as a pet.
     */
    public void loadRoomIcon(int ownerId, WebImageProxyView view, String size) { showAvatar(ownerId, view, size, null); }

    public void loadGroupAvatar(int groupId, int groupType, String groupAvatar, WebImageProxyView view) {
        // AvatarApi builds the url from the group id at size "s". The url is parsed directly and
        // shown with the shared avatar look.
        show(Uri.parse(AvatarApi.getGroupAvatarUrl(groupId, "s")), view, Options.avatar);
    }

    /** A group's avatar while a freshly picked file stands for it. */
    public void loadDefaultAvatar(int groupId, String localPath, WebImageProxyView view) {
        // The local file is used only when the path is non-empty and the file exists at call time.
        // Otherwise this falls back to the same url as loadGroupAvatar.
        if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
            show(toUri(localPath), view, Options.avatar);
        } else {
            show(Uri.parse(AvatarApi.getGroupAvatarUrl(groupId, "s")), view, Options.avatar);
        }
    }

    /**
     * The uri and url getters all build through buildAvatarUri; the url forms are its toString.
     */
    public Uri getAvatarUri(int userId, String size) { return avatars().buildAvatarUri(userId, size); }
    public Uri buildAvatarUri(int userId, String size) { return avatars().buildAvatarUri(userId, size); }
    public String getAvatarUrl(int userId, String size) { return avatars().buildAvatarUri(userId, size).toString(); }
    /**
     * A room cover url is the avatar uri of the room id at size "l". For example, room 300 gives
     * the same string as getAvatarUrl(300, "l").
     */
    public String getRoomCoverUrl(int roomId) { return avatars().buildAvatarUri(roomId, "l").toString(); }
    /**
     * The bitmap getters return whatever the loader's loadAvatarBitmap gives; getAvatarBitmap
     * fixes the size at "xs".
     */
    public Bitmap getAvatarBitmap(int userId) { return avatars().loadAvatarBitmap(userId, "xs"); }
    public Bitmap getCachedAvatarBitmap(int userId, String size) { return avatars().loadAvatarBitmap(userId, size); }

    // ------------------------------------------------------------------ gifts and products

    public void displayGift(int productId, String size, WebImageProxyView view) { showGift(productId, size, null, view, null); }
    /**
     * All gift overloads reach showGift. Forms without a product or without options pass null for
     * it, and those without a size (loadGiftImage(id, view), loadProductAvatar) use "m".
     */
    public void displayGift(int productId, String size, WebImageProxyView view, DisplayOptions options) { showGift(productId, size, null, view, options); }
    public void displayGift(int productId, String size, GiftProduct product, WebImageProxyView view) { showGift(productId, size, product, view, null); }
    public void displayGift(int productId, String size, GiftProduct product, WebImageProxyView view, DisplayOptions options) { showGift(productId, size, product, view, options); }
    public void displayGiftDefault(int productId, String size, WebImageProxyView view) { showGift(productId, size, null, view, null); }
    public void displayGiftIcon(int productId, String size, WebImageProxyView view) { showGift(productId, size, null, view, null); }
    public void displayGiftIcon(int productId, String size, GiftProduct product, WebImageProxyView view) { showGift(productId, size, product, view, null); }
    public void displayGiftImage(int productId, String size, WebImageProxyView view) { showGift(productId, size, null, view, null); }
    public void displayGiftImage(int productId, String size, GiftProduct product, WebImageProxyView view) { showGift(productId, size, product, view, null); }
    public void displayGiftImage(int productId, String size, GiftProduct product, WebImageProxyView view, DisplayOptions options) { showGift(productId, size, product, view, options); }
    public void displayGiftImageWithBean(int productId, String size, GiftProduct product, WebImageProxyView view) { showGift(productId, size, product, view, null); }
    public void displayGiftWithBean(int productId, String size, GiftProduct product, WebImageProxyView view) { showGift(productId, size, product, view, null); }
    public void displayGoods(int productId, String size, WebImageProxyView view) { showGift(productId, size, null, view, null); }
    public void displayGoodsWithProduct(int productId, String size, GiftProduct product, WebImageProxyView view) { showGift(productId, size, product, view, null); }
    public void displayItem(int productId, String size, GiftProduct product, WebImageProxyView view) { showGift(productId, size, product, view, null); }
    public void displayItemGift(int productId, String size, GiftProduct product, WebImageProxyView view) { showGift(productId, size, product, view, null); }
    public void displayItemImage(int productId, String size, GiftProduct product, WebImageProxyView view) { showGift(productId, size, product, view, null); }
    public void displayProduct(int productId, String size, WebImageProxyView view) { showGift(productId, size, null, view, null); }
    public void displayProduct(int productId, String size, WebImageProxyView view, DisplayOptions options) { showGift(productId, size, null, view, options); }
    public void displayProduct(int productId, String size, GiftProduct product, WebImageProxyView view) { showGift(productId, size, product, view, null); }
    public void displayProductIcon(int productId, String size, GiftProduct product, WebImageProxyView view, DisplayOptions options) { showGift(productId, size, product, view, options); }
    public void displayProductImage(int productId, String size, WebImageProxyView view) { showGift(productId, size, null, view, null); }
    public void showGiftImage(int productId, String size, WebImageProxyView view, DisplayOptions options) { showGift(productId, size, null, view, options); }
    public void showGiftImageById(int productId, String size, WebImageProxyView view) { showGift(productId, size, null, view, null); }
    public void showGiftImageWithOptions(int productId, String size, WebImageProxyView view, DisplayOptions options) { showGift(productId, size, null, view, options); }
    public void showProductImage(int productId, String size, WebImageProxyView view) { showGift(productId, size, null, view, null); }
    public void loadGift(int productId, String size, WebImageProxyView view) { showGift(productId, size, null, view, null); }
    public void load(int productId, String size, WebImageProxyView view) { showGift(productId, size, null, view, null); }
    public void loadGiftIcon(int productId, String size, WebImageProxyView view) { showGift(productId, size, null, view, null); }
    public void loadGiftImage(int productId, WebImageProxyView view) { showGift(productId, "m", null, view, null); }
    public void loadGiftImage(int productId, String size, WebImageProxyView view) { showGift(productId, size, null, view, null); }
    public void loadGiftImage(int productId, String size, GiftProduct product, WebImageProxyView view) { showGift(productId, size, product, view, null); }
    public void loadGiftImageWithBean(int productId, String size, GiftProduct product, WebImageProxyView view) { showGift(productId, size, product, view, null); }
    /**
     * loadImage(int, view) reads the id by the front's kind, while the sized loadImage forms just
     * below are always gift products.
     */
    public void loadImage(int id, WebImageProxyView view) { showId(id, view, null); }
    public void loadImage(int productId, String size, WebImageProxyView view) { showGift(productId, size, null, view, null); }
    public void loadImage(int productId, String size, WebImageProxyView view, DisplayOptions options) { showGift(productId, size, null, view, options); }
    public void loadItemIcon(int productId, String size, GiftProduct product, WebImageProxyView view) { showGift(productId, size, product, view, null); }
    public void loadProductIcon(int productId, String size, WebImageProxyView view) { showGift(productId, size, null, view, null); }
    public void loadProductImage(int productId, String size, WebImageProxyView view) { showGift(productId, size, null, view, null); }
    public void loadProductAvatar(int productId, WebImageProxyView view) { showGift(productId, "m", null, view, null); }
    public void loadWithOptions(int productId, String size, WebImageProxyView view, DisplayOptions options) { showGift(productId, size, null, view, options); }
    /**
     * displayNamedAvatar takes a product id and size and goes to showGift like its neighbours.
     */
    public void displayNamedAvatar(int productId, String size, WebImageProxyView view) { showGift(productId, size, null, view, null); }

    /** The slogan picture of a gift product. */
    public void displaySlogan(GiftProduct product, WebImageProxyView view) {
        // A null view is skipped; a null product is handed on to the gift manager as it is.
        if (view != null) {
            gifts().displaySlogan(product, view);
        }
    }

    /** A badge picture by its file name, for a series of gifts. */
    public void displayBadge(int badgeId, String size, String fileName, FrescoImageView view, DisplayOptions options) {
        // The badge url is built from id, size and file name, then parsed as it stands rather than
        // through toUri. Null options fall back to the gift look.
        show(Uri.parse(GiftWebApi.badgeImageUrl(badgeId, size, fileName)), view, options != null ? options : Options.gift);
    }

    public void displayByTimestamp(int badgeId, String size, String fileName, FrescoImageView view, DisplayOptions options) {
        // Follows the same badge path under another name; nothing here reads a timestamp.
        displayBadge(badgeId, size, fileName, view, options);
    }

    /** Gifts falling over the screen, as many as were sent. */
    public void startFalling(int productId, int count, FallingAnimationView view, FallingAnimationView.AnimationListener2 listener) {
        // Neither view nor listener is checked here. The product id and count go to the gift
        // manager as given.
        gifts().displayFlyDrawable(productId, count, view, listener);
    }
    /**
     * Four more names for startFalling.
     */
    public void showFalling(int productId, int count, FallingAnimationView view, FallingAnimationView.AnimationListener2 listener) { startFalling(productId, count, view, listener); }
    public void showFallingAnim(int productId, int count, FallingAnimationView view, FallingAnimationView.AnimationListener2 listener) { startFalling(productId, count, view, listener); }
    public void playFalling(int productId, int count, FallingAnimationView view, FallingAnimationView.AnimationListener2 listener) { startFalling(productId, count, view, listener); }
    public void downloadFallingAnim(int productId, int count, FallingAnimationView view, FallingAnimationView.AnimationListener2 listener) { startFalling(productId, count, view, listener); }

    // ------------------------------------------------------------------ ornaments and room effects

    public void displayOrnament(int ornamentId, WebImageProxyView view) { showOrnament(ornamentId, view); }
    /**
     * All these names except loadEffect go through showOrnament, which skips a null view.
     */
    public void displayOrnamentIcon(int ornamentId, WebImageProxyView view) { showOrnament(ornamentId, view); }
    public void displayOrnamentImage(int ornamentId, WebImageProxyView view) { showOrnament(ornamentId, view); }
    public void loadOrnament(int ornamentId, WebImageProxyView view) { showOrnament(ornamentId, view); }
    public void loadDecoration(int ornamentId, WebImageProxyView view) { showOrnament(ornamentId, view); }
    public void loadSpecialOrnament(int ornamentId, WebImageProxyView view) { showOrnament(ornamentId, view); }
    public void loadDefault(int ornamentId, WebImageProxyView view) { showOrnament(ornamentId, view); }
    public void loadFrame(int ornamentId, WebImageProxyView view) { showOrnament(ornamentId, view); }
    /**
     * loadEffect asks the ornament picture manager for the animated form rather than the tagged
     * load.
     */
    public void loadEffect(int ornamentId, WebImageProxyView view) { Loaders.ornamentPics.loadOrnamentAnimated(ornamentId, view); }
    /**
     * loadIcon(int, view) reads the id by kind, so only on an ornament front is it an ornament id.
     * The three-argument loadIcon below is always a room effect.
     */
    public void loadIcon(int id, WebImageProxyView view) { showId(id, view, null); }
    public void setOrnamentTagAndLoad(int ornamentId, WebImageProxyView view) { showOrnament(ornamentId, view); }

    private void showOrnament(int ornamentId, WebImageProxyView view) {
        if (view != null) {
            Loaders.ornamentPics.setOrnamentTagAndLoad(ornamentId, view);
        }
    }

    /** A room entry effect of an ornament, in the size the load type names. */
    public void loadIcon(int ornamentId, RoomEffectWebApi.LoadType type, WebImageProxyView view) { showRoomEffect(ornamentId, type, view); }
    /**
     * Room effect aliases: the load type goes with the ornament id to the ornament loader.
     */
    public void loadPreview(int ornamentId, RoomEffectWebApi.LoadType type, WebImageProxyView view) { showRoomEffect(ornamentId, type, view); }
    public void loadRoomEffect(int ornamentId, RoomEffectWebApi.LoadType type, WebImageProxyView view) { showRoomEffect(ornamentId, type, view); }
    public void displayRoomEffect(int ornamentId, RoomEffectWebApi.LoadType type, WebImageProxyView view) { showRoomEffect(ornamentId, type, view); }

    private void showRoomEffect(int ornamentId, RoomEffectWebApi.LoadType type, WebImageProxyView view) {
        if (view != null) {
            Loaders.ornaments.displayOrnamentById(ornamentId, type, view);
        }
    }

    public void loadDrawable(EnterRoomSEBean bean, RoomEffectWebApi.LoadType type, boolean weak, OrnamentImageLoader.DrawableCallback callback) {
        // Loads the effect as a drawable for the callback, with the weak flag passed through; no
        // view is involved.
        Loaders.ornaments.loadOrnament(bean, type, weak, callback);
    }
    public void loadEffectDrawable(EnterRoomSEBean bean, RoomEffectWebApi.LoadType type, boolean weak, OrnamentImageLoader.DrawableCallback callback) {
        Loaders.ornaments.loadOrnament(bean, type, weak, callback);
    }
    public void preload(EnterRoomSEBean bean, RoomEffectWebApi.LoadType type) {
        // Prefetches the effect for the given load type, with no view or callback.
        Loaders.ornaments.prefetchOrnament(bean, type);
    }

    /** Receives a picture loaded as a drawable. */
    public interface DrawableCallback {
        /**
         * Callers implement this type, and loadNinePatch adapts it to NinePatchLoader's own
         * callback with a method reference.
         */
        void onDrawableLoaded(Drawable drawable);
    }

    /** A nine-patch picture (speech bubbles, message backgrounds) by file name. */
    public void load(String fileName, boolean weak, DrawableCallback callback) { loadNinePatch(fileName, weak, callback); }
    /**
     * Both names forward to loadNinePatch(String, boolean, DrawableCallback).
     */
    public void loadDrawable(String fileName, boolean weak, DrawableCallback callback) { loadNinePatch(fileName, weak, callback); }
    public void loadNinePatch(String fileName, boolean weak, DrawableCallback callback) {
        // The method reference evaluates callback at once, so a null callback throws
        // NullPointerException here, before any load starts.
        NinePatchLoader.loadNinePatch(fileName, weak, callback::onDrawableLoaded);
    }

    /**
     * Three names for the fly drawable of an ornament id on the fly view.
     */
    public void displayFly(int ornamentId, OrnamentFlyView view) { Loaders.ornamentPics.displayFlyDrawable(ornamentId, view); }
    public void displayFlyOrnament(int ornamentId, OrnamentFlyView view) { Loaders.ornamentPics.displayFlyDrawable(ornamentId, view); }
    public void showOrnamentEffect(int ornamentId, OrnamentFlyView view) { Loaders.ornamentPics.displayFlyDrawable(ornamentId, view); }
    public void displayFlyDrawableWithEffects(int ornamentId, OrnamentFlyView view, LifecycleOwner owner, HomeSpecialEffectsView effectsView) {
        // The effects form also passes a lifecycle owner and the special effects view along with
        // the fly view.
        Loaders.ornamentPics.displayFlyDrawableWithEffects(ornamentId, view, owner, effectsView);
    }
    public void play(int ornamentId, OrnamentFlyView view, LifecycleOwner owner, HomeSpecialEffectsView effectsView) {
        Loaders.ornamentPics.displayFlyDrawableWithEffects(ornamentId, view, owner, effectsView);
    }

    /**
     * Head wear always uses the autoplay look. The String form turns the url into a uri through
     * toUri first.
     */
    public void displayHeadWear(WebImageProxyView view, Uri uri) { Loaders.ornamentPics.displayHeadWear(view, uri, Options.animated); }
    public void displayHeadWear(WebImageProxyView view, String url) { Loaders.ornamentPics.displayHeadWear(view, toUri(url), Options.animated); }

    /** The user card that an ornament's page shows below it. */
    public void showUserCard(FragmentActivity activity, int containerId) { Loaders.ornamentPics.showUserInfo(activity, containerId); }
    public void showUserCardOfType(FragmentActivity activity, int ornamentType, int containerId) { Loaders.ornamentPics.showUserInfo(activity, containerId); }
    public void loadUserCard(FragmentActivity activity, int ornamentType, int containerId) { Loaders.ornamentPics.showUserInfo(activity, containerId); }

    // ------------------------------------------------------------------ bubbles, pets, stickers

    /** The nine-patch bitmap of a chat bubble for one side (0 right, 1 left), handed to the callback. */
    public void loadNinePatch(GoodsItem bubble, int side, Callback<Bitmap> callback) {
        // A null bubble is skipped, so the callback is never called for it.
        if (bubble != null) Loaders.bubbles.loadBubbleBitmap(bubble, side, callback);
    }

    /**
     * The three bubble names reach three different loader methods (displayBubble, loadBubble,
     * displayBubbleDefault), and each skips a null view.
     */
    public void displayBubble(int bubbleId, WebImageProxyView view) { if (view != null) Loaders.bubbles.displayBubble(bubbleId, view); }
    public void loadBubble(int bubbleId, WebImageProxyView view) { if (view != null) Loaders.bubbles.loadBubble(bubbleId, view); }
    public void showWebImageByBubbleId(int bubbleId, WebImageProxyView view) { if (view != null) Loaders.bubbles.displayBubbleDefault(bubbleId, view); }

    /**
     * The pet names go straight to the pet helper, whatever the front's kind. The magic animation
     * uses the autoplay look, and displayPet also needs a non-null url.
     */
    public void displayPetAvatar(int petId, WebImageProxyView view) { if (view != null) Loaders.pets.loadPetAvatar(petId, view); }
    public void loadPetAvatar(int petId, WebImageProxyView view) { if (view != null) Loaders.pets.loadPetAvatar(petId, view); }
    public void showPetIcon(int petId, WebImageProxyView view) { if (view != null) Loaders.pets.loadPetAvatar(petId, view); }
    public void applyRoomPetMagicAnim(int petId, WebImageProxyView view) { if (view != null) Loaders.pets.loadPetWithOptions(petId, view, Options.animated); }
    public void displayPet(String url, WebImageProxyView view) { if (view != null && url != null) Loaders.pets.displayUrlImage(view, url); }

    /**
     * Stickers are shown by bean or by id, each form through its own sticker loader method, and
     * each skips a null view.
     */
    public void displaySticker(StickerDetailsBean bean, WebImageProxyView view) { if (view != null) Loaders.stickers.displayEmojiDefault(bean, view); }
    public void displaySticker(StickerDetailsBean bean, WebImageProxyView view, DisplayOptions options) { if (view != null) Loaders.stickers.displayEmojiWithOptions(bean, view, options); }
    /**
     * The scale type goes to the sticker loader; displayTexture makes the same call under another
     * name.
     */
    public void displaySticker(int stickerId, WebImageProxyView view, DisplayScaleType scaleType) { if (view != null) Loaders.stickers.displayStickerScaled(stickerId, view, scaleType); }
    public void displayTexture(int stickerId, WebImageProxyView view, DisplayScaleType scaleType) { if (view != null) Loaders.stickers.displayStickerScaled(stickerId, view, scaleType); }
    public void displayStickerWithListener(StickerDetailsBean bean, WebImageProxyView view, DisplayListener listener) {
        if (view != null) Loaders.stickers.displayEmojiWithListener(bean, view, listener);
    }
    /**
     * displayGif shows a sticker id with a display listener.
     */
    public void displayGif(int stickerId, WebImageProxyView view, DisplayListener listener) { if (view != null) Loaders.stickers.displayStickerById(stickerId, view, listener); }
    public void loadSticker(StickerDetailsBean bean, WebImageProxyView view) { if (view != null) Loaders.stickers.displayEmoji(bean, view); }
    public void displayEmoji(StickerDetailsBean bean, WebImageProxyView view) { if (view != null) Loaders.stickers.displayEmoji(bean, view); }

    // ------------------------------------------------------------------ moment attachments

    public void displayAttach(AttachInfo attach, WebImageProxyView view) { showAttach(attach, view, attaches().getMomentOptions(), "m"); }
    /**
     * The attachment overloads without a size use "m", and the two-argument form also takes the
     * loader's moment options.
     */
    public void displayAttach(AttachInfo attach, WebImageProxyView view, DisplayOptions options) { showAttach(attach, view, options, "m"); }
    public void displayAttach(AttachInfo attach, WebImageProxyView view, DisplayOptions options, String size) { showAttach(attach, view, options, size); }
    public void displayAttachCover(AttachInfo attach, WebImageProxyView view, DisplayOptions options, String size) { showAttach(attach, view, options, size); }
    public void displayImage(AttachInfo attach, WebImageProxyView view, DisplayOptions options) { showAttach(attach, view, options, "m"); }
    public void displayImage(AttachInfo attach, WebImageProxyView view, DisplayOptions options, String size) { showAttach(attach, view, options, size); }
    public void loadAttach(AttachInfo attach, WebImageProxyView view, DisplayOptions options) { showAttach(attach, view, options, "m"); }
    public void loadAttach(AttachInfo attach, WebImageProxyView view, DisplayOptions options, String size) { showAttach(attach, view, options, size); }
    public void displayGestureImage(AttachInfo attach, WebImageProxyView view, DisplayOptions options, String size, Boolean isLongImage) {
        showAttach(attach, view, options, size);
    }
    public void displayLargeImage(AttachInfo attach, SubsamplingScaleImageView view, ImageOptions options) {
        // The long-image view takes ImageOptions, not DisplayOptions. Only a null attach is
        // skipped here.
        if (attach != null) {
            attaches().displayLongImage(attach, view, options);
        }
    }

    private void showAttach(AttachInfo attach, WebImageProxyView view, DisplayOptions options, String size) {
        // Both the attach and the view must be non-null; size and options go on unchanged.
        if (attach == null || view == null) {
            return;
        }
        attaches().displayImage(attach, view, options, size);
    }

    /**
     * Each of these getters is a direct call to the attachment loader for the given attach and
     * size.
     */
    public Uri getImageUri(AttachInfo attach, String size, AttachImageLoader.ImageScheme scheme) { return attaches().schemeUri(attach, size, scheme); }
    public File getCachedFile(AttachInfo attach, String size) { return attaches().getCachedFile(attach, size); }
    public String getLocalPath(AttachInfo attach, String size) { return attaches().getLocalPath(attach, size); }
    public String getAttachPath(AttachInfo attach, String size) { return attaches().getLocalPath(attach, size); }
    public String getAttachImagePath(AttachInfo attach, String size) { return attaches().getLocalPath(attach, size); }
    public String resolveAttachPath(AttachInfo attach, String size) { return attaches().getLocalPath(attach, size); }
    /**
     * getCachedPath and getDisplayPath give the disk cache path, while getLocalPath and its
     * aliases give the local path.
     */
    public String getCachedPath(AttachInfo attach, String size) { return attaches().getDiskCachePath(attach, size); }
    public String getDisplayPath(AttachInfo attach, String size) { return attaches().getDiskCachePath(attach, size); }
    /**
     * These build the cache path from a file key instead of an attach.
     */
    public String getImagePath(String fileKey, String size) { return attaches().buildCachePath(fileKey, size); }
    public String getCachePath(String fileKey, String size) { return attaches().buildCachePath(fileKey, size); }
    /**
     * Returns the loader's boolean result; maxLength is passed on unchanged.
     */
    public boolean compressAndSave(AttachInfo attach, String filePath, int maxLength) { return attaches().compressAndCache(attach, filePath, maxLength); }
    /** Keeps the picture file as the attach's large cached copy. */
    public boolean cacheImage(AttachInfo attach, String filePath) { return attaches().hasCache(attach, filePath); }
    /**
     * Makes the same call as cacheImage.
     */
    public boolean saveOriginal(AttachInfo attach, String filePath) { return attaches().hasCache(attach, filePath); }
    /**
     * Evicts the attach's cached copies through the loader.
     */
    public void removeCache(AttachInfo attach) { attaches().evictCaches(attach); }
    /**
     * The album and group stats come from the same loader call, so they report the same figures.
     */
    public CacheStat getAlbumCacheStat() { return attaches().getCacheStat(); }
    public CacheStat getGroupCacheStat() { return attaches().getCacheStat(); }

    // ------------------------------------------------------------------ chat pictures

    public void displayPicture(PictureAttachmentData data, WebImageProxyView view, DisplayOptions options) { showPicture(data, view, options); }
    /**
     * displayPicture, displayEmojiPicture, displayImage, the public showPicture and loadThumbRaw
     * ask for the whole picture. loadPicture, loadGif, loadDaoImage, loadThumb and loadAttachment
     * ask for the thumbnail.
     */
    public void displayEmojiPicture(PictureAttachmentData data, WebImageProxyView view, DisplayOptions options) { showPicture(data, view, options); }
    public void displayImage(PictureAttachmentData data, WebImageProxyView view, DisplayOptions options) { showPicture(data, view, options); }
    public void loadPicture(PictureAttachmentData data, WebImageProxyView view, DisplayOptions options) { showPicture(data, view, options, false); }
    public void loadGif(PictureAttachmentData data, WebImageProxyView view, DisplayOptions options) { showPicture(data, view, options, false); }
    public void showPicture(PictureAttachmentData data, WebImageProxyView view, DisplayOptions options) { showPicture(data, view, options, true); }
    public void loadDaoImage(PictureAttachmentData data, WebImageProxyView view, DisplayOptions options) { showPicture(data, view, options, false); }
    public void loadThumb(PictureAttachmentData data, WebImageProxyView view, DisplayOptions options) { showPicture(data, view, options, false); }
    public void loadThumbRaw(PictureAttachmentData data, WebImageProxyView view, DisplayOptions options) { showPicture(data, view, options, true); }
    public void loadAttachment(PictureAttachmentData data, WebImageProxyView view, DisplayOptions options) { showPicture(data, view, options, false); }

    /**
     * A local file wins; else the sent picture, as a thumbnail unless the whole one is asked for.
     */
    private void showPicture(PictureAttachmentData data, WebImageProxyView view, DisplayOptions options, boolean whole) {
        // The data and the view must both be non-null.
        if (data == null || view == null) {
            return;
        }
        String local = data.getLocalPath();
        // A local path wins only when it is non-empty and the file exists at call time; otherwise
        // the web path and file name build the url.
        if (!TextUtils.isEmpty(local) && new File(local).exists()) {
            show(toUri(local), view, options);
            return;
        }
        // whole picks buildSmsFileUrl over buildSmsSmallFileUrl. The url then goes through toUri,
        // so an empty result becomes Uri.EMPTY.
        String url = whole ? MessageWebApi.buildSmsFileUrl(data.getWebPath(), data.getFileName())
                : MessageWebApi.buildSmsSmallFileUrl(data.getWebPath(), data.getFileName());
        show(toUri(url), view, options);
    }

    /** An expression picture of a message, by its picture id. */
    public void displayExpression(ExpressionData data, WebImageProxyView view, DisplayOptions options) { showExpression(data, view, options); }
    /**
     * Both names reach showExpression.
     */
    public void loadExpression(ExpressionData data, WebImageProxyView view, DisplayOptions options) { showExpression(data, view, options); }

    private void showExpression(ExpressionData data, WebImageProxyView view, DisplayOptions options) {
        if (data == null || view == null) {
            return;
        }
        // KeywordStore turns the picture id into a url, which is parsed directly rather than
        // through toUri.
        show(Uri.parse(KeywordStore.buildKeywordUrl(data.getPicId())), view, options);
    }

    /**
     * The local and remote picture uris come from the picture attachment loader; lowResLocalUri
     * makes the same call as localUri.
     */
    public Uri localFileUri(String path) { return Loaders.pictures.localFileUri(path); }
    public Uri localUri(String path) { return Loaders.pictures.localUri(path); }
    public Uri lowResLocalUri(String path) { return Loaders.pictures.localUri(path); }
    public Uri remoteThumbUri(long roomId, String fileName) { return Loaders.pictures.remoteThumbUri(roomId, fileName); }
    public Uri remoteUri(long roomId, String fileName) { return Loaders.pictures.remoteUri(roomId, fileName); }
    /**
     * The web forms build the same urls as showPicture: the whole file and the small file.
     */
    public Uri webImageUri(String webPath, String fileName) { return toUri(MessageWebApi.buildSmsFileUrl(webPath, fileName)); }
    public Uri webThumbUri(String webPath, String fileName) { return toUri(MessageWebApi.buildSmsSmallFileUrl(webPath, fileName)); }

    // ------------------------------------------------------------------ rooms

    public void displayById(int roomBgId, boolean isLarge, WebImageProxyView view) { showRoomBackground(roomBgId, isLarge, view); }
    /**
     * The room background aliases all end in showRoomBackground.
     */
    public void loadById(int roomBgId, boolean isLarge, WebImageProxyView view) { showRoomBackground(roomBgId, isLarge, view); }
    public void loadBg(int roomBgId, boolean isLarge, WebImageProxyView view) { showRoomBackground(roomBgId, isLarge, view); }
    public void loadRoomBg(int roomBgId, boolean isLarge, WebImageProxyView view) { showRoomBackground(roomBgId, isLarge, view); }

    private void showRoomBackground(int roomBgId, boolean isLarge, WebImageProxyView view) {
        if (view != null) {
            // Each call asks the room loader for its default options and passes isLarge through.
            rooms().displayRoomBackgroundById(roomBgId, isLarge, view, rooms().createDefaultOptions());
        }
    }

    /** A background the user picked from a local file. */
    public void displayByPath(String path, boolean isLarge, WebImageProxyView view) { showLocalBackground(path, isLarge, view); }
    /**
     * The local background aliases all end in showLocalBackground.
     */
    public void displayLocal(String path, boolean isLarge, WebImageProxyView view) { showLocalBackground(path, isLarge, view); }
    public void loadByPath(String path, boolean isLarge, WebImageProxyView view) { showLocalBackground(path, isLarge, view); }
    public void loadLocalBg(String path, boolean isLarge, WebImageProxyView view) { showLocalBackground(path, isLarge, view); }
    public void loadCustomBg(String path, boolean isLarge, WebImageProxyView view) { showLocalBackground(path, isLarge, view); }

    private void showLocalBackground(String path, boolean isLarge, WebImageProxyView view) {
        // A null or empty path, or a null view, ends the request here.
        if (TextUtils.isEmpty(path) || view == null) {
            return;
        }
        // Large takes the blurred background look; small takes the room loader's default options.
        show(toUri(path), view, isLarge ? Options.background : rooms().createDefaultOptions());
    }

    /** A room shown behind a screen through its owner's avatar. */
    public void displayRoomBackground(int userId, WebImageProxyView view) { showAvatar(userId, view, "l", rooms().createDefaultOptions()); }

    /**
     * Four names for a room cover; a null room or view is skipped.
     */
    public void displayRoomCover(Room room, WebImageProxyView view) { if (room != null && view != null) rooms().displayRoomCover(room, view); }
    public void displayRoomImage(Room room, WebImageProxyView view) { if (room != null && view != null) rooms().displayRoomCover(room, view); }
    public void showRoomImage(Room room, WebImageProxyView view) { if (room != null && view != null) rooms().displayRoomCover(room, view); }
    public void displayRoomIcon(Room room, WebImageProxyView view) { if (room != null && view != null) rooms().displayRoomCover(room, view); }

    /**
     * Returns the background path the room loader gives for a room id.
     */
    public String getRoomImagePath(int roomId) { return rooms().getRoomBackgroundPath(roomId); }

    /** The animated (SVGA) room background. */
    public void loadSvga(String fileName, SvgaManager.LoadListener listener) { rooms().loadSvgaFile(fileName, listener); }
    /**
     * SVGA backgrounds load by file name or by background id, and the result goes to the listener.
     */
    public void loadSvga(int roomBgId, SvgaManager.LoadListener listener) { rooms().loadRoomSvga(roomBgId, listener); }
    public void loadSvgaBg(int roomBgId, SvgaManager.LoadListener listener) { rooms().loadRoomSvga(roomBgId, listener); }
    public void loadDynamicBg(int roomBgId, SvgaManager.LoadListener listener) { rooms().loadRoomSvga(roomBgId, listener); }

    /** The picture of a match game theme. */
    public void displayTheme(long themeId, FrescoImageView view) {
        // CommonWebAPI builds the theme url from the id, and it is shown with the plain image look
        // whatever the kind.
        show(Uri.parse(CommonWebAPI.buildThemeUrl(themeId)), view, Options.image);
    }
}
