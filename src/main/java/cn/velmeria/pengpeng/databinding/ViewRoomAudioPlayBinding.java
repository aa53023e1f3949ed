/*
 * Holds typed references for a room audio-play layout: nine views under a RelativeLayout root,
 * namely three WebImageProxyView images, three ImageViews, two TextViews and a LinearLayout
 * container. inflate creates the tree and always routes through bind, which finds the nine
 * children in a fixed order and stops at the first one it cannot find, throwing with that view's
 * resource name. A binding therefore exists only when every field is non-null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ViewRoomAudioPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebImageProxyView momentRecordAvatar;

  @NonNull
  public final WebImageProxyView momentRecordAvatarBorder;

  @NonNull
  public final TextView momentRecordChangeImage;

  @NonNull
  public final WebImageProxyView momentRecordChangeImageMask;

  @NonNull
  public final ImageView momentRecordDelete;

  @NonNull
  public final ImageView momentRecordPlayAnmi;

  @NonNull
  public final ImageView momentRecordPlayBtn;

  @NonNull
  public final TextView momentRecordPlayTime;

  @NonNull
  public final LinearLayout recordRoot;

  private ViewRoomAudioPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull WebImageProxyView momentRecordAvatar,
      @NonNull WebImageProxyView momentRecordAvatarBorder,
      @NonNull TextView momentRecordChangeImage,
      @NonNull WebImageProxyView momentRecordChangeImageMask,
      @NonNull ImageView momentRecordDelete, @NonNull ImageView momentRecordPlayAnmi,
      @NonNull ImageView momentRecordPlayBtn, @NonNull TextView momentRecordPlayTime,
      @NonNull LinearLayout recordRoot) {
    this.rootView = rootView;
    this.momentRecordAvatar = momentRecordAvatar;
    this.momentRecordAvatarBorder = momentRecordAvatarBorder;
    this.momentRecordChangeImage = momentRecordChangeImage;
    this.momentRecordChangeImageMask = momentRecordChangeImageMask;
    this.momentRecordDelete = momentRecordDelete;
    this.momentRecordPlayAnmi = momentRecordPlayAnmi;
    this.momentRecordPlayBtn = momentRecordPlayBtn;
    this.momentRecordPlayTime = momentRecordPlayTime;
    this.recordRoot = recordRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomAudioPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomAudioPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; parent, if non-null, only supplies layout params, and the
    // addView below does the attaching, so attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.view_room_audio_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomAudioPlayBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the constructor call to the throw. Because id is
    // assigned before each lookup, it always holds the ID of the view that came back null.
    missingId: {
      // Lookups run in the same order as the fields. If both moment_record_delete and record_root
      // are missing, only moment_record_delete is reported, since the search stops at the first
      // null.
      id = R.id.moment_record_avatar;
      WebImageProxyView momentRecordAvatar = ViewBindings.findChildViewById(rootView, id);
      if (momentRecordAvatar == null) {
        break missingId;
      }

      id = R.id.moment_record_avatar_border;
      WebImageProxyView momentRecordAvatarBorder = ViewBindings.findChildViewById(rootView, id);
      if (momentRecordAvatarBorder == null) {
        break missingId;
      }

      id = R.id.moment_record_change_image;
      TextView momentRecordChangeImage = ViewBindings.findChildViewById(rootView, id);
      if (momentRecordChangeImage == null) {
        break missingId;
      }

      id = R.id.moment_record_change_image_mask;
      WebImageProxyView momentRecordChangeImageMask = ViewBindings.findChildViewById(rootView, id);
      if (momentRecordChangeImageMask == null) {
        break missingId;
      }

      id = R.id.moment_record_delete;
      ImageView momentRecordDelete = ViewBindings.findChildViewById(rootView, id);
      if (momentRecordDelete == null) {
        break missingId;
      }

      id = R.id.moment_record_play_anmi;
      ImageView momentRecordPlayAnmi = ViewBindings.findChildViewById(rootView, id);
      if (momentRecordPlayAnmi == null) {
        break missingId;
      }

      id = R.id.moment_record_play_btn;
      ImageView momentRecordPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (momentRecordPlayBtn == null) {
        break missingId;
      }

      id = R.id.moment_record_play_time;
      TextView momentRecordPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (momentRecordPlayTime == null) {
        break missingId;
      }

      id = R.id.record_root;
      LinearLayout recordRoot = ViewBindings.findChildViewById(rootView, id);
      if (recordRoot == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check, so any other root type throws
      // ClassCastException here even though all nine children were found.
      return new ViewRoomAudioPlayBinding((RelativeLayout) rootView, momentRecordAvatar,
          momentRecordAvatarBorder, momentRecordChangeImage, momentRecordChangeImageMask,
          momentRecordDelete, momentRecordPlayAnmi, momentRecordPlayBtn, momentRecordPlayTime,
          recordRoot);
    }
    // Converts the int ID to its package:type/entry resource name so the message shows which view
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
