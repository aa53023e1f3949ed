/*
 * Wraps the item_game_share layout, a ConstraintLayout root holding an image view, an icon and a
 * name text, all as typed final fields. inflate creates the tree, attaches it to a parent only
 * when asked, and hands the root to bind. bind looks up newIv, then share_icon, then share_name.
 * It builds the holder only if all three exist, and otherwise throws with the resource name of the
 * first one missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemGameShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView newIv;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView shareName;

  /**
   * Private, so instances come only from bind after each of the three lookups has succeeded.
   */
  private ItemGameShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView newIv, @NonNull ImageView shareIcon,
      @NonNull TextView shareName) {
    this.rootView = rootView;
    this.newIv = newIv;
    this.shareIcon = shareIcon;
    this.shareName = shareName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is returned detached and its root layout params are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately keeps root as the inflated ConstraintLayout rather than the parent.
    View root = inflater.inflate(R.layout.item_game_share, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and a null parent then fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameShareBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id for the error message
    int id;
    // A failed lookup breaks to the error path below, and later ids are not checked, so only the
    // first missing one is reported.
    missingId: {
      id = R.id.newIv;
      AppCompatImageView newIv = ViewBindings.findChildViewById(rootView, id);
      if (newIv == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.share_name;
      TextView shareName = ViewBindings.findChildViewById(rootView, id);
      if (shareName == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; any other root type raises ClassCastException.
      return new ItemGameShareBinding((ConstraintLayout) rootView, newIv, shareIcon, shareName);
    }
    // The id left by the failed lookup becomes a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
