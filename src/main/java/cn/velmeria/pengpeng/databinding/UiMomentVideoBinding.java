/*
 * Wraps the ui_moment_video layout, whose RelativeLayout root holds a DanmuView and a
 * YwVideoPlayer, in typed fields. inflate creates the tree and calls bind, which looks up the two
 * children by id and fails with the name of the first missing one. The root is exposed twice, as
 * getRoot and as the rootLayout field, both the same object.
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

import moment.video.YwVideoPlayer;
import moment.widget.DanmuView;

public final class UiMomentVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DanmuView momentVideoDanmu;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final YwVideoPlayer videoYwViedoplayer;

  private UiMomentVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull DanmuView momentVideoDanmu, @NonNull RelativeLayout rootLayout,
      @NonNull YwVideoPlayer videoYwViedoplayer) {
    this.rootView = rootView;
    this.momentVideoDanmu = momentVideoDanmu;
    this.rootLayout = rootLayout;
    this.videoYwViedoplayer = videoYwViedoplayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMomentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMomentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the inflated root for bind, while a non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.ui_moment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMomentVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.moment_video_danmu;
      DanmuView momentVideoDanmu = ViewBindings.findChildViewById(rootView, id);
      if (momentVideoDanmu == null) {
        break missingId;
      }

      // rootLayout is the root view itself, not a looked-up child, so it needs no null check. The
      // cast happens between the two lookups, so a non-RelativeLayout root throws
      // ClassCastException before the player id is ever checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.video_yw_viedoplayer;
      YwVideoPlayer videoYwViedoplayer = ViewBindings.findChildViewById(rootView, id);
      if (videoYwViedoplayer == null) {
        break missingId;
      }

      return new UiMomentVideoBinding((RelativeLayout) rootView, momentVideoDanmu, rootLayout,
          videoYwViedoplayer);
    }
    // Reached only when a lookup broke out of the block; id names which of the two children was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
