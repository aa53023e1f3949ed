/*
 * Holds references to the views of the dialog_ornament_pre_show_fly layout, a RelativeLayout root
 * containing a close button, an avatar view, an OrnamentFlyView, a LinearLayout and a title.
 * inflate builds the tree and passes its root to bind. bind resolves five children by ID, reuses
 * the root itself as layoutOrnament, and then calls the private constructor. A missing child stops
 * bind with an exception naming its ID.
 */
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

import com.ruffian.library.widget.RTextView;

import common.widget.OrnamentAvatarView;

import ornament.widget.OrnamentFlyView;

public final class DialogOrnamentPreShowFlyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RTextView btClose;

  @NonNull
  public final OrnamentAvatarView iconAvatar;

  /**
   * This field refers to the same object as rootView, so changes made through either field affect
   * the one root view.
   */
  @NonNull
  public final RelativeLayout layoutOrnament;

  @NonNull
  public final OrnamentFlyView ornamentFlyView;

  @NonNull
  public final LinearLayout profileUserCardFriendLayout;

  @NonNull
  public final TextView tvTitle;

  private DialogOrnamentPreShowFlyBinding(@NonNull RelativeLayout rootView,
      @NonNull RTextView btClose, @NonNull OrnamentAvatarView iconAvatar,
      @NonNull RelativeLayout layoutOrnament, @NonNull OrnamentFlyView ornamentFlyView,
      @NonNull LinearLayout profileUserCardFriendLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.iconAvatar = iconAvatar;
    this.layoutOrnament = layoutOrnament;
    this.ornamentFlyView = ornamentFlyView;
    this.profileUserCardFriendLayout = profileUserCardFriendLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrnamentPreShowFlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root gets matching layout parameters, and
   * attaching happens through addView. attachToParent true therefore requires a non-null parent.
   */
  @NonNull
  public static DialogOrnamentPreShowFlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ornament_pre_show_fly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrnamentPreShowFlyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order fixes which ID is reported when several are missing: bt_close is checked
      // before icon_avatar, and so on down to tv_title.
      id = R.id.bt_close;
      RTextView btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.icon_avatar;
      OrnamentAvatarView iconAvatar = ViewBindings.findChildViewById(rootView, id);
      if (iconAvatar == null) {
        break missingId;
      }

      // The root is taken directly instead of looked up. ViewBindings.findChildViewById skips the
      // view it is given and searches only its descendants, so the root's own ID would never be
      // found there.
      RelativeLayout layoutOrnament = (RelativeLayout) rootView;

      id = R.id.ornament_fly_view;
      OrnamentFlyView ornamentFlyView = ViewBindings.findChildViewById(rootView, id);
      if (ornamentFlyView == null) {
        break missingId;
      }

      id = R.id.profile_user_card_friend_layout;
      LinearLayout profileUserCardFriendLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileUserCardFriendLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout here and again for layoutOrnament, so two constructor
      // arguments are the same instance.
      return new DialogOrnamentPreShowFlyBinding((RelativeLayout) rootView, btClose, iconAvatar,
          layoutOrnament, ornamentFlyView, profileUserCardFriendLayout, tvTitle);
    }
    // id still holds the ID of the failed lookup, and the thrown message carries its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
