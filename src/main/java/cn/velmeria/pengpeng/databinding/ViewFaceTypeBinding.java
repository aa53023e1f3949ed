/*
 * Binds the view_face_type layout into a parent the caller supplies and exposes two children found
 * under it: a WebImageProxyView named icon and a RedDotView named redDot. The parent itself is the
 * root, and the binding is built only if both children exist.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.RedDotView;

import image.view.WebImageProxyView;

public final class ViewFaceTypeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final WebImageProxyView icon;

  /**
   * Required just like icon, so bind fails when red_dot is absent even if icon was found.
   */
  @NonNull
  public final RedDotView redDot;

  private ViewFaceTypeBinding(@NonNull View rootView, @NonNull WebImageProxyView icon,
      @NonNull RedDotView redDot) {
    this.rootView = rootView;
    this.icon = icon;
    this.redDot = redDot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFaceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null at once with the message parent, before any inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_face_type, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFaceTypeBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.icon;
      WebImageProxyView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Checked after icon, so when both are missing the error names icon.
      id = R.id.red_dot;
      RedDotView redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      // The parent, or the view given to bind, is stored as root unchanged and without a cast, so
      // any View type is accepted.
      return new ViewFaceTypeBinding(rootView, icon, redDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
