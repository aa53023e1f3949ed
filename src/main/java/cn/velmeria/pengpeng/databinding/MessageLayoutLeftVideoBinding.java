/*
 * Binds the four views of a left-side video message: thumbnail image, bubble container, duration
 * text and play button. inflate adds the layout's views into the given parent and binds that
 * parent, so the parent is what getRoot returns. bind looks the views up in the order image,
 * container, duration, play button, and throws naming the first one it cannot find. On success all
 * four fields are set once and are final.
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

import image.view.WebImageProxyView;

import message.widget.ImageBubbleView;

public final class MessageLayoutLeftVideoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final WebImageProxyView messageLayoutImage;

  @NonNull
  public final ImageBubbleView messageLayoutImageContainer;

  @NonNull
  public final TextView messageLayoutVideoDuration;

  @NonNull
  public final ImageView messageLayoutVideoPlayBtn;

  private MessageLayoutLeftVideoBinding(@NonNull View rootView,
      @NonNull WebImageProxyView messageLayoutImage,
      @NonNull ImageBubbleView messageLayoutImageContainer,
      @NonNull TextView messageLayoutVideoDuration,
      @NonNull ImageView messageLayoutVideoPlayBtn) {
    this.rootView = rootView;
    this.messageLayoutImage = messageLayoutImage;
    this.messageLayoutImageContainer = messageLayoutImageContainer;
    this.messageLayoutVideoDuration = messageLayoutVideoDuration;
    this.messageLayoutVideoPlayBtn = messageLayoutVideoPlayBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageLayoutLeftVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit null check, because the parent receives the views and becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.message_layout_left_video, parent);
    // Binding the parent rather than a fresh root means the lookups run over all of the parent's
    // children, including any that were there before this inflate.
    return bind(parent);
  }

  @NonNull
  public static MessageLayoutLeftVideoBinding bind(@NonNull View rootView) {
    // Each assignment to id comes before its lookup. For example, if the duration text is absent,
    // the block exits with id equal to R.id.message_layout_video_duration, and the exception
    // reports that name.
    int id;
    missingId: {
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

      return new MessageLayoutLeftVideoBinding(rootView, messageLayoutImage,
          messageLayoutImageContainer, messageLayoutVideoDuration, messageLayoutVideoPlayBtn);
    }
    // Reached only through a break, so id here is always the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
