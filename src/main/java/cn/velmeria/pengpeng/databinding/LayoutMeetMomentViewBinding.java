/*
 * Gives direct access to the image and text of the meet moment view layout, a RelativeLayout with
 * a WebImageProxyView and a TextView. inflate builds the view tree and bind resolves both children
 * by id, image first, then text; the first absent one aborts binding with an exception naming its
 * resource.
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

import image.view.WebImageProxyView;

public final class LayoutMeetMomentViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebImageProxyView imageMoment;

  @NonNull
  public final TextView tvContent;

  private LayoutMeetMomentViewBinding(@NonNull RelativeLayout rootView,
      @NonNull WebImageProxyView imageMoment, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.imageMoment = imageMoment;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMeetMomentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attach, leaving the caller to add
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMeetMomentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_meet_moment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMeetMomentViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageMoment;
      WebImageProxyView imageMoment = ViewBindings.findChildViewById(rootView, id);
      if (imageMoment == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded, so neither field is null.
      return new LayoutMeetMomentViewBinding((RelativeLayout) rootView, imageMoment, tvContent);
    }
    // id holds whichever lookup failed, e.g. R.id.tvContent when only the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
