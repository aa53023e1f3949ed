/*
 * Inflates the view_input_voice_record layout and keeps typed references to three views under its
 * RelativeLayout root: an ImageView, a nested RelativeLayout and a RippleView. Callers get an
 * instance only from inflate or bind. bind looks up each view by id in field order and either
 * builds the binding with all three or throws, naming the first id it could not find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.RippleView;

public final class ViewInputVoiceRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView inputRecordIcon;

  @NonNull
  public final RelativeLayout inputRecordSimple;

  @NonNull
  public final RippleView inputRecordWave;

  private ViewInputVoiceRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView inputRecordIcon, @NonNull RelativeLayout inputRecordSimple,
      @NonNull RippleView inputRecordWave) {
    this.rootView = rootView;
    this.inputRecordIcon = inputRecordIcon;
    this.inputRecordSimple = inputRecordSimple;
    this.inputRecordWave = inputRecordWave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither given container layout params nor attached.
   */
  @NonNull
  public static ViewInputVoiceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated without attaching, so parent contributes layout params only; when attachToParent is
   * true the root is added afterwards and parent must then be non-null.
   */
  @NonNull
  public static ViewInputVoiceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_input_voice_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputVoiceRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block is exited at the first null lookup; with all three found, the return
    // inside it is taken and the code after the block is skipped.
    missingId: {
      id = R.id.input_record_icon;
      ImageView inputRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (inputRecordIcon == null) {
        break missingId;
      }

      id = R.id.input_record_simple;
      RelativeLayout inputRecordSimple = ViewBindings.findChildViewById(rootView, id);
      if (inputRecordSimple == null) {
        break missingId;
      }

      id = R.id.input_record_wave;
      // The lookup is generic, so the found view is checked against RippleView only by the cast at
      // this assignment; a view of another type under this id would throw ClassCastException.
      RippleView inputRecordWave = ViewBindings.findChildViewById(rootView, id);
      if (inputRecordWave == null) {
        break missingId;
      }

      // Requires the inflated root to be a RelativeLayout.
      return new ViewInputVoiceRecordBinding((RelativeLayout) rootView, inputRecordIcon,
          inputRecordSimple, inputRecordWave);
    }
    // If input_record_simple is absent, id holds R.id.input_record_simple here and the wave lookup
    // never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
