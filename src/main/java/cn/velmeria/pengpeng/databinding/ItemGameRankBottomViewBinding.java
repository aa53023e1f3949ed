/*
 * Binds the item_game_rank_bottom_view layout with plain view binding: there is no observable
 * data, just a root ConstraintLayout and fifteen child views held in final fields. inflate creates
 * the tree and passes its root to bind. bind looks up each required child by id in a fixed order
 * and calls the private constructor only when every child exists. A missing child ends the lookup
 * early and becomes a NullPointerException naming that id's resource, so the layout and this class
 * must keep the same ids and view types.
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

public final class ItemGameRankBottomViewBinding implements ViewBinding {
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

  @NonNull
  public final View view;

  /**
   * Private so that bind is the only way to build a binding, which means no argument here is null.
   */
  private ItemGameRankBottomViewBinding(@NonNull ConstraintLayout rootView, @NonNull CardView bottom,
      @NonNull CircleWebImageProxyView cpLeftAvatar, @NonNull CircleWebImageProxyView cpRightAvatar,
      @NonNull ConstraintLayout headCl, @NonNull WebImageProxyView imageRingView,
      @NonNull TextView myRankTipsTv, @NonNull TextView myRankTv, @NonNull WebImageProxyView roomAvatar,
      @NonNull CircleWebImageProxyView userAvatar, @NonNull CircleWebImageProxyView userLeftAvatar,
      @NonNull CircleWebImageProxyView userLeftSmallAvatar, @NonNull CardView userLeftSmallCardview,
      @NonNull CircleWebImageProxyView userRightSmallAvatar, @NonNull CardView userRightSmallCardview,
      @NonNull View view) {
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
  public static ItemGameRankBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with a null parent and attachToParent false, the addView branch is
    // skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameRankBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params while root stays the inflated layout;
    // LayoutInflater would otherwise return the parent when it attaches the view itself.
    View root = inflater.inflate(R.layout.item_game_rank_bottom_view, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameRankBottomViewBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after an early exit it still names the view that
    // was not found.
    int id;
    // The labeled block lets every failed lookup jump to the single error path after it, instead
    // of repeating the throw fifteen times.
    missingId: {
      id = R.id.bottom;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when the id is absent.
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

      // Reached only after all fifteen lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemGameRankBottomViewBinding((ConstraintLayout) rootView, bottom, cpLeftAvatar,
          cpRightAvatar, headCl, imageRingView, myRankTipsTv, myRankTv, roomAvatar, userAvatar,
          userLeftAvatar, userLeftSmallAvatar, userLeftSmallCardview, userRightSmallAvatar,
          userRightSmallCardview, view);
    }
    // Converts the stored id into its full resource name; for example, a missing head_cl gives a
    // message ending in id/head_cl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
