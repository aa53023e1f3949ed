/*
 * Wraps the time_help_luck_layout view tree in one object with typed references: a RelativeLayout
 * root and three RTextView children for hours, minutes and seconds. Both inflate methods build the
 * tree and pass it to bind. bind looks up each child by id and either returns a binding or throws,
 * after which callers read the public fields and getRoot().
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

public final class TimeHelpLuckLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RTextView tvTimeH;

  @NonNull
  public final RTextView tvTimeM;

  @NonNull
  public final RTextView tvTimeS;

  private TimeHelpLuckLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RTextView tvTimeH,
      @NonNull RTextView tvTimeM, @NonNull RTextView tvTimeS) {
    this.rootView = rootView;
    this.tvTimeH = tvTimeH;
    this.tvTimeM = tvTimeM;
    this.tvTimeS = tvTimeS;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeHelpLuckLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeHelpLuckLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params, but returns
    // the inflated root rather than the parent; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.time_help_luck_layout, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeHelpLuckLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tv_time_h;
      RTextView tvTimeH = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeH == null) {
        break missingId;
      }

      id = R.id.tv_time_m;
      RTextView tvTimeM = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeM == null) {
        break missingId;
      }

      id = R.id.tv_time_s;
      RTextView tvTimeS = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeS == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout; it
      // runs only after all three children were found.
      return new TimeHelpLuckLayoutBinding((RelativeLayout) rootView, tvTimeH, tvTimeM, tvTimeS);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
