/*
 * Keeps typed references to six views of the item_follower layout, whose root is a LinearLayout.
 * Both inflate overloads route through bind, which looks up each id among the root's descendants.
 * bind returns a fully populated holder only when all six are present and throws on the first that
 * is not. The references are final, so a holder stays tied to one inflated view tree for its whole
 * life.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class ItemFollowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so only generic View operations are available on it without a cast.
   */
  @NonNull
  public final View dividingLine;

  @NonNull
  public final ImageView focusMore;

  @NonNull
  public final ImageView focusRemind;

  /**
   * A RelativeLayout nested below the LinearLayout root; because it is a descendant, it is never
   * the same object as rootView.
   */
  @NonNull
  public final RelativeLayout layoutItem;

  @NonNull
  public final CircleWebImageProxyView userAvatar;

  @NonNull
  public final TextView userName;

  /**
   * Private; instances exist only through bind, so every field is known non-null when construction
   * runs.
   */
  private ItemFollowerBinding(@NonNull LinearLayout rootView, @NonNull View dividingLine,
      @NonNull ImageView focusMore, @NonNull ImageView focusRemind,
      @NonNull RelativeLayout layoutItem, @NonNull CircleWebImageProxyView userAvatar,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.dividingLine = dividingLine;
    this.focusMore = focusMore;
    this.focusRemind = focusRemind;
    this.layoutItem = layoutItem;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout width and height attributes have no container to be
    // resolved against until the caller adds the view to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the branch below is the only place attachment can happen,
    // and it requires a non-null parent.
    View root = inflater.inflate(R.layout.item_follower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.dividing_line;
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      id = R.id.focus_more;
      ImageView focusMore = ViewBindings.findChildViewById(rootView, id);
      if (focusMore == null) {
        break missingId;
      }

      id = R.id.focus_remind;
      ImageView focusRemind = ViewBindings.findChildViewById(rootView, id);
      if (focusRemind == null) {
        break missingId;
      }

      id = R.id.layout_item;
      RelativeLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      CircleWebImageProxyView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here instead of a missing-view error.
      return new ItemFollowerBinding((LinearLayout) rootView, dividingLine, focusMore, focusRemind,
          layoutItem, userAvatar, userName);
    }
    // id still holds the constant from the lookup that failed, so its resource name identifies
    // exactly which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
