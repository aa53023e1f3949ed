/*
 * Binds the bank drop-down list layout to typed view fields. Both inflate overloads build the view
 * tree from R.layout.bank_drop_down_list and pass its root to bind. bind finds the search field
 * and the RecyclerView under that root, and throws if either one is absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ClearableEditText;
import cn.velmeria.pengpeng.R;

/**
 * {@link ViewBinding} for R.layout.bank_drop_down_list
 */
public final class BankDropDownListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearableEditText editSearch;

  @NonNull
  public final RecyclerView recyclerView;

  private BankDropDownListBinding(@NonNull LinearLayout rootView,
      @NonNull ClearableEditText editSearch, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankDropDownListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params have no container to resolve against, and
    // the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankDropDownListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent, and bind receives the right view. When attachToParent is true, the caller must pass
    // a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.bank_drop_down_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankDropDownListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so breaking out of this block leaves it holding the
    // first required ID that was not found, and that ID is then reported.
    missingId: {
      id = R.id.editSearch;
      ClearableEditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new BankDropDownListBinding((LinearLayout) rootView, editSearch, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
