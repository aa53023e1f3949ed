/*
 * Binds the dialog_first_charged layout, giving typed access to a TextView named charge, a
 * FrameLayout named close and a WebImageProxyView named img. Both inflate overloads pass the new
 * tree to bind, which resolves the three children and throws on the first absent one. Each
 * instance thus holds every view along with the ConstraintLayout root.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class DialogFirstChargedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView charge;

  @NonNull
  public final FrameLayout close;

  @NonNull
  public final WebImageProxyView img;

  private DialogFirstChargedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView charge,
      @NonNull FrameLayout close, @NonNull WebImageProxyView img) {
    this.rootView = rootView;
    this.charge = charge;
    this.close = close;
    this.img = img;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstChargedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstChargedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_first_charged, parent, false);
    if (attachToParent) {
      // Attaching is deferred to this point, so bind receives the inflated layout's own root, not
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstChargedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go charge, close, img, and id keeps the last attempted ID. If close is missing, the
    // error names close and img is never searched.
    missingId: {
      id = R.id.charge;
      TextView charge = ViewBindings.findChildViewById(rootView, id);
      if (charge == null) {
        break missingId;
      }

      id = R.id.close;
      FrameLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.img;
      WebImageProxyView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // Reached only after all three views were found. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new DialogFirstChargedBinding((ConstraintLayout) rootView, charge, close, img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
