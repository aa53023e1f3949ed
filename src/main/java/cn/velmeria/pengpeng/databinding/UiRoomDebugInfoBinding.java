/*
 * Gives typed access to the ui_room_debug_info layout, a LinearLayout root holding thirteen
 * DebugItemView rows that a debug screen can fill in. inflate builds the tree and passes it to
 * bind. bind resolves every row by ID before constructing the object, so a binding never exists
 * with a row missing. All rows share one type, so callers can set each of them through the same
 * DebugItemView methods.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.debug.widget.DebugItemView;

/**
 * Created only through bind, directly or through inflate, because the constructor is private.
 * getRoot gives the LinearLayout to add to a screen.
 */
public final class UiRoomDebugInfoBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so the layout's root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DebugItemView roomDebugGkPort;

  @NonNull
  public final DebugItemView roomDebugMdsIp;

  @NonNull
  public final DebugItemView roomDebugMdsPort;

  @NonNull
  public final DebugItemView roomDebugPcsIp;

  @NonNull
  public final DebugItemView roomDebugPesPort;

  @NonNull
  public final DebugItemView roomDebugReverberation;

  @NonNull
  public final DebugItemView roomDebugRtpPort;

  @NonNull
  public final DebugItemView roomDebugSoundPitch;

  /**
   * The upper-case letters in this field and the encoder field below come from the resource IDs
   * room_debug_video_HWDecoder and room_debug_video_HWEncoder. Renaming either ID in the layout
   * changes the field name that callers use.
   */
  @NonNull
  public final DebugItemView roomDebugVideoHWDecoder;

  @NonNull
  public final DebugItemView roomDebugVideoHWEncoder;

  @NonNull
  public final DebugItemView roomDebugVideoIp;

  @NonNull
  public final DebugItemView roomDebugVideoPort;

  @NonNull
  public final DebugItemView roomDebugVolumeLevel;

  /**
   * Only stores references. The non-null guarantee comes from bind, which never calls this with a
   * missing view.
   */
  private UiRoomDebugInfoBinding(@NonNull LinearLayout rootView,
      @NonNull DebugItemView roomDebugGkPort, @NonNull DebugItemView roomDebugMdsIp,
      @NonNull DebugItemView roomDebugMdsPort, @NonNull DebugItemView roomDebugPcsIp,
      @NonNull DebugItemView roomDebugPesPort, @NonNull DebugItemView roomDebugReverberation,
      @NonNull DebugItemView roomDebugRtpPort, @NonNull DebugItemView roomDebugSoundPitch,
      @NonNull DebugItemView roomDebugVideoHWDecoder, 
      @NonNull DebugItemView roomDebugVideoHWEncoder, @NonNull DebugItemView roomDebugVideoIp,
      @NonNull DebugItemView roomDebugVideoPort, @NonNull DebugItemView roomDebugVolumeLevel) {
    this.rootView = rootView;
    this.roomDebugGkPort = roomDebugGkPort;
    this.roomDebugMdsIp = roomDebugMdsIp;
    this.roomDebugMdsPort = roomDebugMdsPort;
    this.roomDebugPcsIp = roomDebugPcsIp;
    this.roomDebugPesPort = roomDebugPesPort;
    this.roomDebugReverberation = roomDebugReverberation;
    this.roomDebugRtpPort = roomDebugRtpPort;
    this.roomDebugSoundPitch = roomDebugSoundPitch;
    this.roomDebugVideoHWDecoder = roomDebugVideoHWDecoder;
    this.roomDebugVideoHWEncoder = roomDebugVideoHWEncoder;
    this.roomDebugVideoIp = roomDebugVideoIp;
    this.roomDebugVideoPort = roomDebugVideoPort;
    this.roomDebugVolumeLevel = roomDebugVolumeLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiRoomDebugInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot to a container and the root's XML
    // layout params are not resolved against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiRoomDebugInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the call returns the layout's own root, which bind needs.
    // parent is used only to derive layout params here.
    View root = inflater.inflate(R.layout.ui_room_debug_info, parent, false);
    // addView is called on parent directly, so attachToParent true with a null parent fails with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException naming the first ID, in the order below, that has no matching
   * view beneath rootView.
   */
  @NonNull
  public static UiRoomDebugInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block, skipping construction, and id keeps the value that
    // was being searched for.
    missingId: {
      id = R.id.room_debug_gk_port;
      // The generic lookup is cast to DebugItemView on assignment, so a different view class under
      // this ID throws ClassCastException.
      DebugItemView roomDebugGkPort = ViewBindings.findChildViewById(rootView, id);
      if (roomDebugGkPort == null) {
        break missingId;
      }

      id = R.id.room_debug_mds_ip;
      DebugItemView roomDebugMdsIp = ViewBindings.findChildViewById(rootView, id);
      if (roomDebugMdsIp == null) {
        break missingId;
      }

      id = R.id.room_debug_mds_port;
      DebugItemView roomDebugMdsPort = ViewBindings.findChildViewById(rootView, id);
      if (roomDebugMdsPort == null) {
        break missingId;
      }

      id = R.id.room_debug_pcs_ip;
      DebugItemView roomDebugPcsIp = ViewBindings.findChildViewById(rootView, id);
      if (roomDebugPcsIp == null) {
        break missingId;
      }

      id = R.id.room_debug_pes_port;
      DebugItemView roomDebugPesPort = ViewBindings.findChildViewById(rootView, id);
      if (roomDebugPesPort == null) {
        break missingId;
      }

      id = R.id.room_debug_reverberation;
      DebugItemView roomDebugReverberation = ViewBindings.findChildViewById(rootView, id);
      if (roomDebugReverberation == null) {
        break missingId;
      }

      id = R.id.room_debug_rtp_port;
      DebugItemView roomDebugRtpPort = ViewBindings.findChildViewById(rootView, id);
      if (roomDebugRtpPort == null) {
        break missingId;
      }

      id = R.id.room_debug_sound_pitch;
      DebugItemView roomDebugSoundPitch = ViewBindings.findChildViewById(rootView, id);
      if (roomDebugSoundPitch == null) {
        break missingId;
      }

      id = R.id.room_debug_video_HWDecoder;
      DebugItemView roomDebugVideoHWDecoder = ViewBindings.findChildViewById(rootView, id);
      if (roomDebugVideoHWDecoder == null) {
        break missingId;
      }

      id = R.id.room_debug_video_HWEncoder;
      DebugItemView roomDebugVideoHWEncoder = ViewBindings.findChildViewById(rootView, id);
      if (roomDebugVideoHWEncoder == null) {
        break missingId;
      }

      id = R.id.room_debug_video_ip;
      DebugItemView roomDebugVideoIp = ViewBindings.findChildViewById(rootView, id);
      if (roomDebugVideoIp == null) {
        break missingId;
      }

      id = R.id.room_debug_video_port;
      DebugItemView roomDebugVideoPort = ViewBindings.findChildViewById(rootView, id);
      if (roomDebugVideoPort == null) {
        break missingId;
      }

      id = R.id.room_debug_volume_level;
      DebugItemView roomDebugVolumeLevel = ViewBindings.findChildViewById(rootView, id);
      if (roomDebugVolumeLevel == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups found a view. A root that is not a LinearLayout
      // throws ClassCastException at this cast.
      return new UiRoomDebugInfoBinding((LinearLayout) rootView, roomDebugGkPort, roomDebugMdsIp,
          roomDebugMdsPort, roomDebugPcsIp, roomDebugPesPort, roomDebugReverberation, roomDebugRtpPort,
          roomDebugSoundPitch, roomDebugVideoHWDecoder, roomDebugVideoHWEncoder, roomDebugVideoIp,
          roomDebugVideoPort, roomDebugVolumeLevel);
    }
    // Converts the ID to a package:type/name string, so the message names the row the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
