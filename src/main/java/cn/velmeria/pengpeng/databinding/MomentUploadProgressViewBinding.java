/*
 * Binds the moment_upload_progress_view layout to typed fields: inflate loads the layout,
 * optionally attaches it, and hands the root to bind, which looks up a ProgressBar, a
 * WebImageProxyView and a TextView by id and stores them with the LinearLayout root. Every lookup
 * must succeed before an instance exists, so a caller holding a binding can use each field without
 * null checks.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class MomentUploadProgressViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar dialogOnlineMusicProgressBar;

  @NonNull
  public final WebImageProxyView momentUpdateViewImageview;

  @NonNull
  public final TextView momentUpdateViewTitle;

  /**
   * Private, so instances come only from bind, after every view has been checked.
   */
  private MomentUploadProgressViewBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar dialogOnlineMusicProgressBar,
      @NonNull WebImageProxyView momentUpdateViewImageview,
      @NonNull TextView momentUpdateViewTitle) {
    this.rootView = rootView;
    this.dialogOnlineMusicProgressBar = dialogOnlineMusicProgressBar;
    this.momentUpdateViewImageview = momentUpdateViewImageview;
    this.momentUpdateViewTitle = momentUpdateViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentUploadProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentUploadProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from parent
    // without attaching it; attachment happens below, and a null parent with attachToParent true
    // throws NullPointerException on addView.
    View root = inflater.inflate(R.layout.moment_upload_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentUploadProgressViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.dialog_online_music_progressBar;
      ProgressBar dialogOnlineMusicProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dialogOnlineMusicProgressBar == null) {
        break missingId;
      }

      id = R.id.moment_update_view_imageview;
      WebImageProxyView momentUpdateViewImageview = ViewBindings.findChildViewById(rootView, id);
      if (momentUpdateViewImageview == null) {
        break missingId;
      }

      id = R.id.moment_update_view_title;
      TextView momentUpdateViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (momentUpdateViewTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new MomentUploadProgressViewBinding((LinearLayout) rootView,
          dialogOnlineMusicProgressBar, momentUpdateViewImageview, momentUpdateViewTitle);
    }
    // Lookups run in field order, so if both the progress bar and the title are missing, id still
    // holds dialog_online_music_progressBar and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
