/*
 * Binds ui_switch_account, made of a LinearLayout root and one ListView found under
 * account_list_view. Callers obtain an instance from inflate, or from bind on a root that is
 * already inflated. bind throws a NullPointerException naming account_list_view when that child is
 * absent, so a returned binding always holds both views.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiSwitchAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView accountListView;

  private UiSwitchAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ListView accountListView) {
    this.rootView = rootView;
    this.accountListView = accountListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiSwitchAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSwitchAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. The root is attached below when attachToParent is
    // true, and that case requires parent to be non-null.
    View root = inflater.inflate(R.layout.ui_switch_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSwitchAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.account_list_view;
      ListView accountListView = ViewBindings.findChildViewById(rootView, id);
      if (accountListView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a LinearLayout.
      return new UiSwitchAccountBinding((LinearLayout) rootView, accountListView);
    }
    // Converts the failing id into its full resource name, so the exception message identifies the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
