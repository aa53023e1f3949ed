/*
 * Binds the view_single_match_replace_people layout, whose content is inflated directly into a
 * caller-supplied parent. The binding's root is therefore that parent rather than a view of its
 * own. inflate requires a parent, inflates into it and binds against it. bind then finds the
 * count-down background and text by id under whatever view it is given.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ViewSingleMatchReplacePeopleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView countDownBg;

  @NonNull
  public final TextView textCountDown;

  private ViewSingleMatchReplacePeopleBinding(@NonNull View rootView,
      @NonNull ImageView countDownBg, @NonNull TextView textCountDown) {
    this.rootView = rootView;
    this.countDownBg = countDownBg;
    this.textCountDown = textCountDown;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSingleMatchReplacePeopleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, because the content is attached to parent at once and this binding has no
    // detached form.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so by the next line the
    // count-down views can be found under parent.
    inflater.inflate(R.layout.view_single_match_replace_people, parent);
    // Binds against parent as a whole. If parent already holds other views with these ids, the
    // first match found among its children is used.
    return bind(parent);
  }

  @NonNull
  public static ViewSingleMatchReplacePeopleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.count_down_bg;
      ImageView countDownBg = ViewBindings.findChildViewById(rootView, id);
      if (countDownBg == null) {
        break missingId;
      }

      id = R.id.text_count_down;
      TextView textCountDown = ViewBindings.findChildViewById(rootView, id);
      if (textCountDown == null) {
        break missingId;
      }

      // No cast is needed: the root is kept as a plain View because it is the caller's parent,
      // which may be of any type.
      return new ViewSingleMatchReplacePeopleBinding(rootView, countDownBg, textCountDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
