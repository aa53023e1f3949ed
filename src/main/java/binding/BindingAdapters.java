package binding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;

import androidx.core.text.HtmlCompat;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import app.context.AppContext;
import app.gift.ImageLoader2;
import app.gift.ImageManagerHolder;
import app.gift.WebImageManager;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;
import common.svga.SvgaManager;
import common.ui.UserDisplayUtils;
import family.ui.FamilyBoxHelper;
import image.svga.SvgaCallbackInfo;
import image.view.WebImageProxyView;

/**
 * The binding adapters and formatters that the data-binding layouts (and a few adapters that fill
 * the same views by hand) call. All of them are static, so DataBindingComponent needs no getter.
 */
public final class BindingAdapters {

    /**
     * The user each name view is waiting for. A recycled row that asks for another user before the
     * first card arrives drops the late answer instead of showing the wrong name.
     */
    private static final Map<TextView, Integer> pendingNames = new WeakHashMap<>();

    private BindingAdapters() {
    }

    // ---------- text ----------

    /**
     * Combat points in the short K/M/B form the family screens use, e.g. 1999 gives "1.9K".
     */
    public static String formatCombatPoints(long combatPoints) {
        return FamilyBoxHelper.formatCount(combatPoints);
    }

    /**
     * A family rank as the family screens show it: "--" when unranked, "99+" above 99.
     */
    public static String formatRank(int rank) {
        return FamilyBoxHelper.formatBadgeCount(rank);
    }

    /**
     * A whole number with grouping separators, in ASCII digits whatever the device locale is.
     */
    public static String formatNumber(long value) {
        return NumberFormat.getIntegerInstance(Locale.ENGLISH).format(value);
    }

    /**
     * Text that may carry emoji codes (names, notices), with the codes drawn as small emoji
     * images. Null or empty text gives "".
     */
    public static CharSequence formatText(String text) {
        return ParseIOSEmoji.getContainFaceString(AppContext.getApplication(), text, ParseIOSEmoji.EmojiType.SMALL);
    }

    public static CharSequence formatFamilyName(String familyName) {
        return formatText(familyName);
    }

    public static CharSequence formatName(String name) {
        return formatText(name);
    }

    public static CharSequence toDisplayName(String name) {
        return formatText(name);
    }

