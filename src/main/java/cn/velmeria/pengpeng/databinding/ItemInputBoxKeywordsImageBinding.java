/*
 * Holds the item_input_box_keywords_image layout: a LinearLayout root with one WebImageProxyView
 * child. The inflate overloads build the view and hand it to bind, which also accepts a view that
 * already exists. bind will not build a binding when that child is absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemInputBoxKeywordsImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebImageProxyView itemKeywordsImageview;

  private ItemInputBoxKeywordsImageBinding(@NonNull LinearLayout rootView,
      @NonNull WebImageProxyView itemKeywordsImageview) {
    this.rootView = rootView;
    this.itemKeywordsImageview = itemKeywordsImageview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInputBoxKeywordsImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInputBoxKeywordsImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView below, not through the inflater, keeps root as the layout's own
    // view rather than the parent, so bind searches the right tree.
    View root = inflater.inflate(R.layout.item_input_box_keywords_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInputBoxKeywordsImageBinding bind(@NonNull View rootView) {
    // With a single child to check, a plain if replaces a labeled block; the thrown message still
    // carries the id's full resource name.
    int id = R.id.item_keywords_imageview;
    WebImageProxyView itemKeywordsImageview = ViewBindings.findChildViewById(rootView, id);
    if (itemKeywordsImageview == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new ItemInputBoxKeywordsImageBinding((LinearLayout) rootView, itemKeywordsImageview);
  }
}
