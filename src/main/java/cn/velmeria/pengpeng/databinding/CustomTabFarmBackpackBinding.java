/*
 * Binds the custom_tab_farm_backpack layout: a ConstraintLayout root with a badge View and a
 * custom_text TextView. inflate creates the tree and passes the root to bind, and callers holding
 * an already inflated view can call bind directly. bind checks badge, then custom_text, and throws
 * a NullPointerException naming the first missing one.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class CustomTabFarmBackpackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View badge;

  @NonNull
  public final TextView customText;

  /**
   * Reached only from bind once both lookups succeeded, so the non-null annotations hold for every
   * instance.
   */
  private CustomTabFarmBackpackBinding(@NonNull ConstraintLayout rootView, @NonNull View badge,
      @NonNull TextView customText) {
    this.rootView = rootView;
    this.badge = badge;
    this.customText = customText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabFarmBackpackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabFarmBackpackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; attaching happens through the addView below, so a null
    // parent must be paired with attachToParent false.
    View root = inflater.inflate(R.layout.custom_tab_farm_backpack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabFarmBackpackBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the exception below.
    int id;
    // A null lookup breaks here and skips the return. id still holds the failing resource id, so
    // the message names exactly that view.
    missingId: {
      id = R.id.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.custom_text;
      TextView customText = ViewBindings.findChildViewById(rootView, id);
      if (customText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new CustomTabFarmBackpackBinding((ConstraintLayout) rootView, badge, customText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
