/*
 * Turns one item layout into a holder of typed references to its eighteen named child views, so
 * callers reach them through fields instead of repeated id lookups. Either inflate overload builds
 * the view tree from the layout resource and hands its root to bind. bind looks each child up
 * once, in a fixed order, and passes them all to the private constructor. bind can also be used
 * alone on a tree inflated elsewhere. Any lookup that returns null ends binding with a
 * NullPointerException naming that id, so a returned binding never holds a null field.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.circleprogress.ArcProgress;
import cn.velmeria.pengpeng.R;

import common.widget.PraiseView;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class ItemDaodaoLikeBinding implements ViewBinding {
    /**
     * The layout's root, exposed only through getRoot. bind casts the passed view to
     * RelativeLayout, so a root of another type fails at that cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public field is final and is set once in the constructor from a non-null lookup result,
     * so the references stay fixed for the binding's life and always point into rootView's tree.
     */
    @NonNull
    public final ImageView alphaView;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final View daodaoLikeBg;

    @NonNull
    public final WebImageProxyView daodaoLikeFlowerView;

    @NonNull
    public final ImageView daodaoLikeGoodView;

    @NonNull
    public final RelativeLayout daodaoLikeGoodViewLayout;

    @NonNull
    public final ImageView daodaoLikeLabel;

    @NonNull
    public final TextView daodaoLikeOncePraise;

    @NonNull
    public final WebImageProxyView daodaoLikeOncePraiseImage;

    @NonNull
    public final ArcProgress daodaoLikeProgress;

    @NonNull
    public final TextView daodaoLikeTextview;

    @NonNull
    public final TextView daodaoLikeTipsTextview;

    @NonNull
    public final WebImageProxyView daodaoLikeWebp;

    @NonNull
    public final ImageView daodaoLikeX2Bottom;

    @NonNull
    public final CircleWebImageProxyView daodaoThumbUpFlowerAvatar;

    @NonNull
    public final ImageView daodaoThumbUpFlowerCover;

    @NonNull
    public final ConstraintLayout likeTextLayout;

    @NonNull
    public final PraiseView likeViewFlyAnim;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; the constructor itself just stores them.
     */
    private ItemDaodaoLikeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView alphaView,
            @NonNull RelativeLayout contentLayout, @NonNull View daodaoLikeBg,
            @NonNull WebImageProxyView daodaoLikeFlowerView, @NonNull ImageView daodaoLikeGoodView,
            @NonNull RelativeLayout daodaoLikeGoodViewLayout, @NonNull ImageView daodaoLikeLabel,
            @NonNull TextView daodaoLikeOncePraise, @NonNull WebImageProxyView daodaoLikeOncePraiseImage,
            @NonNull ArcProgress daodaoLikeProgress, @NonNull TextView daodaoLikeTextview,
            @NonNull TextView daodaoLikeTipsTextview, @NonNull WebImageProxyView daodaoLikeWebp,
            @NonNull ImageView daodaoLikeX2Bottom, @NonNull CircleWebImageProxyView daodaoThumbUpFlowerAvatar,
            @NonNull ImageView daodaoThumbUpFlowerCover, @NonNull ConstraintLayout likeTextLayout,
            @NonNull PraiseView likeViewFlyAnim) {
        this.rootView = rootView;
        this.alphaView = alphaView;
        this.contentLayout = contentLayout;
        this.daodaoLikeBg = daodaoLikeBg;
        this.daodaoLikeFlowerView = daodaoLikeFlowerView;
        this.daodaoLikeGoodView = daodaoLikeGoodView;
        this.daodaoLikeGoodViewLayout = daodaoLikeGoodViewLayout;
        this.daodaoLikeLabel = daodaoLikeLabel;
        this.daodaoLikeOncePraise = daodaoLikeOncePraise;
        this.daodaoLikeOncePraiseImage = daodaoLikeOncePraiseImage;
        this.daodaoLikeProgress = daodaoLikeProgress;
        this.daodaoLikeTextview = daodaoLikeTextview;
        this.daodaoLikeTipsTextview = daodaoLikeTipsTextview;
        this.daodaoLikeWebp = daodaoLikeWebp;
        this.daodaoLikeX2Bottom = daodaoLikeX2Bottom;
        this.daodaoThumbUpFlowerAvatar = daodaoThumbUpFlowerAvatar;
        this.daodaoThumbUpFlowerCover = daodaoThumbUpFlowerCover;
        this.likeTextLayout = likeTextLayout;
        this.likeViewFlyAnim = likeViewFlyAnim;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument overload with a null parent and no attaching, so the root gets no
     * layout params from any container.
     */
    @NonNull
    public static ItemDaodaoLikeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so parent only supplies the root's layout params.
     * With attachToParent false, a null parent is accepted; with true, a null parent throws
     * NullPointerException at addView after inflation has already run.
     */
    @NonNull
    public static ItemDaodaoLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_daodao_like, parent, false);
        if (attachToParent) {
            // Adding by hand keeps root as the inflated item itself, which is what bind must
            // receive. Letting the inflater attach would make it return the parent instead.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The labeled block is a shared failure exit: any null lookup breaks past the return and falls
     * through to the throw, with id still holding the id that failed. For example, if alpha_view
     * is found but content_layout is not, id equals R.id.content_layout at the break, the message
     * names that resource, and no later id is looked up.
     */
    @NonNull
    public static ItemDaodaoLikeBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.alpha_view;
            // ViewBindings.findChildViewById searches the views below rootView, so each id must
            // sit somewhere under the root, not on the root itself.
            ImageView alphaView = ViewBindings.findChildViewById(rootView, id);
            if (alphaView == null) {
                break missingId;
            }

            id = R.id.content_layout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.daodao_like_bg;
            View daodaoLikeBg = ViewBindings.findChildViewById(rootView, id);
            if (daodaoLikeBg == null) {
                break missingId;
            }

            id = R.id.daodao_like_flower_view;
            WebImageProxyView daodaoLikeFlowerView = ViewBindings.findChildViewById(rootView, id);
            if (daodaoLikeFlowerView == null) {
                break missingId;
            }

            id = R.id.daodao_like_good_view;
            ImageView daodaoLikeGoodView = ViewBindings.findChildViewById(rootView, id);
            if (daodaoLikeGoodView == null) {
                break missingId;
            }

            id = R.id.daodao_like_good_view_layout;
            RelativeLayout daodaoLikeGoodViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (daodaoLikeGoodViewLayout == null) {
                break missingId;
            }

            id = R.id.daodao_like_label;
            ImageView daodaoLikeLabel = ViewBindings.findChildViewById(rootView, id);
            if (daodaoLikeLabel == null) {
                break missingId;
            }

            id = R.id.daodao_like_once_praise;
            TextView daodaoLikeOncePraise = ViewBindings.findChildViewById(rootView, id);
            if (daodaoLikeOncePraise == null) {
                break missingId;
            }

            id = R.id.daodao_like_once_praise_image;
            WebImageProxyView daodaoLikeOncePraiseImage = ViewBindings.findChildViewById(rootView, id);
            if (daodaoLikeOncePraiseImage == null) {
                break missingId;
            }

            id = R.id.daodao_like_progress;
            ArcProgress daodaoLikeProgress = ViewBindings.findChildViewById(rootView, id);
            if (daodaoLikeProgress == null) {
                break missingId;
            }

            id = R.id.daodao_like_textview;
            TextView daodaoLikeTextview = ViewBindings.findChildViewById(rootView, id);
            if (daodaoLikeTextview == null) {
                break missingId;
            }

            id = R.id.daodao_like_tips_textview;
            TextView daodaoLikeTipsTextview = ViewBindings.findChildViewById(rootView, id);
            if (daodaoLikeTipsTextview == null) {
                break missingId;
            }

            id = R.id.daodao_like_webp;
            WebImageProxyView daodaoLikeWebp = ViewBindings.findChildViewById(rootView, id);
            if (daodaoLikeWebp == null) {
                break missingId;
            }

            id = R.id.daodao_like_x2_bottom;
            ImageView daodaoLikeX2Bottom = ViewBindings.findChildViewById(rootView, id);
            if (daodaoLikeX2Bottom == null) {
                break missingId;
            }

            id = R.id.daodao_thumb_up_flower_avatar;
            CircleWebImageProxyView daodaoThumbUpFlowerAvatar = ViewBindings.findChildViewById(rootView, id);
            if (daodaoThumbUpFlowerAvatar == null) {
                break missingId;
            }

            id = R.id.daodao_thumb_up_flower_cover;
            ImageView daodaoThumbUpFlowerCover = ViewBindings.findChildViewById(rootView, id);
            if (daodaoThumbUpFlowerCover == null) {
                break missingId;
            }

            id = R.id.like_text_layout;
            ConstraintLayout likeTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (likeTextLayout == null) {
                break missingId;
            }

            id = R.id.like_view_fly_anim;
            PraiseView likeViewFlyAnim = ViewBindings.findChildViewById(rootView, id);
            if (likeViewFlyAnim == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after every child has been found. A root of
            // another type that does contain all the ids therefore fails here with
            // ClassCastException, not with the missing-view message.
            return new ItemDaodaoLikeBinding((RelativeLayout) rootView, alphaView, contentLayout, daodaoLikeBg,
                    daodaoLikeFlowerView, daodaoLikeGoodView, daodaoLikeGoodViewLayout, daodaoLikeLabel,
                    daodaoLikeOncePraise, daodaoLikeOncePraiseImage, daodaoLikeProgress, daodaoLikeTextview,
                    daodaoLikeTipsTextview, daodaoLikeWebp, daodaoLikeX2Bottom, daodaoThumbUpFlowerAvatar,
                    daodaoThumbUpFlowerCover, likeTextLayout, likeViewFlyAnim);
        }
        // getResourceName turns the integer id into its package:type/name form for the message. It
        // throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
