/*
 * Wraps the custom_recording_view layout, a RelativeLayout root with four required TextView
 * children. inflate creates the view tree and delegates to bind. bind finds each child by id in a
 * fixed order and either returns a complete binding or throws NullPointerException naming the
 * first absent child.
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

public final class CustomRecordingViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView recordingViewCancel;

  @NonNull
  public final TextView recordingViewCancelRed;

  @NonNull
  public final TextView recordingViewDuration;

  @NonNull
  public final TextView recordingViewText;

  private CustomRecordingViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView recordingViewCancel, @NonNull TextView recordingViewCancelRed,
      @NonNull TextView recordingViewDuration, @NonNull TextView recordingViewText) {
    this.rootView = rootView;
    this.recordingViewCancel = recordingViewCancel;
    this.recordingViewCancelRed = recordingViewCancelRed;
    this.recordingViewDuration = recordingViewDuration;
    this.recordingViewText = recordingViewText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomRecordingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRecordingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so attachment is controlled only by the addView call
    // below; with attachToParent true and a null parent, that call throws.
    View root = inflater.inflate(R.layout.custom_recording_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRecordingViewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break leaves it pointing at the failed view.
    // With recording_view_cancel present and recording_view_cancel_red missing, the message names
    // recording_view_cancel_red.
    missingId: {
      id = R.id.recording_view_cancel;
      TextView recordingViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (recordingViewCancel == null) {
        break missingId;
      }

      id = R.id.recording_view_cancel_red;
      TextView recordingViewCancelRed = ViewBindings.findChildViewById(rootView, id);
      if (recordingViewCancelRed == null) {
        break missingId;
      }

      id = R.id.recording_view_duration;
      TextView recordingViewDuration = ViewBindings.findChildViewById(rootView, id);
      if (recordingViewDuration == null) {
        break missingId;
      }

      id = R.id.recording_view_text;
      TextView recordingViewText = ViewBindings.findChildViewById(rootView, id);
      if (recordingViewText == null) {
        break missingId;
      }

      // The constructor runs only after all four lookups succeed, which is what lets every public
      // field carry @NonNull.
      return new CustomRecordingViewBinding((RelativeLayout) rootView, recordingViewCancel,
          recordingViewCancelRed, recordingViewDuration, recordingViewText);
    }
    // Resources.getResourceName can itself throw Resources.NotFoundException for an id these
    // resources do not define.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
