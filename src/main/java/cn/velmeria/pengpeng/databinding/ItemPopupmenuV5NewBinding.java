/*
 * Binds a popup-menu row that pairs a text label with an icon image in a ConstraintLayout root.
 * bind looks up the label and then the icon below the root. It returns a holder only when both are
 * found, and otherwise throws with the missing resource name.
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

public final class ItemPopupmenuV5NewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemPopupmenuText;

  @NonNull
  public final ImageView ivIcon;

  private ItemPopupmenuV5NewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemPopupmenuText, @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.itemPopupmenuText = itemPopupmenuText;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupmenuV5NewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupmenuV5NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but the view is attached only by the
    // explicit addView call. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_popupmenu_v5_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupmenuV5NewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so the error after the block names exactly
    // the view that was not found.
    missingId: {
      id = R.id.item_popupmenu_text;
      TextView itemPopupmenuText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemPopupmenuText == null) {
        break missingId;
      }

      // Reached only after the text view was found, so a missing icon reports iv_icon.
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new ItemPopupmenuV5NewBinding((ConstraintLayout) rootView, itemPopupmenuText, ivIcon);
    }
    // getResourceName resolves the numeric ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
