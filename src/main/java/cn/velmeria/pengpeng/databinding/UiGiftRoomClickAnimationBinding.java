package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import gift.widget.ScaleAnimView;
import gift.widget.ShakeAnimView;
import gift.widget.StarAnimView;

import image.view.CircleWebImageProxyView;

/**
 * <p> Binding class for ui_gift_room_click_animation.xml</p>
 * <p>
 * The method to initialize this class is {@link #inflate(LayoutInflater)}, {@link #inflate(LayoutInflater, ViewGroup, boolean)}
 * or {@link #bind(View)}
 */
public final class UiGiftRoomClickAnimationBinding implements ViewBinding {
    /**
     * Top-level view of the layout. The giftAnimRoot field below holds this same object, not a
     * separate child.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView giftAnimFlowerLanguage;

    @NonNull
    public final CircleWebImageProxyView giftAnimGiverAvatar;

    @NonNull
    public final TextView giftAnimInfo;

    @NonNull
    public final RelativeLayout giftAnimLayout;

    /**
     * Always the same instance as rootView. It is taken from the root by a cast in bind, not
     * looked up by ID.
     */
    @NonNull
    public final RelativeLayout giftAnimRoot;

    @NonNull
    public final ScaleAnimView giftAnimScaleView;

    @NonNull
    public final ShakeAnimView giftAnimShakeView;

    @NonNull
    public final StarAnimView giftAnimStarView;

    @NonNull
    public final LinearLayout giftAnimUserInfo;

    private UiGiftRoomClickAnimationBinding(@NonNull RelativeLayout rootView,
                                            @NonNull TextView giftAnimFlowerLanguage,
                                            @NonNull CircleWebImageProxyView giftAnimGiverAvatar,
                                            @NonNull TextView giftAnimInfo, @NonNull RelativeLayout giftAnimLayout,
                                            @NonNull RelativeLayout giftAnimRoot,
                                            @NonNull ScaleAnimView giftAnimScaleView,
                                            @NonNull ShakeAnimView giftAnimShakeView,
                                            @NonNull StarAnimView giftAnimStarView,
                                            @NonNull LinearLayout giftAnimUserInfo) {
        this.rootView = rootView;
        this.giftAnimFlowerLanguage = giftAnimFlowerLanguage;
        this.giftAnimGiverAvatar = giftAnimGiverAvatar;
        this.giftAnimInfo = giftAnimInfo;
        this.giftAnimLayout = giftAnimLayout;
        this.giftAnimRoot = giftAnimRoot;
        this.giftAnimScaleView = giftAnimScaleView;
        this.giftAnimShakeView = giftAnimShakeView;
        this.giftAnimStarView = giftAnimStarView;
        this.giftAnimUserInfo = giftAnimUserInfo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout without a parent and returns the Binding instance.
     *
     * @param layoutInflater - used to inflate the corresponding View
     *                       of this UiGiftRoomClickAnimationBinding
     * @return created Binding instance for layoutInflater
     */
    @NonNull
    public static UiGiftRoomClickAnimationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root's layout_* attributes have nothing to resolve against, and the
        // view comes back unattached.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates the layout and returns the Binding instance.
     *
     * @param inflater The inflater to use to inflate the layouts.
     * @param parent The ViewGroup to attach the views.
     * @param attachToParent if attachToParent is set to be true, then the views will be added to parent.
     * @return created Binding instance for this UI Layout file
     */
    @NonNull
    public static UiGiftRoomClickAnimationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        int id = R.layout.ui_gift_room_click_animation;
        // The inflater is never asked to attach, even when attachToParent is true. Passing parent
        // only lets the root's layout params be built for that parent's type. Attaching happens
        // solely through addView below, so parent must be non-null whenever attachToParent is
        // true.
        View rootView = inflater.inflate(id, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * @param rootView root view of ui_gift_room_click_animation.xml
     * @return created binding instance
     * @throws NullPointerException if there is any view couldn't be found given specific R.id
     * @throws android.content.res.Resources.NotFoundException if there is any wrong when getting ResourceName
     */
    @NonNull
    public static UiGiftRoomClickAnimationBinding bind(@NonNull View rootView) {
        // Each lookup reassigns id first. When a lookup returns null, id still holds that view's
        // ID for the exception message. The first missing view ends the chain, so only one missing
        // ID is ever reported.
        int id = R.id.gift_anim_flower_language;
        TextView giftAnimFlowerLanguage = ViewBindings.findChildViewById(rootView, id);
        if (giftAnimFlowerLanguage != null) {
            id = R.id.gift_anim_giver_avatar;
            CircleWebImageProxyView giftAnimGiverAvatar = ViewBindings.findChildViewById(rootView, id);
            if (giftAnimGiverAvatar != null) {
                id = R.id.gift_anim_info;
                TextView giftAnimInfo = ViewBindings.findChildViewById(rootView, id);
                if (giftAnimInfo != null) {
                    id = R.id.gift_anim_layout;
                    RelativeLayout giftAnimLayout = ViewBindings.findChildViewById(rootView, id);
                    if (giftAnimLayout != null) {
                        // Cast rather than looked up. The layout's root must be a RelativeLayout,
                        // or this throws ClassCastException. The cast leaves id unchanged.
                        RelativeLayout giftAnimRoot = (RelativeLayout) rootView;
                        id = R.id.gift_anim_scale_view;
                        ScaleAnimView giftAnimScaleView = ViewBindings.findChildViewById(rootView, id);
                        if (giftAnimScaleView != null) {
                            id = R.id.gift_anim_shake_view;
                            ShakeAnimView giftAnimShakeView = ViewBindings.findChildViewById(rootView, id);
                            if (giftAnimShakeView != null) {
                                id = R.id.gift_anim_star_view;
                                StarAnimView giftAnimStarView = ViewBindings.findChildViewById(rootView, id);
                                if (giftAnimStarView != null) {
                                    id = R.id.gift_anim_user_info;
                                    LinearLayout giftAnimUserInfo = ViewBindings.findChildViewById(rootView, id);
                                    if (giftAnimUserInfo != null) {
                                        // rootView is cast a second time here, so the root field
                                        // and giftAnimRoot end up as one view.
                                        return new UiGiftRoomClickAnimationBinding((RelativeLayout) rootView, giftAnimFlowerLanguage, giftAnimGiverAvatar,
                                                giftAnimInfo, giftAnimLayout, giftAnimRoot, giftAnimScaleView,
                                                giftAnimShakeView, giftAnimStarView, giftAnimUserInfo);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. Resolving the name can itself throw
        // Resources.NotFoundException if id has no resource entry.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
