/*
 * Binds the spread layout, whose root is a FrameLayout, to its arrow image and text view. inflate
 * creates the tree from the layout resource and calls bind. bind looks both children up by id and
 * throws if either one is absent, so a constructed binding always has both.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class LayoutCpHouseSpreadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivTopArrow;

  @NonNull
  public final AppCompatTextView tvSpread;

  /**
   * Private; instances come only from bind, once both children have been found.
   */
  private LayoutCpHouseSpreadBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivTopArrow, @NonNull AppCompatTextView tvSpread) {
    this.rootView = rootView;
    this.ivTopArrow = ivTopArrow;
    this.tvSpread = tvSpread;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCpHouseSpreadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpHouseSpreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout params, and the
    // addView below does the attach; attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.layout_cp_house_spread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCpHouseSpreadBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    // If ivTopArrow is missing, the break leaves id at R.id.ivTopArrow and tvSpread is never
    // looked up.
    missingId: {
      id = R.id.ivTopArrow;
      AppCompatImageView ivTopArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTopArrow == null) {
        break missingId;
      }

      id = R.id.tvSpread;
      AppCompatTextView tvSpread = ViewBindings.findChildViewById(rootView, id);
      if (tvSpread == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root that is not a FrameLayout throws
      // ClassCastException instead of the missing-view message.
      return new LayoutCpHouseSpreadBinding((FrameLayout) rootView, ivTopArrow, tvSpread);
    }
    // Converts the id kept from the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
