/*
 * Gives typed access to the two child views of the label_official_delete_layout layout. Both
 * inflate overloads create the view tree and hand its root to bind. bind looks up each child by id
 * and builds the binding only if both are found; otherwise it throws.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class LabelOfficialDeleteLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView officialLabel;

  @NonNull
  public final ImageView officialLabelDeleteIv;

  /**
   * Private, so instances exist only through bind.
   */
  private LabelOfficialDeleteLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView officialLabel, @NonNull ImageView officialLabelDeleteIv) {
    this.rootView = rootView;
    this.officialLabel = officialLabel;
    this.officialLabelDeleteIv = officialLabelDeleteIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelOfficialDeleteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelOfficialDeleteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params, and attaching is done by the next step. If
    // attachToParent is true and parent is null, addView throws NullPointerException there.
    View root = inflater.inflate(R.layout.label_official_delete_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelOfficialDeleteLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first missing view for
    // the message below.
    missingId: {
      id = R.id.official_label;
      WebImageProxyView officialLabel = ViewBindings.findChildViewById(rootView, id);
      if (officialLabel == null) {
        break missingId;
      }

      id = R.id.official_label_delete_iv;
      ImageView officialLabelDeleteIv = ViewBindings.findChildViewById(rootView, id);
      if (officialLabelDeleteIv == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LabelOfficialDeleteLayoutBinding((ConstraintLayout) rootView, officialLabel,
          officialLabelDeleteIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
