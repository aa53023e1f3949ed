/*
 * Holds direct references to the views of the dialog_ornament_home_show_preview layout, whose root
 * is a FrameLayout holding a video player, two text views and an RLinearLayout container.
 * Instances come only from inflate or bind: inflate builds the view tree and hands its root to
 * bind. bind looks up every required child by ID, throws if any is absent, and otherwise passes
 * them all to the private constructor. The fields never change after that, and getRoot gives the
 * view to show.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RLinearLayout;

import moment.video.YwVideoPlayer;

public final class DialogOrnamentHomeShowPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final YwVideoPlayer bgVideoView;

  @NonNull
  public final TextView homeShowType;

  @NonNull
  public final RLinearLayout rlContentParent;

  @NonNull
  public final TextView tvOrnamentName;

  private DialogOrnamentHomeShowPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull YwVideoPlayer bgVideoView, @NonNull TextView homeShowType,
      @NonNull RLinearLayout rlContentParent, @NonNull TextView tvOrnamentName) {
    this.rootView = rootView;
    this.bgVideoView = bgVideoView;
    this.homeShowType = homeShowType;
    this.rlContentParent = rlContentParent;
    this.tvOrnamentName = tvOrnamentName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrnamentHomeShowPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater even when attachToParent is false, so the root gets layout
   * parameters that match that parent. Attaching is done separately with addView, which is why
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static DialogOrnamentHomeShowPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ornament_home_show_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrnamentHomeShowPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. When a lookup returns null, the break
    // therefore leaves id naming exactly that view, and the first missing view in this order is
    // the one reported.
    missingId: {
      id = R.id.bg_video_view;
      YwVideoPlayer bgVideoView = ViewBindings.findChildViewById(rootView, id);
      if (bgVideoView == null) {
        break missingId;
      }

      id = R.id.homeShowType;
      TextView homeShowType = ViewBindings.findChildViewById(rootView, id);
      if (homeShowType == null) {
        break missingId;
      }

      id = R.id.rlContentParent;
      RLinearLayout rlContentParent = ViewBindings.findChildViewById(rootView, id);
      if (rlContentParent == null) {
        break missingId;
      }

      id = R.id.tvOrnamentName;
      TextView tvOrnamentName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrnamentName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout. Any other root type fails here with
      // ClassCastException rather than with the missing-view error.
      return new DialogOrnamentHomeShowPreviewBinding((FrameLayout) rootView, bgVideoView,
          homeShowType, rlContentParent, tvOrnamentName);
    }
    // This line is reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form so the message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
