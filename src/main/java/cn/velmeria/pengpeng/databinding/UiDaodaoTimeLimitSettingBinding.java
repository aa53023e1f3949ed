/*
 * Gives typed access to the ui_daodao_time_limit_setting layout: its RelativeLayout root, exposed
 * both by getRoot and as daodaoTimeLimitRoot, and one ListView child. inflate creates the tree and
 * hands it to bind, and bind resolves the list by id before the private constructor stores the
 * references.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiDaodaoTimeLimitSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout daodaoTimeLimitRoot;

  @NonNull
  public final ListView timesList;

  private UiDaodaoTimeLimitSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout daodaoTimeLimitRoot, @NonNull ListView timesList) {
    // rootView and daodaoTimeLimitRoot end up as the same object, because bind passes the one cast
    // root for both.
    this.rootView = rootView;
    this.daodaoTimeLimitRoot = daodaoTimeLimitRoot;
    this.timesList = timesList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDaodaoTimeLimitSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDaodaoTimeLimitSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; attaching happens
    // separately, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.ui_daodao_time_limit_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDaodaoTimeLimitSettingBinding bind(@NonNull View rootView) {
    // The root layout itself serves as daodaoTimeLimitRoot.
    RelativeLayout daodaoTimeLimitRoot = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.times_list;
      // times_list is the only lookup; if it is missing, its resource name is put into the
      // NullPointerException below.
      ListView timesList = ViewBindings.findChildViewById(rootView, id);
      if (timesList == null) {
        break missingId;
      }

      return new UiDaodaoTimeLimitSettingBinding((RelativeLayout) rootView, daodaoTimeLimitRoot,
          timesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
