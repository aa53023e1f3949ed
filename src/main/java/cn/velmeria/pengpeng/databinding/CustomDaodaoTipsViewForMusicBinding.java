/*
 * Binds the same three ImageView ids as CustomDaodaoTipsViewBinding, but from a separate layout
 * whose root must be a LinearLayout. Here the layout is inflated standalone, added to a parent
 * only when asked, and then passed to bind. bind looks up the three views by id and throws a
 * NullPointerException naming the first missing one.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class CustomDaodaoTipsViewForMusicBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot() gives LinearLayout methods without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView daodaoTipsViewGrabFlower;

  @NonNull
  public final ImageView daodaoTipsViewLike;

  @NonNull
  public final ImageView daodaoTipsViewNewSms;

  private CustomDaodaoTipsViewForMusicBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView daodaoTipsViewGrabFlower, @NonNull ImageView daodaoTipsViewLike,
      @NonNull ImageView daodaoTipsViewNewSms) {
    this.rootView = rootView;
    this.daodaoTipsViewGrabFlower = daodaoTipsViewGrabFlower;
    this.daodaoTipsViewLike = daodaoTipsViewLike;
    this.daodaoTipsViewNewSms = daodaoTipsViewNewSms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root has no parent layout params and is left detached for the caller to
   * add.
   */
  @NonNull
  public static CustomDaodaoTipsViewForMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDaodaoTipsViewForMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching happens in the next step, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.custom_daodao_tips_view_for_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDaodaoTipsViewForMusicBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The lookup order is grab flower, like, new sms; for example, if daodao_tips_view_like is
      // missing, the message names it and daodao_tips_view_new_sms is never searched.
      id = R.id.daodao_tips_view_grab_flower;
      ImageView daodaoTipsViewGrabFlower = ViewBindings.findChildViewById(rootView, id);
      if (daodaoTipsViewGrabFlower == null) {
        break missingId;
      }

      id = R.id.daodao_tips_view_like;
      ImageView daodaoTipsViewLike = ViewBindings.findChildViewById(rootView, id);
      if (daodaoTipsViewLike == null) {
        break missingId;
      }

      id = R.id.daodao_tips_view_new_sms;
      ImageView daodaoTipsViewNewSms = ViewBindings.findChildViewById(rootView, id);
      if (daodaoTipsViewNewSms == null) {
        break missingId;
      }

      // Reached only when all three views were found; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new CustomDaodaoTipsViewForMusicBinding((LinearLayout) rootView, daodaoTipsViewGrabFlower,
          daodaoTipsViewLike, daodaoTipsViewNewSms);
    }
    // The numeric id left from the failed lookup is turned into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
