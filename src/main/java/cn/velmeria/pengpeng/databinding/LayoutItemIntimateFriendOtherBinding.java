/*
 * Gives typed access to the views of the layout_item_intimate_friend_other layout, so callers do
 * not repeat ID lookups. Either inflate overload builds the view tree from that layout resource
 * and hands it to bind. bind finds sixteen required views by ID and passes them, with the root, to
 * the private constructor. bind can also be called directly on a tree inflated elsewhere. Every
 * reference is final and set once, so a binding always refers to the single tree it was built
 * from.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import common.widget.TimerText;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class LayoutItemIntimateFriendOtherBinding implements ViewBinding {
  /**
   * The top view of the tree, kept private and returned by getRoot; bind fills it by casting the
   * view it receives to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field from here on holds a non-null view that bind found under rootView by the
   * matching R.id, and none is reassigned after construction.
   */
  @NonNull
  public final CardView avatarView;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final ImageView dividerLineIv;

  @NonNull
  public final CircleWebImageProxyView friendAvatar;

  @NonNull
  public final TextView friendDayTv;

  @NonNull
  public final WebImageProxyView giftIv;

  @NonNull
  public final WebImageProxyView intimateCardIv;

  @NonNull
  public final ConstraintLayout intimateFriendOtherCl;

  @NonNull
  public final WebImageProxyView intimateFriendOtherFrameIv;

  @NonNull
  public final TextView intimateRole;

  @NonNull
  public final TextView leftTimeTv;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final RTextView relativeLevelTv;

  @NonNull
  public final TimerText restoreDayTv;

  @NonNull
  public final TextView restoreTv;

  @NonNull
  public final View translateView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the constructor only stores the references.
   */
  private LayoutItemIntimateFriendOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView avatarView, @NonNull ImageView deleteIv, @NonNull ImageView dividerLineIv,
      @NonNull CircleWebImageProxyView friendAvatar, @NonNull TextView friendDayTv,
      @NonNull WebImageProxyView giftIv, @NonNull WebImageProxyView intimateCardIv,
      @NonNull ConstraintLayout intimateFriendOtherCl,
      @NonNull WebImageProxyView intimateFriendOtherFrameIv, @NonNull TextView intimateRole,
      @NonNull TextView leftTimeTv, @NonNull TextView nickNameTv,
      @NonNull RTextView relativeLevelTv, @NonNull TimerText restoreDayTv,
      @NonNull TextView restoreTv, @NonNull View translateView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.deleteIv = deleteIv;
    this.dividerLineIv = dividerLineIv;
    this.friendAvatar = friendAvatar;
    this.friendDayTv = friendDayTv;
    this.giftIv = giftIv;
    this.intimateCardIv = intimateCardIv;
    this.intimateFriendOtherCl = intimateFriendOtherCl;
    this.intimateFriendOtherFrameIv = intimateFriendOtherFrameIv;
    this.intimateRole = intimateRole;
    this.leftTimeTv = leftTimeTv;
    this.nickNameTv = nickNameTv;
    this.relativeLevelTv = relativeLevelTv;
    this.restoreDayTv = restoreDayTv;
    this.restoreTv = restoreTv;
    this.translateView = translateView;
  }

  /**
   * Returns the same ConstraintLayout that bind received, which meets the ViewBinding contract.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemIntimateFriendOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere, so
    // the caller must add it to a view group itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemIntimateFriendOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root and not the
    // parent; a given parent still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.layout_item_intimate_friend_other, parent, false);
    // Attaching by hand after inflation keeps the returned view equal to the layout root; passing
    // true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemIntimateFriendOtherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump past the constructor straight to the error
    // code below, with id still holding the ID that failed.
    missingId: {
      // id is set before each lookup so that a miss reports this exact view; lookups run in this
      // order and stop at the first miss, so later views are not checked.
      id = R.id.avatar_view;
      CardView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.delete_iv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.divider_line_iv;
      ImageView dividerLineIv = ViewBindings.findChildViewById(rootView, id);
      if (dividerLineIv == null) {
        break missingId;
      }

      id = R.id.friend_avatar;
      CircleWebImageProxyView friendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (friendAvatar == null) {
        break missingId;
      }

      id = R.id.friend_day_tv;
      TextView friendDayTv = ViewBindings.findChildViewById(rootView, id);
      if (friendDayTv == null) {
        break missingId;
      }

      id = R.id.gift_iv;
      WebImageProxyView giftIv = ViewBindings.findChildViewById(rootView, id);
      if (giftIv == null) {
        break missingId;
      }

      id = R.id.intimateCardIv;
      WebImageProxyView intimateCardIv = ViewBindings.findChildViewById(rootView, id);
      if (intimateCardIv == null) {
        break missingId;
      }

      id = R.id.intimate_friend_other_cl;
      ConstraintLayout intimateFriendOtherCl = ViewBindings.findChildViewById(rootView, id);
      if (intimateFriendOtherCl == null) {
        break missingId;
      }

      id = R.id.intimate_friend_other_frame_iv;
      WebImageProxyView intimateFriendOtherFrameIv = ViewBindings.findChildViewById(rootView, id);
      if (intimateFriendOtherFrameIv == null) {
        break missingId;
      }

      id = R.id.intimateRole;
      TextView intimateRole = ViewBindings.findChildViewById(rootView, id);
      if (intimateRole == null) {
        break missingId;
      }

      id = R.id.left_time_tv;
      TextView leftTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTimeTv == null) {
        break missingId;
      }

      id = R.id.nickName_tv;
      TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.relative_level_tv;
      RTextView relativeLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (relativeLevelTv == null) {
        break missingId;
      }

      id = R.id.restore_day_tv;
      TimerText restoreDayTv = ViewBindings.findChildViewById(rootView, id);
      if (restoreDayTv == null) {
        break missingId;
      }

      id = R.id.restore_tv;
      TextView restoreTv = ViewBindings.findChildViewById(rootView, id);
      if (restoreTv == null) {
        break missingId;
      }

      id = R.id.translate_view;
      View translateView = ViewBindings.findChildViewById(rootView, id);
      if (translateView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new LayoutItemIntimateFriendOtherBinding((ConstraintLayout) rootView, avatarView,
          deleteIv, dividerLineIv, friendAvatar, friendDayTv, giftIv, intimateCardIv,
          intimateFriendOtherCl, intimateFriendOtherFrameIv, intimateRole, leftTimeTv, nickNameTv,
          relativeLevelTv, restoreDayTv, restoreTv, translateView);
    }
    // Example: if avatar_view is found but delete_iv is not, id still equals R.id.delete_iv, and
    // getResourceName returns its full name in package:type/entry form, ending in id/delete_iv.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view always ends in this exception, so no partly filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
