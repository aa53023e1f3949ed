/*
 * Wraps the text_custom_dialog layout, which is a single TextView, in a holder that exposes only
 * that root. Neither inflate nor bind searches for child ids.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

public final class TextCustomDialogBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TextCustomDialogBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs layout parameters. The view is added to it only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.text_custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextCustomDialogBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView, and a root that is not a
    // TextView fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TextCustomDialogBinding((TextView) rootView);
  }
}
