/*
 * Binds the accompany layout, giving typed handles to a RelativeLayout root, a ListView and a
 * LinearLayout. Both inflate paths converge on bind, which checks both children before building
 * the binding and throws naming the first missing ID.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiAccompanyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView accompanyList;

  @NonNull
  public final LinearLayout accompanyNoDataTip;

  /**
   * Private: bind is the only caller, and it calls only after both lookups have returned non-null
   * views.
   */
  private UiAccompanyBinding(@NonNull RelativeLayout rootView, @NonNull ListView accompanyList,
      @NonNull LinearLayout accompanyNoDataTip) {
    this.rootView = rootView;
    this.accompanyList = accompanyList;
    this.accompanyNoDataTip = accompanyNoDataTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiAccompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiAccompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is set, the root is added to parent afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.ui_accompany, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiAccompanyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The list is looked up first, then the tip; if both are absent, the exception names
    // accompany_list, since id moves on only after a successful lookup.
    missingId: {
      id = R.id.accompany_list;
      ListView accompanyList = ViewBindings.findChildViewById(rootView, id);
      if (accompanyList == null) {
        break missingId;
      }

      id = R.id.accompany_no_data_tip;
      LinearLayout accompanyNoDataTip = ViewBindings.findChildViewById(rootView, id);
      if (accompanyNoDataTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, so bind suits only
      // roots of this layout's type.
      return new UiAccompanyBinding((RelativeLayout) rootView, accompanyList, accompanyNoDataTip);
    }
    // Converts the failing ID into its resource name so the NullPointerException message says
    // which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
