/*
 * Holds typed references to the nine views of the left-side message layout, so callers can reach
 * its text, image, GIF, video and voice views without repeated lookups. inflate adds the layout's
 * views directly into the given parent and then binds that parent, so the parent itself becomes
 * the root that getRoot returns. bind looks up every view by id in a fixed order. It either builds
 * the binding with all nine views or throws, naming the first id it could not find. The
 * constructor is private, so bind is the only way to get an instance, and every field is set once
 * and is final.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.DurationTextView;

import image.view.WebImageProxyView;

import message.widget.ImageBubbleView;

public final class MessageLayoutLeftBinding implements ViewBinding {
  /**
   * Whatever view was passed to bind; after inflate this is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final WebImageProxyView messageLayoutGif;

  @NonNull
  public final WebImageProxyView messageLayoutImage;

  @NonNull
  public final ImageBubbleView messageLayoutImageContainer;

  @NonNull
  public final TextView messageLayoutText;

  @NonNull
  public final TextView messageLayoutVideoDuration;

  @NonNull
  public final ImageView messageLayoutVideoPlayBtn;

  @NonNull
  public final DurationTextView messageLayoutVoice;

  @NonNull
  public final View messageLayoutVoiceLine;

  @NonNull
  public final TextView messageLayoutVoiceText;

  private MessageLayoutLeftBinding(@NonNull View rootView,
      @NonNull WebImageProxyView messageLayoutGif, @NonNull WebImageProxyView messageLayoutImage,
      @NonNull ImageBubbleView messageLayoutImageContainer, @NonNull TextView messageLayoutText,
      @NonNull TextView messageLayoutVideoDuration, @NonNull ImageView messageLayoutVideoPlayBtn,
      @NonNull DurationTextView messageLayoutVoice, @NonNull View messageLayoutVoiceLine,
      @NonNull TextView messageLayoutVoiceText) {
    this.rootView = rootView;
    this.messageLayoutGif = messageLayoutGif;
    this.messageLayoutImage = messageLayoutImage;
    this.messageLayoutImageContainer = messageLayoutImageContainer;
    this.messageLayoutText = messageLayoutText;
    this.messageLayoutVideoDuration = messageLayoutVideoDuration;
    this.messageLayoutVideoPlayBtn = messageLayoutVideoPlayBtn;
    this.messageLayoutVoice = messageLayoutVoice;
    this.messageLayoutVoiceLine = messageLayoutVoiceLine;
    this.messageLayoutVoiceText = messageLayoutVoiceText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageLayoutLeftBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so a null parent is refused here; the
    // layout's views need a parent to be added into, and that parent becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this two-argument inflate attaches the inflated views to parent. The
    // returned view is ignored because bind searches the parent instead.
    inflater.inflate(R.layout.message_layout_left, parent);
    return bind(parent);
  }

  @NonNull
  public static MessageLayoutLeftBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when the labeled block is left early it still holds
    // the id that failed.
    int id;
    // A break skips the constructor call and falls through to the exception below; reaching the
    // return means all nine views were found.
    missingId: {
      // Lookups run in this order, so the earliest absent view is the one reported. For example,
      // with both the text and the voice view missing, the message names message_layout_text.
      id = R.id.message_layout_gif;
      WebImageProxyView messageLayoutGif = ViewBindings.findChildViewById(rootView, id);
      if (messageLayoutGif == null) {
        break missingId;
      }

      id = R.id.message_layout_image;
      WebImageProxyView messageLayoutImage = ViewBindings.findChildViewById(rootView, id);
      if (messageLayoutImage == null) {
        break missingId;
      }

      id = R.id.message_layout_image_container;
      ImageBubbleView messageLayoutImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageLayoutImageContainer == null) {
        break missingId;
      }

      id = R.id.message_layout_text;
      TextView messageLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (messageLayoutText == null) {
        break missingId;
      }

      id = R.id.message_layout_video_duration;
      TextView messageLayoutVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (messageLayoutVideoDuration == null) {
        break missingId;
      }

      id = R.id.message_layout_video_play_btn;
      ImageView messageLayoutVideoPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (messageLayoutVideoPlayBtn == null) {
        break missingId;
      }

      id = R.id.message_layout_voice;
      DurationTextView messageLayoutVoice = ViewBindings.findChildViewById(rootView, id);
      if (messageLayoutVoice == null) {
        break missingId;
      }

      id = R.id.message_layout_voice_line;
      View messageLayoutVoiceLine = ViewBindings.findChildViewById(rootView, id);
      if (messageLayoutVoiceLine == null) {
        break missingId;
      }

      id = R.id.message_layout_voice_text;
      TextView messageLayoutVoiceText = ViewBindings.findChildViewById(rootView, id);
      if (messageLayoutVoiceText == null) {
        break missingId;
      }

      return new MessageLayoutLeftBinding(rootView, messageLayoutGif, messageLayoutImage,
          messageLayoutImageContainer, messageLayoutText, messageLayoutVideoDuration,
          messageLayoutVideoPlayBtn, messageLayoutVoice, messageLayoutVoiceLine,
          messageLayoutVoiceText);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means no binding is ever built with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
