/*
 * Binds the image view and its bubble container for a left-side image message. inflate adds the
 * layout's views into the given parent and binds the parent itself, so getRoot returns the
 * caller's view group. bind searches for the image first and the container second, and throws with
 * the resource name of whichever lookup fails first.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import message.widget.ImageBubbleView;

public final class MessageLayoutLeftImageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final WebImageProxyView messageLayoutImage;

  @NonNull
  public final ImageBubbleView messageLayoutImageContainer;

  private MessageLayoutLeftImageBinding(@NonNull View rootView,
      @NonNull WebImageProxyView messageLayoutImage,
      @NonNull ImageBubbleView messageLayoutImageContainer) {
    this.rootView = rootView;
    this.messageLayoutImage = messageLayoutImage;
    this.messageLayoutImageContainer = messageLayoutImageContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageLayoutLeftImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected explicitly, since the annotation gives no run-time check and the parent
    // becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated result is discarded; because the views now live under parent, bind(parent)
    // finds them there.
    inflater.inflate(R.layout.message_layout_left_image, parent);
    return bind(parent);
  }

  @NonNull
  public static MessageLayoutLeftImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message_layout_image;
      WebImageProxyView messageLayoutImage = ViewBindings.findChildViewById(rootView, id);
      if (messageLayoutImage == null) {
        break missingId;
      }

      // Reached only when the image was found; if the container is missing, id already holds its
      // id for the message.
      id = R.id.message_layout_image_container;
      ImageBubbleView messageLayoutImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageLayoutImageContainer == null) {
        break missingId;
      }

      return new MessageLayoutLeftImageBinding(rootView, messageLayoutImage,
          messageLayoutImageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
