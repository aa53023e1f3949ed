/*
 * Binds the views of the item_friend_search_select layout, whose root is a ConstraintLayout, to
 * nine typed fields, among them a CheckBox and an online indicator. inflate builds the tree from
 * R.layout.item_friend_search_select and passes its root to bind. bind checks the nine ids in a
 * fixed order and throws on the first one that is missing, naming it. When every id is found, the
 * private constructor stores all the views, so every public field is non-null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class ItemFriendSearchSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleWebImageProxyView avatar;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final TextView mark;

  /**
   * Holds a LinearLayout, as bound in bind, so TextView methods cannot be called on it.
   */
  @NonNull
  public final LinearLayout textView24;

  @NonNull
  public final TextView tvGenderAge;

  @NonNull
  public final TextView tvInvited;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  /**
   * Only stores references; bind is the sole caller and has already checked each one for null.
   */
  private ItemFriendSearchSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleWebImageProxyView avatar, @NonNull CheckBox checkBox,
      @NonNull ImageView ivOnline, @NonNull TextView mark, @NonNull LinearLayout textView24,
      @NonNull TextView tvGenderAge, @NonNull TextView tvInvited, @NonNull TextView tvLocation,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.checkBox = checkBox;
    this.ivOnline = ivOnline;
    this.mark = mark;
    this.textView24 = textView24;
    this.tvGenderAge = tvGenderAge;
    this.tvInvited = tvInvited;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendSearchSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout attributes get no LayoutParams until the
    // root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendSearchSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so that LayoutInflater can build matching LayoutParams; attaching is
    // done by the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_friend_search_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendSearchSelectBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block, leaving id set to the id just tried; the code after
    // the block turns it into a resource name for the message.
    missingId: {
      id = R.id.avatar;
      CircleWebImageProxyView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.iv_online;
      ImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.mark;
      TextView mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      // Assigned to LinearLayout, so a different view class under this id fails with a
      // ClassCastException rather than the missing-id error.
      id = R.id.textView24;
      LinearLayout textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.tvGenderAge;
      TextView tvGenderAge = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderAge == null) {
        break missingId;
      }

      id = R.id.tvInvited;
      TextView tvInvited = ViewBindings.findChildViewById(rootView, id);
      if (tvInvited == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; a root that is not a ConstraintLayout fails at
      // this cast.
      return new ItemFriendSearchSelectBinding((ConstraintLayout) rootView, avatar, checkBox,
          ivOnline, mark, textView24, tvGenderAge, tvInvited, tvLocation, tvName);
    }
    // Example: if tvInvited is absent, id equals R.id.tvInvited, the message ends with
    // id/tvInvited, and tvLocation and tvName are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
