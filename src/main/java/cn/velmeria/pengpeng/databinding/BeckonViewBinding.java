/*
 * Binds the beckon layout, a ConstraintLayout holding a WebImageProxyView background and a
 * TextView, to typed final fields. Both inflate overloads go through bind. bind searches the
 * root's children for the two IDs and returns a binding only if both are present. If one is
 * absent, it throws a NullPointerException that names the resource.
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

/**
 * {@link ViewBinding} for R.layout.beckon_view
 */
public final class BeckonViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView beckonBackground;

  @NonNull
  public final TextView beckonText;

  private BeckonViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView beckonBackground, @NonNull TextView beckonText) {
    this.rootView = rootView;
    this.beckonBackground = beckonBackground;
    this.beckonText = beckonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeckonViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeckonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value as the inflated root itself. The optional addView
    // afterwards attaches it, and it fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.beckon_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeckonViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: background first, then text. If both are absent, only the
    // background's ID is reported.
    missingId: {
      id = R.id.beckon_background;
      WebImageProxyView beckonBackground = ViewBindings.findChildViewById(rootView, id);
      if (beckonBackground == null) {
        break missingId;
      }

      id = R.id.beckon_text;
      TextView beckonText = ViewBindings.findChildViewById(rootView, id);
      if (beckonText == null) {
        break missingId;
      }

      return new BeckonViewBinding((ConstraintLayout) rootView, beckonBackground, beckonText);
    }
    // getResourceName converts the numeric ID into its full resource name, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
