/*
 * Binds the view_single_match_sincere_talk layout by inflating it straight into a required parent
 * and treating that parent as the root. inflate rejects a null parent, inflates into it, then
 * calls bind on the parent. bind finds the background ImageView and the CircleProgressBar by id
 * and wraps them together with the parent. A missing id ends in a NullPointerException naming that
 * id, and no instance is built.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.CircleProgressBar;

public final class ViewSingleMatchSincereTalkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView singleMatchSincereTalkBg;

  @NonNull
  public final CircleProgressBar singleMatchSincereTalkProgress;

  private ViewSingleMatchSincereTalkBinding(@NonNull View rootView,
      @NonNull ImageView singleMatchSincereTalkBg,
      @NonNull CircleProgressBar singleMatchSincereTalkProgress) {
    this.rootView = rootView;
    this.singleMatchSincereTalkBg = singleMatchSincereTalkBg;
    this.singleMatchSincereTalkProgress = singleMatchSincereTalkProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSingleMatchSincereTalkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first, so a null parent fails with the message parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_single_match_sincere_talk, parent);
    // Binds against parent, not a separate inflated root. If parent already contains views with
    // these ids, the first match found under parent is used.
    return bind(parent);
  }

  @NonNull
  public static ViewSingleMatchSincereTalkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.single_match_sincere_talk_bg;
      ImageView singleMatchSincereTalkBg = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchSincereTalkBg == null) {
        break missingId;
      }

      id = R.id.single_match_sincere_talk_progress;
      // The assignment casts to CircleProgressBar; a view of another class with this id throws
      // ClassCastException here.
      CircleProgressBar singleMatchSincereTalkProgress = ViewBindings.findChildViewById(rootView,
          id);
      if (singleMatchSincereTalkProgress == null) {
        break missingId;
      }

      // rootView is stored uncast, so getRoot returns the parent passed to inflate, or whatever
      // view was given to bind.
      return new ViewSingleMatchSincereTalkBinding(rootView, singleMatchSincereTalkBg,
          singleMatchSincereTalkProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