    /**
     * Text written with HTML tags (colours, bold), shown styled.
     */
    public static void setStyledText(TextView view, String html) {
        view.setText(html == null ? null : HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    /**
     * A string resource; 0 clears the text.
     */
    public static void setTextRes(TextView view, int resId) {
        if (resId != 0) {
            view.setText(resId);
        } else {
            view.setText(null);
        }
    }

    /**
     * Sets the text and keeps reservedWidth pixels of the screen width free for the views beside
     * it, so a long name ends in an ellipsis instead of pushing them out.
     */
    public static void setTextWithReservedWidth(TextView view, CharSequence text, float reservedWidth) {
        int screenWidth = view.getResources().getDisplayMetrics().widthPixels;
        view.setMaxWidth(Math.max(0, (int) (screenWidth - reservedWidth)));
        view.setText(text);
    }

    /**
     * The time a sale still runs, as HH:MM:SS. leftDur is the seconds left when the list was
     * loaded and tick the seconds counted since then, so the text counts down once per tick.
     */
    public static void bindTradingTimer(TextView view, int productId, int leftDur, int tick) {
        int seconds = Math.max(0, leftDur - tick);
        view.setText(String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60));
    }

    // ---------- user names ----------

    public static void showUserName(TextView view, int userId) {
        setNameFormat(view, userId, 0);
    }

    public static void bindUserNickname(TextView view, int userId) {
        setNameFormat(view, userId, 0);
    }

    /**
     * The user's name with emoji, put into the string resource formatResId when it is not 0 (for
     * example "%s's farm"). Until the card arrives the view keeps its text; without a card the user
     * id stands in for the name.
     */
    public static void setNameFormat(TextView view, final int userId, final int formatResId) {
        if (view == null) {
            return;
        }
        pendingNames.put(view, userId);
        final WeakReference<TextView> viewRef = new WeakReference<>(view);
        UserDisplayUtils.queryUserCardByType(userId, (card, honor) -> {
            TextView target = viewRef.get();
            if (target == null) {
                return;
            }
            Integer wanted = pendingNames.get(target);
            if (wanted == null || wanted != userId) {
                return;
            }
            String name = card != null ? card.getUserName() : String.valueOf(userId);
            CharSequence shown = formatText(name);
            if (formatResId != 0) {
                shown = formatText(target.getResources().getString(formatResId, name));
            }
            target.setText(shown);
        }, 2);
    }

    // ---------- images ----------

    /**
     * Loads url into the view, rounded by radiusDp or drawn as a circle, with placeholder shown
     * while it loads and when url is empty.
     */
    public static void loadImage(WebImageProxyView view, String url, int radiusDp, boolean asCircle, Drawable placeholder) {
        display(view, TextUtils.isEmpty(url) ? null : Uri.parse(url), radiusDp, asCircle, placeholder);
    }

    /**
     * Shows a drawable resource with the same rounding; 0 shows only the placeholder.
     */
    public static void loadImage(WebImageProxyView view, int resId, int radiusDp, boolean asCircle, Drawable placeholder) {
        display(view, resId == 0 ? null : Uri.parse("res:///" + resId), radiusDp, asCircle, placeholder);
    }

    public static void loadAvatar(WebImageProxyView view, String url, int radiusDp, boolean asCircle, Drawable placeholder) {
        loadImage(view, url, radiusDp, asCircle, placeholder);
    }

    /**
     * A user's avatar by user id. Without a user (0) only the placeholder is shown.
     */
    public static void loadAvatar(WebImageProxyView view, int userId, int radiusDp, boolean asCircle, Drawable placeholder) {
        if (view == null) {
            return;
        }
        if (userId == 0) {
            display(view, null, radiusDp, asCircle, placeholder);
            return;
        }
        view.setRoundParams(new RoundParams(asCircle, RoundMethod.BITMAP_ONLY, dpToPx(radiusDp)));
        ImageLoader2.getAvatarLoader().displayAvatar(userId, view);
    }

    public static void bindUserAvatar(WebImageProxyView view, int userId) {
        if (view != null) {
            ImageLoader2.getAvatarLoader().displayAvatar(userId, view);
        }
    }

    public static void loadBackground(WebImageProxyView view, String url, Drawable placeholder) {
        loadImage(view, url, 0, false, placeholder);
    }

    /**
     * Like loadImage. A local file is dropped from the memory cache first, so a file written again
     * under the same path (a new crop) shows its new content.
     */
    public static void setImageUrl(WebImageProxyView view, String url, Drawable placeholder, boolean asCircle) {
        if (!TextUtils.isEmpty(url) && url.startsWith("file://")) {
            Fresco.getImagePipeline().evictFromCache(Uri.parse(url));
        }
        loadImage(view, url, 0, asCircle, placeholder);
    }

    /**
     * The picture of a gift product, by product id.
     */
    public static void loadGiftImage(WebImageProxyView view, int productId) {
        if (view != null) {
            ImageLoader2.getGiftLoader().displayGift(productId, "m", view);
        }
    }

    public static void setGiftIcon(WebImageProxyView view, int productId) {
        loadGiftImage(view, productId);
    }

    public static void setProductAvatar(WebImageProxyView view, int productId) {
        loadGiftImage(view, productId);
    }

    /**
     * A group's avatar, by group id, type and avatar name.
     */
    public static void setGroupImage(WebImageProxyView view, int groupId, int groupType, String groupAvatar) {
        if (view != null) {
            ImageManagerHolder.get().loadGroupAvatar(groupId, groupType, groupAvatar, view);
        }
    }

    /**
     * The family badge of the given level.
     */
    public static void setFamilyLevelIcon(WebImageProxyView view, int level) {
        DisplayOptions options = new DisplayOptions();
        options.setScaleType(DisplayScaleType.CENTER_CROP);
        WebImageManager.getPresenter().displayResource(FamilyBoxHelper.getBadgeIconRes(level), view, options);
    }

    /**
     * The frame of the first three places; other ranks show none.
     */
    public static void setRankTopImage(ImageView view, int rank) {
        setRankImage(view, rank, R.drawable.rank_header_first, R.drawable.rank_header_second, R.drawable.rank_header_third);
    }

    /**
     * The place number of the first three places; other ranks show none.
     */
    public static void setHeadNumberImage(ImageView view, int rank) {
        setRankImage(view, rank, R.drawable.rank_header_number1, R.drawable.rank_header_number2, R.drawable.rank_header_number3);
    }

    // ---------- view state ----------

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setActivated(View view, boolean activated) {
        view.setActivated(activated);
    }

    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }

    /** The asset load each view waits for (SvgaManager holds its listener only weakly). */
    private static final Map<View, SvgaManager.LoadListener> SVGA_ASSET_LOADS = new WeakHashMap<>();

    /**
     * Plays an animation of the assets (svga/ is the folder) in a loop.
     */
    public static void setSvgaAsset(final SVGAImageView view, String assetName) {
        final WeakReference<SVGAImageView> viewRef = new WeakReference<>(view);
        SvgaManager.LoadListener listener = new SvgaManager.LoadListener() {
            @Override
            public void onComplete(SvgaCallbackInfo info) {
                SVGAImageView target = viewRef.get();
                if (target == null || SVGA_ASSET_LOADS.get(target) != this) {
                    return;
                }
                target.setLoops(-1);
                target.setImageDrawable(info.getSvgaDrawable());
                target.startAnimation();
            }

            @Override
            public void onError() {
            }
        };
        SVGA_ASSET_LOADS.put(view, listener);
        SvgaManager.getInstance().loadAsset(assetName.startsWith("svga/") ? assetName : "svga/" + assetName, listener);
    }

    /**
     * Marks an input that holds no value through its selected state, as the selling screen does
     * for a field that reads 0; the background selector draws it.
     */
    public static void setEmptyState(TextView view, boolean empty) {
        view.setSelected(empty);
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    // ---------- helpers ----------

    private static void display(WebImageProxyView view, Uri uri, int radiusDp, boolean asCircle, Drawable placeholder) {
        if (view == null) {
            return;
        }
        view.setRoundParams(new RoundParams(asCircle, RoundMethod.BITMAP_ONLY, dpToPx(radiusDp)));
        DisplayOptions options = new DisplayOptions();
        options.setScaleType(DisplayScaleType.CENTER_CROP);
        options.setPlaceholderDrawable(placeholder);
        WebImageManager.getPresenter().display(uri, view, options);
    }

    private static void setRankImage(ImageView view, int rank, int first, int second, int third) {
        switch (rank) {
            case 1:
                view.setImageResource(first);
                break;
            case 2:
                view.setImageResource(second);
                break;
            case 3:
                view.setImageResource(third);
                break;
            default:
                view.setImageDrawable(null);
                break;
        }
    }
}
