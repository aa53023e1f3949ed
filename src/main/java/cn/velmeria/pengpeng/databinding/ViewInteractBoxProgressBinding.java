/*
 * Inflates the view_interact_box_progress layout and holds its LinearLayout root plus two required
 * views, a RangeSeekBar and a TextView. Both inflate overloads end in bind, which finds the two
 * views by id. It constructs the binding only when both exist, and otherwise throws with the
 * resource name of the one that is missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.widget.progress.RangeSeekBar;

import cn.velmeria.pengpeng.R;

public final class ViewInteractBoxProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RangeSeekBar proInteractTime;

  @NonNull
  public final TextView tvInteractGiftProgressTime;

  private ViewInteractBoxProgressBinding(@NonNull LinearLayout rootView,
      @NonNull RangeSeekBar proInteractTime, @NonNull TextView tvInteractGiftProgressTime) {
    this.rootView = rootView;
    this.proInteractTime = proInteractTime;
    this.tvInteractGiftProgressTime = tvInteractGiftProgressTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither given container layout params nor attached.
   */
  @NonNull
  public static ViewInteractBoxProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInteractBoxProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true; the addView below does the
    // attaching, and a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.view_interact_box_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInteractBoxProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The RangeSeekBar is looked up first, so if both views are absent the error names
    // pro_interact_time.
    missingId: {
      id = R.id.pro_interact_time;
      RangeSeekBar proInteractTime = ViewBindings.findChildViewById(rootView, id);
      if (proInteractTime == null) {
        break missingId;
      }

      id = R.id.tv_interact_gift_progress_time;
      TextView tvInteractGiftProgressTime = ViewBindings.findChildViewById(rootView, id);
      if (tvInteractGiftProgressTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ViewInteractBoxProgressBinding((LinearLayout) rootView, proInteractTime,
          tvInteractGiftProgressTime);
    }
    // Reached only by a break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
