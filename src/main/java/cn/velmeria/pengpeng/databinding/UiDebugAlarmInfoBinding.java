/*
 * Binds the ui_debug_alarm_info layout, whose ScrollView root holds seven DebugItemView children,
 * to final typed fields. inflate builds the views and calls bind. bind looks up every child by id,
 * stops at the first one missing, and either throws naming that id or passes all of them to the
 * private constructor. Nothing is stored except these references, so a binding lives exactly as
 * long as the views it points to.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.debug.widget.DebugItemView;

public final class UiDebugAlarmInfoBinding implements ViewBinding {
  /**
   * The ScrollView root is private; getRoot returns it already typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final DebugItemView debugAlarmInterval;

  @NonNull
  public final DebugItemView debugAlarmType;

  @NonNull
  public final DebugItemView debugAlarmTypeTest;

  @NonNull
  public final DebugItemView debugConfigAlarmType;

  @NonNull
  public final DebugItemView debugHearbeatInterval;

  @NonNull
  public final DebugItemView debugRecordSourceType;

  @NonNull
  public final DebugItemView debugStreamType;

  /**
   * Only bind calls this, after confirming that each of the seven children exists.
   */
  private UiDebugAlarmInfoBinding(@NonNull ScrollView rootView,
      @NonNull DebugItemView debugAlarmInterval, @NonNull DebugItemView debugAlarmType,
      @NonNull DebugItemView debugAlarmTypeTest, @NonNull DebugItemView debugConfigAlarmType,
      @NonNull DebugItemView debugHearbeatInterval, @NonNull DebugItemView debugRecordSourceType,
      @NonNull DebugItemView debugStreamType) {
    this.rootView = rootView;
    this.debugAlarmInterval = debugAlarmInterval;
    this.debugAlarmType = debugAlarmType;
    this.debugAlarmTypeTest = debugAlarmTypeTest;
    this.debugConfigAlarmType = debugConfigAlarmType;
    this.debugHearbeatInterval = debugHearbeatInterval;
    this.debugRecordSourceType = debugRecordSourceType;
    this.debugStreamType = debugStreamType;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDebugAlarmInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the root is created detached and without
    // parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDebugAlarmInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards keeps the returned view equal to the layout root,
    // which bind needs for its cast and lookups.
    View root = inflater.inflate(R.layout.ui_debug_alarm_info, parent, false);
    if (attachToParent) {
      // No null check guards parent, so passing attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDebugAlarmInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching. A failed search breaks to the throw below with
    // that id, so a layout missing, say, debug_alarm_type_test reports that name, not a later one.
    missingId: {
      id = R.id.debug_alarm_interval;
      // Searches only rootView's descendants; a view carrying this id on the root itself would not
      // be found.
      DebugItemView debugAlarmInterval = ViewBindings.findChildViewById(rootView, id);
      if (debugAlarmInterval == null) {
        break missingId;
      }

      id = R.id.debug_alarm_type;
      DebugItemView debugAlarmType = ViewBindings.findChildViewById(rootView, id);
      if (debugAlarmType == null) {
        break missingId;
      }

      id = R.id.debug_alarm_type_test;
      DebugItemView debugAlarmTypeTest = ViewBindings.findChildViewById(rootView, id);
      if (debugAlarmTypeTest == null) {
        break missingId;
      }

      id = R.id.debug_config_alarm_type;
      DebugItemView debugConfigAlarmType = ViewBindings.findChildViewById(rootView, id);
      if (debugConfigAlarmType == null) {
        break missingId;
      }

      id = R.id.debug_hearbeat_interval;
      DebugItemView debugHearbeatInterval = ViewBindings.findChildViewById(rootView, id);
      if (debugHearbeatInterval == null) {
        break missingId;
      }

      id = R.id.debug_record_source_type;
      DebugItemView debugRecordSourceType = ViewBindings.findChildViewById(rootView, id);
      if (debugRecordSourceType == null) {
        break missingId;
      }

      id = R.id.debug_stream_type;
      DebugItemView debugStreamType = ViewBindings.findChildViewById(rootView, id);
      if (debugStreamType == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; casting rootView throws
      // ClassCastException if the layout root is not a ScrollView.
      return new UiDebugAlarmInfoBinding((ScrollView) rootView, debugAlarmInterval, debugAlarmType,
          debugAlarmTypeTest, debugConfigAlarmType, debugHearbeatInterval, debugRecordSourceType,
          debugStreamType);
    }
    // Converts the id held from the failed step into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
