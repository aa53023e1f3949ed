/*
 * Binds the ui_unregister_account_verify layout, exposing its RelativeLayout root and one required
 * button. inflate creates the tree and calls bind. bind finds the button by id and throws if it is
 * absent, so a returned binding always has a non-null accreditBtn.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiUnregisterAccountVerifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button accreditBtn;

  private UiUnregisterAccountVerifyBinding(@NonNull RelativeLayout rootView,
      @NonNull Button accreditBtn) {
    this.rootView = rootView;
    this.accreditBtn = accreditBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiUnregisterAccountVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiUnregisterAccountVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because the attach is done by hand with
    // addView.
    View root = inflater.inflate(R.layout.ui_unregister_account_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiUnregisterAccountVerifyBinding bind(@NonNull View rootView) {
    // id holds the looked-up view id, reported if that view is missing.
    int id;
    // With a single lookup, a break can only mean accredit_btn was not found, and the exception
    // below reports that id.
    missingId: {
      id = R.id.accredit_btn;
      Button accreditBtn = ViewBindings.findChildViewById(rootView, id);
      if (accreditBtn == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new UiUnregisterAccountVerifyBinding((RelativeLayout) rootView, accreditBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
