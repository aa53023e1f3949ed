/*
 * Binds the pop_task_bind_phone layout, a LinearLayout root holding one TextView with id
 * btn_bind_phone, giving callers typed access to that view. Both inflate overloads build the
 * hierarchy and defer to bind, which either returns a binding holding the view or throws
 * NullPointerException naming the missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class PopTaskBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBindPhone;

  private PopTaskBindPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnBindPhone) {
    this.rootView = rootView;
    this.btnBindPhone = btnBindPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTaskBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTaskBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate reaches here with a null parent and false, giving a detached view
    // with no parent layout params.
    View root = inflater.inflate(R.layout.pop_task_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTaskBindPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_bind_phone;
      // With a single lookup, the only possible message names btn_bind_phone; a view under this id
      // that is not a TextView throws ClassCastException instead.
      TextView btnBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnBindPhone == null) {
        break missingId;
      }

      // Requires the root itself to be a LinearLayout.
      return new PopTaskBindPhoneBinding((LinearLayout) rootView, btnBindPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
