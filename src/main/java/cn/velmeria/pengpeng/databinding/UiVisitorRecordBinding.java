/*
 * Binds R.layout.ui_visitor_record, a LinearLayout root with one required LinearLayout child,
 * lv_permission. inflate delegates to bind, which either returns a binding holding both views or
 * throws naming the missing ID.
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

public final class UiVisitorRecordBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final LinearLayout lvPermission;

  private UiVisitorRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lvPermission) {
    this.rootView = rootView;
    this.lvPermission = lvPermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiVisitorRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiVisitorRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_visitor_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiVisitorRecordBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.lv_permission;
      // With a single lookup, any failure message can only name lv_permission. A view with that ID
      // but another class fails the implicit LinearLayout cast instead.
      LinearLayout lvPermission = ViewBindings.findChildViewById(rootView, id);
      if (lvPermission == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, matching the getRoot return type.
      return new UiVisitorRecordBinding((LinearLayout) rootView, lvPermission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
