/*
 * Gives typed access to the ui_password_error layout, whose root is a LinearLayout holding one
 * required Button, common_know. Callers either inflate the layout, which then runs bind on the new
 * root, or pass an existing root straight to bind; both paths fail with a NullPointerException
 * naming the id when the button is absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiPasswordErrorBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull
  public final Button commonKnow;

  private UiPasswordErrorBinding(@NonNull LinearLayout rootView, @NonNull Button commonKnow) {
    this.rootView = rootView;
    this.commonKnow = commonKnow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPasswordErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPasswordErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params, and attaching is left to
    // the explicit step below so bind always receives the layout's own root; when attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.ui_password_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPasswordErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.common_know;
      Button commonKnow = ViewBindings.findChildViewById(rootView, id);
      if (commonKnow == null) {
        break missingId;
      }

      return new UiPasswordErrorBinding((LinearLayout) rootView, commonKnow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
