/*
 * Wraps the custom_recording_view2 layout: a RelativeLayout root holding five required views,
 * namely a LinearLayout, a TextView, a FrameLayout and two ImageViews. Construction always goes
 * through bind, whether the caller starts from inflate or from an existing view. bind builds an
 * instance only after all five lookups succeed, so no public field is ever null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class CustomRecordingView2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout recordingViewLay;

  @NonNull
  public final TextView recordingViewText;

  @NonNull
  public final ImageView recordingViewTipCancel;

  @NonNull
  public final FrameLayout recordingViewTipLay;

  @NonNull
  public final ImageView recordingViewTipSend;

  private CustomRecordingView2Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout recordingViewLay, @NonNull TextView recordingViewText,
      @NonNull ImageView recordingViewTipCancel, @NonNull FrameLayout recordingViewTipLay,
      @NonNull ImageView recordingViewTipSend) {
    this.rootView = rootView;
    this.recordingViewLay = recordingViewLay;
    this.recordingViewText = recordingViewText;
    this.recordingViewTipCancel = recordingViewTipCancel;
    this.recordingViewTipLay = recordingViewTipLay;
    this.recordingViewTipSend = recordingViewTipSend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomRecordingView2Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-derived layout params; callers must add it to
    // a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRecordingView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps one path for layout params while still
    // letting the caller choose attachment. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_recording_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRecordingView2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first miss. If recording_view_tip_cancel
    // were absent, id would hold that value at the break, and recording_view_tip_lay and
    // recording_view_tip_send would never be searched.
    missingId: {
      id = R.id.recording_view_lay;
      LinearLayout recordingViewLay = ViewBindings.findChildViewById(rootView, id);
      if (recordingViewLay == null) {
        break missingId;
      }

      id = R.id.recording_view_text;
      TextView recordingViewText = ViewBindings.findChildViewById(rootView, id);
      if (recordingViewText == null) {
        break missingId;
      }

      id = R.id.recording_view_tip_cancel;
      ImageView recordingViewTipCancel = ViewBindings.findChildViewById(rootView, id);
      if (recordingViewTipCancel == null) {
        break missingId;
      }

      id = R.id.recording_view_tip_lay;
      FrameLayout recordingViewTipLay = ViewBindings.findChildViewById(rootView, id);
      if (recordingViewTipLay == null) {
        break missingId;
      }

      id = R.id.recording_view_tip_send;
      ImageView recordingViewTipSend = ViewBindings.findChildViewById(rootView, id);
      if (recordingViewTipSend == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the cast requires the layout root to be a
      // RelativeLayout.
      return new CustomRecordingView2Binding((RelativeLayout) rootView, recordingViewLay,
          recordingViewText, recordingViewTipCancel, recordingViewTipLay, recordingViewTipSend);
    }
    // The missing id is shown by resource name rather than as a raw integer, so the message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
