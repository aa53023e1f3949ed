/*
 * Binds the common_header_white_new layout, a ConstraintLayout root with a return image, a right
 * image and a title text view, to typed fields. inflate builds the view without attaching it, adds
 * it to parent on request, and passes it to bind. bind finds the three children by id in a fixed
 * order and either returns a binding holding all of them or throws a NullPointerException naming
 * the first id it could not find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class CommonHeaderWhiteNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView returnIv;

  @NonNull
  public final AppCompatImageView rightIv;

  @NonNull
  public final AppCompatTextView titleTv;

  private CommonHeaderWhiteNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView returnIv, @NonNull AppCompatImageView rightIv,
      @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.returnIv = returnIv;
    this.rightIv = rightIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonHeaderWhiteNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonHeaderWhiteNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only supplies layout parameters; a true
    // attachToParent then requires parent to be non-null.
    View root = inflater.inflate(R.layout.common_header_white_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonHeaderWhiteNewBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message
    int id;
    // id is updated before each search, so a break leaves it naming the failed lookup. Example:
    // with titleTv absent, returnIv and rightIv are found, id is R.id.titleTv at the break, and
    // the message names titleTv.
    missingId: {
      id = R.id.returnIv;
      AppCompatImageView returnIv = ViewBindings.findChildViewById(rootView, id);
      if (returnIv == null) {
        break missingId;
      }

      id = R.id.rightIv;
      AppCompatImageView rightIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after all three views are found; a root that is not a ConstraintLayout makes
      // this cast throw.
      return new CommonHeaderWhiteNewBinding((ConstraintLayout) rootView, returnIv, rightIv,
          titleTv);
    }
    // The numeric id is resolved to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
