/*
 * Binds layout_search_edit, whose root is an RLinearLayout from com.ruffian.library.widget, to its
 * three children: clearIcon, the editable inputEt and searchIcon. inflate builds the tree, and
 * bind resolves clearIcon, inputEt and searchIcon in that order. bind builds the object only when
 * all three exist and otherwise throws with the first missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RLinearLayout;

public final class LayoutSearchEditBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final AppCompatEditText inputEt;

  @NonNull
  public final AppCompatImageView searchIcon;

  private LayoutSearchEditBinding(@NonNull RLinearLayout rootView,
      @NonNull AppCompatImageView clearIcon, @NonNull AppCompatEditText inputEt,
      @NonNull AppCompatImageView searchIcon) {
    this.rootView = rootView;
    this.clearIcon = clearIcon;
    this.inputEt = inputEt;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so root is the layout's top view; the addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_search_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.clearIcon;
      AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.inputEt;
      AppCompatEditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; if searchIcon alone is missing, the
      // exception names R.id.searchIcon instead.
      return new LayoutSearchEditBinding((RLinearLayout) rootView, clearIcon, inputEt, searchIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
