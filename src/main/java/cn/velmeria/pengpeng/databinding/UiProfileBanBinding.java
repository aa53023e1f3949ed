/*
 * Binds the ui_profile_ban layout, a LinearLayout root holding an icon and a text view, into one
 * object of final fields. inflate builds the tree and delegates to bind, which checks both
 * children by ID and throws, naming the first one missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiProfileBanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView forbiddenIcon;

  @NonNull
  public final TextView tvForbid;

  private UiProfileBanBinding(@NonNull LinearLayout rootView, @NonNull ImageView forbiddenIcon,
      @NonNull TextView tvForbid) {
    this.rootView = rootView;
    this.forbiddenIcon = forbiddenIcon;
    this.tvForbid = tvForbid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiProfileBanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiProfileBanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so bind gets the layout root, not the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_profile_ban, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiProfileBanBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be named in the error.
    int id;
    // The icon is looked up first, so if both views are missing, only forbidden_icon is named.
    missingId: {
      id = R.id.forbidden_icon;
      ImageView forbiddenIcon = ViewBindings.findChildViewById(rootView, id);
      if (forbiddenIcon == null) {
        break missingId;
      }

      id = R.id.tv_forbid;
      TextView tvForbid = ViewBindings.findChildViewById(rootView, id);
      if (tvForbid == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a LinearLayout.
      return new UiProfileBanBinding((LinearLayout) rootView, forbiddenIcon, tvForbid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
