/*
 * Wraps the ui_debug_overview layout, a ScrollView with sixteen DebugItemView rows, as a binding
 * with one public final field per row. Both inflate overloads funnel into the three-argument one,
 * which inflates without attaching, optionally adds the root to the parent, and calls bind. bind
 * looks each row up by id, one after another, and stops at the first id it cannot find, turning it
 * into a NullPointerException that names the resource. Only when all sixteen are found does it
 * call the private constructor. Each field is therefore set once and never null for the life of
 * the binding.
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

public final class UiDebugOverviewBinding implements ViewBinding {
  /**
   * The layout root; getRoot returns it with its concrete ScrollView type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is assigned once in the constructor and never reassigned, so a reference
   * read from it stays tied to this binding's views.
   */
  @NonNull
  public final DebugItemView debugBinderState;

  @NonNull
  public final DebugItemView debugChannel;

  @NonNull
  public final DebugItemView debugCombinedDeviceId;

  @NonNull
  public final DebugItemView debugCompileDate;

  @NonNull
  public final DebugItemView debugFirstInstallTime;

  @NonNull
  public final DebugItemView debugFirstPublishChannels;

  @NonNull
  public final DebugItemView debugFloatVideoWindow;

  @NonNull
  public final DebugItemView debugIpState;

  @NonNull
  public final DebugItemView debugLog;

  @NonNull
  public final DebugItemView debugPackageName;

  @NonNull
  public final DebugItemView debugServer;

  @NonNull
  public final DebugItemView debugSignature;

  @NonNull
  public final DebugItemView debugUploadMusicToMcs;

  @NonNull
  public final DebugItemView debugUserOnline;

  @NonNull
  public final DebugItemView debugVersion;

  @NonNull
  public final DebugItemView debugZipFileComment;

  /**
   * Private, so bind is the single way to build a binding, and it only gets here after checking
   * every row.
   */
  private UiDebugOverviewBinding(@NonNull ScrollView rootView,
      @NonNull DebugItemView debugBinderState, @NonNull DebugItemView debugChannel,
      @NonNull DebugItemView debugCombinedDeviceId, @NonNull DebugItemView debugCompileDate,
      @NonNull DebugItemView debugFirstInstallTime,
      @NonNull DebugItemView debugFirstPublishChannels,
      @NonNull DebugItemView debugFloatVideoWindow, @NonNull DebugItemView debugIpState,
      @NonNull DebugItemView debugLog, @NonNull DebugItemView debugPackageName,
      @NonNull DebugItemView debugServer, @NonNull DebugItemView debugSignature,
      @NonNull DebugItemView debugUploadMusicToMcs, @NonNull DebugItemView debugUserOnline,
      @NonNull DebugItemView debugVersion, @NonNull DebugItemView debugZipFileComment) {
    this.rootView = rootView;
    this.debugBinderState = debugBinderState;
    this.debugChannel = debugChannel;
    this.debugCombinedDeviceId = debugCombinedDeviceId;
    this.debugCompileDate = debugCompileDate;
    this.debugFirstInstallTime = debugFirstInstallTime;
    this.debugFirstPublishChannels = debugFirstPublishChannels;
    this.debugFloatVideoWindow = debugFloatVideoWindow;
    this.debugIpState = debugIpState;
    this.debugLog = debugLog;
    this.debugPackageName = debugPackageName;
    this.debugServer = debugServer;
    this.debugSignature = debugSignature;
    this.debugUploadMusicToMcs = debugUploadMusicToMcs;
    this.debugUserOnline = debugUserOnline;
    this.debugVersion = debugVersion;
    this.debugZipFileComment = debugZipFileComment;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDebugOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // For use without a container: the root gets no parent-derived layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDebugOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout params. Attaching is done
    // below, so when attachToParent is true a null parent throws from addView instead of
    // inflating.
    View root = inflater.inflate(R.layout.ui_debug_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing row throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static UiDebugOverviewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names the view in the error.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id names, debug_binder_state first and
      // debug_zip_file_comment last, and only the first missing one is reported; e.g. a layout
      // without debug_log and debug_server reports debug_log, and restoring it would then surface
      // debug_server on the next bind.
      id = R.id.debug_binder_state;
      DebugItemView debugBinderState = ViewBindings.findChildViewById(rootView, id);
      if (debugBinderState == null) {
        break missingId;
      }

      id = R.id.debug_channel;
      DebugItemView debugChannel = ViewBindings.findChildViewById(rootView, id);
      if (debugChannel == null) {
        break missingId;
      }

      id = R.id.debug_combined_device_id;
      DebugItemView debugCombinedDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (debugCombinedDeviceId == null) {
        break missingId;
      }

      id = R.id.debug_compile_date;
      DebugItemView debugCompileDate = ViewBindings.findChildViewById(rootView, id);
      if (debugCompileDate == null) {
        break missingId;
      }

      id = R.id.debug_first_install_time;
      DebugItemView debugFirstInstallTime = ViewBindings.findChildViewById(rootView, id);
      if (debugFirstInstallTime == null) {
        break missingId;
      }

      id = R.id.debug_first_publish_channels;
      DebugItemView debugFirstPublishChannels = ViewBindings.findChildViewById(rootView, id);
      if (debugFirstPublishChannels == null) {
        break missingId;
      }

      id = R.id.debug_float_video_window;
      DebugItemView debugFloatVideoWindow = ViewBindings.findChildViewById(rootView, id);
      if (debugFloatVideoWindow == null) {
        break missingId;
      }

      id = R.id.debug_ip_state;
      DebugItemView debugIpState = ViewBindings.findChildViewById(rootView, id);
      if (debugIpState == null) {
        break missingId;
      }

      id = R.id.debug_log;
      DebugItemView debugLog = ViewBindings.findChildViewById(rootView, id);
      if (debugLog == null) {
        break missingId;
      }

      id = R.id.debug_package_name;
      DebugItemView debugPackageName = ViewBindings.findChildViewById(rootView, id);
      if (debugPackageName == null) {
        break missingId;
      }

      id = R.id.debug_server;
      DebugItemView debugServer = ViewBindings.findChildViewById(rootView, id);
      if (debugServer == null) {
        break missingId;
      }

      id = R.id.debug_signature;
      DebugItemView debugSignature = ViewBindings.findChildViewById(rootView, id);
      if (debugSignature == null) {
        break missingId;
      }

      id = R.id.debug_upload_music_to_mcs;
      DebugItemView debugUploadMusicToMcs = ViewBindings.findChildViewById(rootView, id);
      if (debugUploadMusicToMcs == null) {
        break missingId;
      }

      id = R.id.debug_user_online;
      DebugItemView debugUserOnline = ViewBindings.findChildViewById(rootView, id);
      if (debugUserOnline == null) {
        break missingId;
      }

      id = R.id.debug_version;
      DebugItemView debugVersion = ViewBindings.findChildViewById(rootView, id);
      if (debugVersion == null) {
        break missingId;
      }

      id = R.id.debug_zip_file_comment;
      DebugItemView debugZipFileComment = ViewBindings.findChildViewById(rootView, id);
      if (debugZipFileComment == null) {
        break missingId;
      }

      // The sixteen DebugItemView arguments are positional and share one type, so swapping two
      // would compile yet wire rows to the wrong fields. The ScrollView cast throws
      // ClassCastException if the layout root is of another type.
      return new UiDebugOverviewBinding((ScrollView) rootView, debugBinderState, debugChannel,
          debugCombinedDeviceId, debugCompileDate, debugFirstInstallTime,
          debugFirstPublishChannels, debugFloatVideoWindow, debugIpState, debugLog,
          debugPackageName, debugServer, debugSignature, debugUploadMusicToMcs, debugUserOnline,
          debugVersion, debugZipFileComment);
    }
    // id still holds the lookup that failed when control breaks out of the block; getResourceName
    // expands it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
