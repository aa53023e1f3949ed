/*
 * Binds the item_room_bg_default layout: a ConstraintLayout root holding a WebImageProxyView and a
 * TextView, both exposed as final fields. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated view straight to bind. In
 * every path bind does the lookups, and it is the only place the private constructor is called.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemRoomBgDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView bgImageDefault;

  @NonNull
  public final TextView bgNameText;

  private ItemRoomBgDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView bgImageDefault, @NonNull TextView bgNameText) {
    this.rootView = rootView;
    this.bgImageDefault = bgImageDefault;
    this.bgNameText = bgNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomBgDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomBgDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the inflater from attaching, so the parent only supplies layout parameters.
    // Attaching is done by addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_room_bg_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomBgDefaultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes id before searching, so a break out of this block leaves id holding the
    // first view that could not be found. For example, if bgImageDefault is present but bgNameText
    // is not, id is R.id.bgNameText when the exception is built.
    missingId: {
      id = R.id.bgImageDefault;
      WebImageProxyView bgImageDefault = ViewBindings.findChildViewById(rootView, id);
      if (bgImageDefault == null) {
        break missingId;
      }

      id = R.id.bgNameText;
      TextView bgNameText = ViewBindings.findChildViewById(rootView, id);
      if (bgNameText == null) {
        break missingId;
      }

      return new ItemRoomBgDefaultBinding((ConstraintLayout) rootView, bgImageDefault, bgNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
