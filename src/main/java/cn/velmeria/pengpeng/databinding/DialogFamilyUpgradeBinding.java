/*
 * Binds the four required child views of the dialog_family_upgrade layout to final fields. inflate
 * builds the tree and delegates to bind. bind checks each ID in turn and either constructs the
 * binding or throws with the missing ID's resource name.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import image.view.WebImageProxyView;

public final class DialogFamilyUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View background;

  @NonNull
  public final WebImageProxyView badgeIv;

  @NonNull
  public final RTextView confirmTv;

  @NonNull
  public final AppCompatTextView titleTv;

  private DialogFamilyUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull WebImageProxyView badgeIv, @NonNull RTextView confirmTv,
      @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.background = background;
    this.badgeIv = badgeIv;
    this.confirmTv = confirmTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFamilyUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the root detached and without parent layout params; the caller is responsible for
    // placing getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFamilyUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_family_upgrade, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFamilyUpgradeBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the throw, bypassing construction.
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.badgeIv;
      WebImageProxyView badgeIv = ViewBindings.findChildViewById(rootView, id);
      if (badgeIv == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      RTextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new DialogFamilyUpgradeBinding((ConstraintLayout) rootView, background, badgeIv,
          confirmTv, titleTv);
    }
    // For a missing titleTv, id still equals R.id.titleTv at this point, so that name is the one
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
