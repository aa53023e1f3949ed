/*
 * Binds the share screen countdown layout, whose root RelativeLayout is itself the countdown
 * layout, together with the text view inside it. bind fills both the root and
 * shareScreenCountDownLayout from the same object, then looks up the one text view by id and
 * throws naming it if it is absent.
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

public final class ViewstubShareScreenCountDownBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView; both come from the single root passed to bind.
   */
  @NonNull
  public final RelativeLayout shareScreenCountDownLayout;

  @NonNull
  public final TextView shareScreenCountDownTextview;

  private ViewstubShareScreenCountDownBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout shareScreenCountDownLayout,
      @NonNull TextView shareScreenCountDownTextview) {
    this.rootView = rootView;
    this.shareScreenCountDownLayout = shareScreenCountDownLayout;
    this.shareScreenCountDownTextview = shareScreenCountDownTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubShareScreenCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubShareScreenCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout's own root returns; addView attaches it only when asked,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.viewstub_share_screen_count_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubShareScreenCountDownBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // ahead of the missing-id check.
    RelativeLayout shareScreenCountDownLayout = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.share_screen_count_down_textview;
      TextView shareScreenCountDownTextview = ViewBindings.findChildViewById(rootView, id);
      if (shareScreenCountDownTextview == null) {
        break missingId;
      }

      return new ViewstubShareScreenCountDownBinding((RelativeLayout) rootView,
          shareScreenCountDownLayout, shareScreenCountDownTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
