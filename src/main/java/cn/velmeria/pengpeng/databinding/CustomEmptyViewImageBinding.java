/*
 * Binds the custom_empty_view_image layout, a RelativeLayout root with an empty-state text and
 * image. inflate creates the view without attaching it, optionally adds it to the parent, and
 * passes it to bind. bind verifies that both children exist and builds the holder. The root is
 * reachable both through getRoot and through customEmptyViewImage, which are the same object.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class CustomEmptyViewImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root view itself, not to a child found by id.
   */
  @NonNull
  public final RelativeLayout customEmptyViewImage;

  @NonNull
  public final TextView emptyViewText;

  @NonNull
  public final ImageView layoutEmptyImage;

  private CustomEmptyViewImageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout customEmptyViewImage, @NonNull TextView emptyViewText,
      @NonNull ImageView layoutEmptyImage) {
    this.rootView = rootView;
    this.customEmptyViewImage = customEmptyViewImage;
    this.emptyViewText = emptyViewText;
    this.layoutEmptyImage = layoutEmptyImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomEmptyViewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEmptyViewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; attaching is done afterwards and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_empty_view_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomEmptyViewImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken from the root before any id is assigned; if the root is not a RelativeLayout, this
      // cast throws ClassCastException instead of the missing-view exception.
      RelativeLayout customEmptyViewImage = (RelativeLayout) rootView;

      id = R.id.empty_view_text;
      TextView emptyViewText = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewText == null) {
        break missingId;
      }

      id = R.id.layout_empty_image;
      ImageView layoutEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyImage == null) {
        break missingId;
      }

      return new CustomEmptyViewImageBinding((RelativeLayout) rootView, customEmptyViewImage,
          emptyViewText, layoutEmptyImage);
    }
    // id holds either empty_view_text or layout_empty_image, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
