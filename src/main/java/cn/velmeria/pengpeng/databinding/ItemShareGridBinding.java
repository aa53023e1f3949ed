/*
 * Binds the item_share_grid layout and exposes its share icon, share name and newIv image, all
 * under a ConstraintLayout root. Both inflate overloads create the view tree and pass it to bind.
 * bind finds the three children by id in the order newIv, share_icon, share_name. The first one
 * that is missing stops binding with a NullPointerException carrying the resource name of that id.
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

public final class ItemShareGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView newIv;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView shareName;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private ItemShareGridBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemShareGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the item root, then attaches it by
    // hand when asked. parent is used only to produce layout params.
    View root = inflater.inflate(R.layout.item_share_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareGridBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so breaking out leaves the id of the missing
    // view for the error message.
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

      // Requires the layout root to be a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new ItemShareGridBinding((ConstraintLayout) rootView, newIv, shareIcon, shareName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
