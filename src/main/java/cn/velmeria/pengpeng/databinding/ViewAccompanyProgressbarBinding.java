/*
 * Binds the views of view_accompany_progressbar, but its layout is inflated straight into a
 * caller-supplied parent, and that parent becomes the root. inflate therefore requires a non-null
 * ViewGroup, attaches the layout's views to it and binds from the parent. As a result getRoot
 * returns the caller's container rather than a newly created view. bind checks seven IDs, three of
 * them TimerText views, and throws NullPointerException on the first one absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.TimerText;

public final class ViewAccompanyProgressbarBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the views were inflated into, not a
   * view this layout creates.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TimerText accompanyHeartTimer;

  @NonNull
  public final RelativeLayout accompanyHeartTimerLayout;

  @NonNull
  public final TimerText accompanyProgressTimerText;

  @NonNull
  public final ProgressBar accompanyProgressbar;

  @NonNull
  public final RelativeLayout accompanyProgressbarLayout;

  @NonNull
  public final TimerText accompanyProgressbarTimerText;

  @NonNull
  public final ImageView heartImg;

  private ViewAccompanyProgressbarBinding(@NonNull View rootView,
      @NonNull TimerText accompanyHeartTimer, @NonNull RelativeLayout accompanyHeartTimerLayout,
      @NonNull TimerText accompanyProgressTimerText, @NonNull ProgressBar accompanyProgressbar,
      @NonNull RelativeLayout accompanyProgressbarLayout,
      @NonNull TimerText accompanyProgressbarTimerText, @NonNull ImageView heartImg) {
    this.rootView = rootView;
    this.accompanyHeartTimer = accompanyHeartTimer;
    this.accompanyHeartTimerLayout = accompanyHeartTimerLayout;
    this.accompanyProgressTimerText = accompanyProgressTimerText;
    this.accompanyProgressbar = accompanyProgressbar;
    this.accompanyProgressbarLayout = accompanyProgressbarLayout;
    this.accompanyProgressbarTimerText = accompanyProgressbarTimerText;
    this.heartImg = heartImg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the layout's views must be attached to a
   * container to be bound.
   */
  @NonNull
  public static ViewAccompanyProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the @NonNull annotation is not enforced at runtime; a null parent
    // fails here with the message "parent" rather than somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so its return value is not
    // needed; bind then searches from parent, which now holds the views.
    inflater.inflate(R.layout.view_accompany_progressbar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAccompanyProgressbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // IDs are checked in this order, and id keeps the one being looked up so the failure path can
    // name it.
    missingId: {
      id = R.id.accompany_heart_timer;
      TimerText accompanyHeartTimer = ViewBindings.findChildViewById(rootView, id);
      if (accompanyHeartTimer == null) {
        break missingId;
      }

      id = R.id.accompany_heart_timer_layout;
      RelativeLayout accompanyHeartTimerLayout = ViewBindings.findChildViewById(rootView, id);
      if (accompanyHeartTimerLayout == null) {
        break missingId;
      }

      id = R.id.accompany_progress_timer_text;
      TimerText accompanyProgressTimerText = ViewBindings.findChildViewById(rootView, id);
      if (accompanyProgressTimerText == null) {
        break missingId;
      }

      id = R.id.accompany_progressbar;
      ProgressBar accompanyProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (accompanyProgressbar == null) {
        break missingId;
      }

      id = R.id.accompany_progressbar_layout;
      RelativeLayout accompanyProgressbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (accompanyProgressbarLayout == null) {
        break missingId;
      }

      id = R.id.accompany_progressbar_timer_text;
      TimerText accompanyProgressbarTimerText = ViewBindings.findChildViewById(rootView, id);
      if (accompanyProgressbarTimerText == null) {
        break missingId;
      }

      id = R.id.heart_img;
      ImageView heartImg = ViewBindings.findChildViewById(rootView, id);
      if (heartImg == null) {
        break missingId;
      }

      // No cast here: rootView is stored as given, so bind accepts any View that contains all
      // seven children.
      return new ViewAccompanyProgressbarBinding(rootView, accompanyHeartTimer,
          accompanyHeartTimerLayout, accompanyProgressTimerText, accompanyProgressbar,
          accompanyProgressbarLayout, accompanyProgressbarTimerText, heartImg);
    }
    // Example: binding a parent that has every view except heart_img exits at the last check and
    // reports heart_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
