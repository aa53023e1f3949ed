/*
 * Wraps the views of the fragment_family_create layout: a text view named codi, a submit button
 * and an included header. Inflate creates the layout and passes its root to bind. Bind finds each
 * view in order and binds the included header through CommonHeaderNewBinding. If any view is
 * absent, it throws a NullPointerException naming that view's ID.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class FragmentFamilyCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView codi;

  @NonNull
  public final AppCompatButton submit;

  @NonNull
  public final CommonHeaderNewBinding v5CommonHeader;

  private FragmentFamilyCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView codi, @NonNull AppCompatButton submit,
      @NonNull CommonHeaderNewBinding v5CommonHeader) {
    this.rootView = rootView;
    this.codi = codi;
    this.submit = submit;
    this.v5CommonHeader = v5CommonHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned root is the layout itself. If attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_family_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyCreateBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each lookup stores its ID before searching, so a break leaves id on the view that was not
    // found.
    missingId: {
      id = R.id.codi;
      AppCompatTextView codi = ViewBindings.findChildViewById(rootView, id);
      if (codi == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The resource ID is v5_common_header while the field is v5CommonHeader, so a missing header
      // is reported under the ID name, ending in id/v5_common_header.
      id = R.id.v5_common_header;
      View v5CommonHeader = ViewBindings.findChildViewById(rootView, id);
      if (v5CommonHeader == null) {
        break missingId;
      }
      // The header's own bind runs on the found container view before this binding is built.
      CommonHeaderNewBinding v5CommonHeaderBinding = CommonHeaderNewBinding.bind(v5CommonHeader);

      // Requires the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new FragmentFamilyCreateBinding((ConstraintLayout) rootView, codi, submit,
          v5CommonHeaderBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
