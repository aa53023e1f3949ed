/*
 * Binds the views of the item_best_friend_space_select layout to typed fields so callers can reach
 * them without their own id lookups. Either inflate overload builds the view tree and passes its
 * root to bind, which finds four required children by id and only then calls the private
 * constructor. bind can also be used on a tree that was inflated elsewhere.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import image.view.WebImageProxyView;

public final class ItemBestFriendSpaceSelectBinding implements ViewBinding {

  /**
   * Private and typed as ConstraintLayout; bind casts whatever root it is given to this type, so a
   * root of another class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final RTextView tvDuration;

  @NonNull
  public final WebImageProxyView webImage;

  private ItemBestFriendSpaceSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelect, @NonNull TextView tvContent, @NonNull RTextView tvDuration,
      @NonNull WebImageProxyView webImage) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvContent = tvContent;
    this.tvDuration = tvDuration;
    this.webImage = webImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBestFriendSpaceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives a detached root whose layout attributes are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBestFriendSpaceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // attachToRoot stays false because with true the call would return the parent instead of the
    // layout root.
    View root = inflater.inflate(R.layout.item_best_friend_space_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBestFriendSpaceSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      RTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.webImage;
      WebImageProxyView webImage = ViewBindings.findChildViewById(rootView, id);
      if (webImage == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view, which is why every public field can be
      // declared non-null.
      return new ItemBestFriendSpaceSelectBinding((ConstraintLayout) rootView, ivSelect, tvContent,
          tvDuration, webImage);
    }
    // id still holds the failed lookup. If several views are absent, the first in the order
    // ivSelect, tvContent, tvDuration, webImage is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
