/*
 * View-binding holder for item_farm_backpack that exposes a count text and an image view. inflate
 * creates the layout unattached, adds it to the parent only when asked and passes the root to
 * bind. bind checks count first, then image, and throws naming the first one that is absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemFarmBackpackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView count;

  @NonNull
  public final WebImageProxyView image;

  private ItemFarmBackpackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView count, @NonNull WebImageProxyView image) {
    this.rootView = rootView;
    this.count = count;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFarmBackpackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must attach the returned root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFarmBackpackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_farm_backpack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFarmBackpackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.count;
      AppCompatTextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.image;
      WebImageProxyView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root cast requires a ConstraintLayout root.
      return new ItemFarmBackpackBinding((ConstraintLayout) rootView, count, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
