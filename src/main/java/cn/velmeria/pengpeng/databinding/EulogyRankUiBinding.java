/*
 * Wraps the views of the eulogy_rank_ui layout: inflate builds the layout and hands its root to
 * bind, which looks up the two required child views by id. bind either returns a binding holding
 * them or throws, naming the first id it could not find. The constructor is private, so a binding
 * only exists after both lookups succeeded and its fields need no null checks.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

public final class EulogyRankUiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PtrWithListView ptrListview;

  @NonNull
  public final View viewFilling;

  private EulogyRankUiBinding(@NonNull FrameLayout rootView, @NonNull PtrWithListView ptrListview,
      @NonNull View viewFilling) {
    this.rootView = rootView;
    this.ptrListview = ptrListview;
    this.viewFilling = viewFilling;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EulogyRankUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EulogyRankUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater give the root layout params from parent,
    // and it returns the layout root itself rather than parent, which is what bind expects.
    View root = inflater.inflate(R.layout.eulogy_rank_ui, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent or addView
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EulogyRankUiBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    missingId: {
      id = R.id.ptr_listview;
      PtrWithListView ptrListview = ViewBindings.findChildViewById(rootView, id);
      if (ptrListview == null) {
        break missingId;
      }

      id = R.id.view_filling;
      View viewFilling = ViewBindings.findChildViewById(rootView, id);
      if (viewFilling == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout, even after
      // both lookups succeed.
      return new EulogyRankUiBinding((FrameLayout) rootView, ptrListview, viewFilling);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
