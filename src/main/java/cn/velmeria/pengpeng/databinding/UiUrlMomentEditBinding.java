/*
 * Binds ui_url_moment_edit, a ConstraintLayout root holding a WebImageProxyView and a TextView, to
 * the fields imgLogo and tvTitle. bind is the one place that resolves these views, and both
 * inflate overloads end there. An instance is constructed only after both lookups return non-null.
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

public final class UiUrlMomentEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as WebImageProxyView, so the view under imgLogo must be of that class for bind to
   * succeed.
   */
  @NonNull
  public final WebImageProxyView imgLogo;

  @NonNull
  public final TextView tvTitle;

  private UiUrlMomentEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView imgLogo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiUrlMomentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiUrlMomentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the ConstraintLayout root itself, with layout
    // params taken from parent when one is given.
    View root = inflater.inflate(R.layout.ui_url_moment_edit, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiUrlMomentEditBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its ID can be reported.
    int id;
    missingId: {
      id = R.id.imgLogo;
      WebImageProxyView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new UiUrlMomentEditBinding((ConstraintLayout) rootView, imgLogo, tvTitle);
    }
    // If imgLogo is missing, id still holds imgLogo and tvTitle is never looked up, so only one
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
