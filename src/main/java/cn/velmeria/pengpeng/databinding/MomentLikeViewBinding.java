/*
 * Wraps the moment_like_view layout so callers reach its count TextView, YWSVGAView and status
 * ImageView through typed final fields. Both inflate overloads build the view tree and pass its
 * root to bind. bind finds each required child by id and throws if any is absent. bind can also be
 * called on a view that was inflated elsewhere.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.svga.YWSVGAView;

public final class MomentLikeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final YWSVGAView likeSVGA;

  @NonNull
  public final ImageView likeStatus;

  private MomentLikeViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView likeCount,
      @NonNull YWSVGAView likeSVGA, @NonNull ImageView likeStatus) {
    this.rootView = rootView;
    this.likeCount = likeCount;
    this.likeSVGA = likeSVGA;
    this.likeStatus = likeStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentLikeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentLikeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root while still letting the
    // parent supply layout params; passing true would return the parent, and bind would then
    // search the wrong view. Attaching happens below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.moment_like_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentLikeViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.likeCount;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.likeSVGA;
      YWSVGAView likeSVGA = ViewBindings.findChildViewById(rootView, id);
      if (likeSVGA == null) {
        break missingId;
      }

      id = R.id.likeStatus;
      ImageView likeStatus = ViewBindings.findChildViewById(rootView, id);
      if (likeStatus == null) {
        break missingId;
      }

      return new MomentLikeViewBinding((ConstraintLayout) rootView, likeCount, likeSVGA, likeStatus);
    }
    // id still holds the lookup that failed, and later ids are never checked: a layout that has
    // likeCount but lacks likeSVGA reports likeSVGA's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
