/*
 * Binds the custom_tab_gift_sort layout: a ConstraintLayout root with a badge View and a
 * custom_text TextView. Both inflate overloads inflate that layout and pass the root to bind. bind
 * finds the two children in order, and either returns the holder or throws a NullPointerException
 * naming the first id it could not resolve.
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

public final class CustomTabGiftSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View badge;

  @NonNull
  public final TextView customText;

  /**
   * Called only from bind after both lookups returned non-null views.
   */
  private CustomTabGiftSortBinding(@NonNull ConstraintLayout rootView, @NonNull View badge,
      @NonNull TextView customText) {
    this.rootView = rootView;
    this.badge = badge;
    this.customText = customText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabGiftSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabGiftSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching while letting parent set the root's layout
    // params. The attach, if any, is the addView below and requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_tab_gift_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabGiftSortBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the exception below.
    int id;
    // Each null result breaks out past the return with id still set to the failed lookup. The code
    // after the block converts that id to its resource name for the exception.
    missingId: {
      id = R.id.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.custom_text;
      TextView customText = ViewBindings.findChildViewById(rootView, id);
      if (customText == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new CustomTabGiftSortBinding((ConstraintLayout) rootView, badge, customText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
