/*
 * Binds the ui_withu_blacklist layout, a LinearLayout root with a single required child. inflate
 * builds the tree and passes the root to bind. bind finds that child by id and throws a
 * NullPointerException naming the id if it is absent.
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

import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

public final class UiWithuBlacklistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PtrWithListView blackListListview;

  private UiWithuBlacklistBinding(@NonNull LinearLayout rootView,
      @NonNull PtrWithListView blackListListview) {
    this.rootView = rootView;
    this.blackListListview = blackListListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiWithuBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true. The inflater never
   * attaches, so bind gets the layout's root.
   */
  @NonNull
  public static UiWithuBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_withu_blacklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiWithuBlacklistBinding bind(@NonNull View rootView) {
    // With only one lookup no labeled block is needed, and the failure is thrown right where it is
    // detected.
    int id = R.id.blackList_listview;
    PtrWithListView blackListListview = ViewBindings.findChildViewById(rootView, id);
    if (blackListListview == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast to LinearLayout happens only after the child was found, so a wrong root type
    // surfaces as ClassCastException here.
    return new UiWithuBlacklistBinding((LinearLayout) rootView, blackListListview);
  }
}
