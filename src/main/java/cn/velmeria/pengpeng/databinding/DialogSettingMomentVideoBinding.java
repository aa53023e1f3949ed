/*
 * Holds typed references to the dialog_setting_moment_video layout: three TextViews under a
 * RelativeLayout root. Both inflate overloads end in bind, which checks the children in order and
 * throws a NullPointerException naming the first missing id, so a returned binding has no null
 * fields.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogSettingMomentVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView momentVideoAll;

  @NonNull
  public final TextView momentVideoClose;

  @NonNull
  public final TextView momentVideoOnlyWifi;

  /**
   * Private, so instances are built only by bind.
   */
  private DialogSettingMomentVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView momentVideoAll, @NonNull TextView momentVideoClose,
      @NonNull TextView momentVideoOnlyWifi) {
    this.rootView = rootView;
    this.momentVideoAll = momentVideoAll;
    this.momentVideoClose = momentVideoClose;
    this.momentVideoOnlyWifi = momentVideoOnlyWifi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingMomentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingMomentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent set layout params; the addView below
    // attaches, and throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_setting_moment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingMomentVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // moment_video_all is checked first, so it is the one reported when it and another view are
      // both missing.
      id = R.id.moment_video_all;
      TextView momentVideoAll = ViewBindings.findChildViewById(rootView, id);
      if (momentVideoAll == null) {
        break missingId;
      }

      id = R.id.moment_video_close;
      TextView momentVideoClose = ViewBindings.findChildViewById(rootView, id);
      if (momentVideoClose == null) {
        break missingId;
      }

      id = R.id.moment_video_only_wifi;
      TextView momentVideoOnlyWifi = ViewBindings.findChildViewById(rootView, id);
      if (momentVideoOnlyWifi == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes after all three checks and throws ClassCastException for
      // any other root type.
      return new DialogSettingMomentVideoBinding((RelativeLayout) rootView, momentVideoAll,
          momentVideoClose, momentVideoOnlyWifi);
    }
    // id names the view whose lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
