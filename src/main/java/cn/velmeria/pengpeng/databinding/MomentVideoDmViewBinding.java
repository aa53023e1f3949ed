/*
 * Binds the moment_video_dm_view layout, whose LinearLayout root must contain one MTextView with
 * id view_dm_text; inflate loads and optionally attaches the layout, then bind checks for that
 * child and wraps both views.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import moment.widget.MTextView;

public final class MomentVideoDmViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView viewDmText;

  private MomentVideoDmViewBinding(@NonNull LinearLayout rootView, @NonNull MTextView viewDmText) {
    this.rootView = rootView;
    this.viewDmText = viewDmText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentVideoDmViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentVideoDmViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is done by addView below, so bind always
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.moment_video_dm_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentVideoDmViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.view_dm_text;
      MTextView viewDmText = ViewBindings.findChildViewById(rootView, id);
      if (viewDmText == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout fails with
      // ClassCastException.
      return new MomentVideoDmViewBinding((LinearLayout) rootView, viewDmText);
    }
    // With a single lookup, reaching here always means view_dm_text was not found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
