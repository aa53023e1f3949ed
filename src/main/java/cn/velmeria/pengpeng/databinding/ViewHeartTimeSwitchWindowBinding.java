/*
 * Inflates the view_heart_time_switch_window layout and exposes six of its views as typed final
 * fields beside the private RelativeLayout root. inflate goes through bind, which looks each view
 * up by id in the order the fields are declared. The binding is constructed only once all six are
 * found; the first missing one ends the search with a NullPointerException naming its resource id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ViewHeartTimeSwitchWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHeartTimeCheck1;

  @NonNull
  public final ImageView ivHeartTimeCheck2;

  @NonNull
  public final ImageView ivHeartTitle;

  @NonNull
  public final RelativeLayout rlHeartTimeClose;

  @NonNull
  public final RelativeLayout rlHeartTimeOpen;

  @NonNull
  public final TextView tvCloseTimeTips;

  private ViewHeartTimeSwitchWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivHeartTimeCheck1, @NonNull ImageView ivHeartTimeCheck2,
      @NonNull ImageView ivHeartTitle, @NonNull RelativeLayout rlHeartTimeClose,
      @NonNull RelativeLayout rlHeartTimeOpen, @NonNull TextView tvCloseTimeTips) {
    this.rootView = rootView;
    this.ivHeartTimeCheck1 = ivHeartTimeCheck1;
    this.ivHeartTimeCheck2 = ivHeartTimeCheck2;
    this.ivHeartTitle = ivHeartTitle;
    this.rlHeartTimeClose = rlHeartTimeClose;
    this.rlHeartTimeOpen = rlHeartTimeOpen;
    this.tvCloseTimeTips = tvCloseTimeTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent form: the root is inflated without container layout params and left detached.
   */
  @NonNull
  public static ViewHeartTimeSwitchWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; when attachToParent is true the root is added to parent
   * afterwards, which needs parent to be non-null.
   */
  @NonNull
  public static ViewHeartTimeSwitchWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_heart_time_switch_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeartTimeSwitchWindowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id is reassigned before every lookup so that, when a lookup returns null and the block is
    // exited, the code after it knows which view was missing.
    missingId: {
      id = R.id.ivHeartTimeCheck1;
      ImageView ivHeartTimeCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartTimeCheck1 == null) {
        break missingId;
      }

      id = R.id.ivHeartTimeCheck2;
      ImageView ivHeartTimeCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartTimeCheck2 == null) {
        break missingId;
      }

      id = R.id.ivHeartTitle;
      ImageView ivHeartTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartTitle == null) {
        break missingId;
      }

      id = R.id.rlHeartTimeClose;
      RelativeLayout rlHeartTimeClose = ViewBindings.findChildViewById(rootView, id);
      if (rlHeartTimeClose == null) {
        break missingId;
      }

      id = R.id.rlHeartTimeOpen;
      RelativeLayout rlHeartTimeOpen = ViewBindings.findChildViewById(rootView, id);
      if (rlHeartTimeOpen == null) {
        break missingId;
      }

      id = R.id.tvCloseTimeTips;
      TextView tvCloseTimeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseTimeTips == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, matching the type getRoot
      // returns.
      return new ViewHeartTimeSwitchWindowBinding((RelativeLayout) rootView, ivHeartTimeCheck1,
          ivHeartTimeCheck2, ivHeartTitle, rlHeartTimeClose, rlHeartTimeOpen, tvCloseTimeTips);
    }
    // Reached only through a break; a layout lacking rlHeartTimeOpen, for instance, leaves id at
    // R.id.rlHeartTimeOpen, and the check for tvCloseTimeTips never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
