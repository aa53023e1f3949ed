/*
 * Binds the item_rank_bottom_view layout: a ConstraintLayout root plus fifteen descendants held in
 * public final fields, namely cards, avatar images, rank text views and a plain view. Callers
 * either use an inflate overload, which hands the new tree to bind, or call bind on a tree they
 * already have. bind looks up each id in a fixed order and builds the object only after every
 * lookup has succeeded. Because of that, every field is non-null for the life of the binding, and
 * callers never need null checks on them.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class ItemRankBottomViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bottom;

  @NonNull
  public final CircleWebImageProxyView cpLeftAvatar;

  @NonNull
  public final CircleWebImageProxyView cpRightAvatar;

  @NonNull
  public final ConstraintLayout headCl;

  @NonNull
  public final WebImageProxyView imageRingView;

  @NonNull
  public final TextView myRankTipsTv;

  @NonNull
  public final TextView myRankTv;

  @NonNull
  public final WebImageProxyView roomAvatar;

  @NonNull
  public final CircleWebImageProxyView userAvatar;

  @NonNull
  public final CircleWebImageProxyView userLeftAvatar;

  @NonNull
  public final CircleWebImageProxyView userLeftSmallAvatar;

  @NonNull
  public final CardView userLeftSmallCardview;

  @NonNull
  public final CircleWebImageProxyView userRightSmallAvatar;

  @NonNull
  public final CardView userRightSmallCardview;

  /**
   * Typed as a plain View, so callers get no widget-specific methods without casting.
   */
  @NonNull
  public final View view;

  /**
   * Private, so bind is the only way to create an instance; it stores references and does no
   * checks of its own.
   */
  private ItemRankBottomViewBinding(@NonNull ConstraintLayout rootView, @NonNull CardView bottom,
      @NonNull CircleWebImageProxyView cpLeftAvatar,
      @NonNull CircleWebImageProxyView cpRightAvatar, @NonNull ConstraintLayout headCl,
      @NonNull WebImageProxyView imageRingView, @NonNull TextView myRankTipsTv,
      @NonNull TextView myRankTv, @NonNull WebImageProxyView roomAvatar,
      @NonNull CircleWebImageProxyView userAvatar, @NonNull CircleWebImageProxyView userLeftAvatar,
      @NonNull CircleWebImageProxyView userLeftSmallAvatar, @NonNull CardView userLeftSmallCardview,
      @NonNull CircleWebImageProxyView userRightSmallAvatar,
      @NonNull CardView userRightSmallCardview, @NonNull View view) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.cpLeftAvatar = cpLeftAvatar;
    this.cpRightAvatar = cpRightAvatar;
    this.headCl = headCl;
    this.imageRingView = imageRingView;
    this.myRankTipsTv = myRankTipsTv;
    this.myRankTv = myRankTv;
    this.roomAvatar = roomAvatar;
    this.userAvatar = userAvatar;
    this.userLeftAvatar = userLeftAvatar;
    this.userLeftSmallAvatar = userLeftSmallAvatar;
    this.userLeftSmallCardview = userLeftSmallCardview;
    this.userRightSmallAvatar = userRightSmallAvatar;
    this.userRightSmallCardview = userRightSmallCardview;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params while the inflater
    // still returns the layout's own root, which is then attached by hand below. A null parent
    // with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_rank_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankBottomViewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first view that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return, reaching the
    // error path with id still set. The block ends in a return, so the code after it runs only on
    // a failure.
    missingId: {
      id = R.id.bottom;
      CardView bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.cp_left_avatar;
      CircleWebImageProxyView cpLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cpLeftAvatar == null) {
        break missingId;
      }

      id = R.id.cp_right_avatar;
      CircleWebImageProxyView cpRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cpRightAvatar == null) {
        break missingId;
      }

      id = R.id.head_cl;
      ConstraintLayout headCl = ViewBindings.findChildViewById(rootView, id);
      if (headCl == null) {
        break missingId;
      }

      id = R.id.imageRingView;
      WebImageProxyView imageRingView = ViewBindings.findChildViewById(rootView, id);
      if (imageRingView == null) {
        break missingId;
      }

      id = R.id.my_rank_tips_tv;
      TextView myRankTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (myRankTipsTv == null) {
        break missingId;
      }

      id = R.id.my_rank_tv;
      TextView myRankTv = ViewBindings.findChildViewById(rootView, id);
      if (myRankTv == null) {
        break missingId;
      }

      id = R.id.room_avatar;
      WebImageProxyView roomAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roomAvatar == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      CircleWebImageProxyView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_left_avatar;
      CircleWebImageProxyView userLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userLeftAvatar == null) {
        break missingId;
      }

      id = R.id.user_left_small_avatar;
      CircleWebImageProxyView userLeftSmallAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userLeftSmallAvatar == null) {
        break missingId;
      }

      id = R.id.user_left_small_cardview;
      CardView userLeftSmallCardview = ViewBindings.findChildViewById(rootView, id);
      if (userLeftSmallCardview == null) {
        break missingId;
      }

      id = R.id.user_right_small_avatar;
      CircleWebImageProxyView userRightSmallAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userRightSmallAvatar == null) {
        break missingId;
      }

      id = R.id.user_right_small_cardview;
      CardView userRightSmallCardview = ViewBindings.findChildViewById(rootView, id);
      if (userRightSmallCardview == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ItemRankBottomViewBinding((ConstraintLayout) rootView, bottom, cpLeftAvatar,
          cpRightAvatar, headCl, imageRingView, myRankTipsTv, myRankTv, roomAvatar, userAvatar,
          userLeftAvatar, userLeftSmallAvatar, userLeftSmallCardview, userRightSmallAvatar,
          userRightSmallCardview, view);
    }
    // Example: if bottom and cp_left_avatar resolve but cp_right_avatar does not, id still equals
    // R.id.cp_right_avatar, and the message carries that resource's name. Reusing the label's name
    // for this local is legal because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException, so it also propagates out of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
