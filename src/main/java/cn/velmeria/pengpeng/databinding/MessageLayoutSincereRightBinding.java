/*
 * Gives typed access to the six views of the message_layout_sincere_right layout. inflate adds
 * that layout's views into a caller-supplied parent and binds the parent itself, so getRoot
 * returns the caller's view. bind searches the root's descendants for each required id in turn. It
 * constructs the binding only after all six are found, and otherwise throws with the first id that
 * has no matching view.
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

public final class MessageLayoutSincereRightBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; through inflate that is the parent, so the binding owns no
   * root of its own.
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
  public final DurationTextView messageLayoutVoice;

  @NonNull
  public final ImageView messageSincereIcon;

  /**
   * Private, so every instance comes from bind with all views already confirmed present.
   */
  private MessageLayoutSincereRightBinding(@NonNull View rootView,
      @NonNull WebImageProxyView messageLayoutGif, @NonNull WebImageProxyView messageLayoutImage,
      @NonNull ImageBubbleView messageLayoutImageContainer, @NonNull TextView messageLayoutText,
      @NonNull DurationTextView messageLayoutVoice, @NonNull ImageView messageSincereIcon) {
    this.rootView = rootView;
    this.messageLayoutGif = messageLayoutGif;
    this.messageLayoutImage = messageLayoutImage;
    this.messageLayoutImageContainer = messageLayoutImageContainer;
    this.messageLayoutText = messageLayoutText;
    this.messageLayoutVoice = messageLayoutVoice;
    this.messageSincereIcon = messageSincereIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageLayoutSincereRightBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards at run time, where the annotation has no effect. A null parent would otherwise leave
    // the inflated views detached and fail only later, inside bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null parent makes the inflater attach the layout to it. The return value is dropped
    // because bind searches the parent directly.
    inflater.inflate(R.layout.message_layout_sincere_right, parent);
    return bind(parent);
  }

  @NonNull
  public static MessageLayoutSincereRightBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the return and reaches the throw. Because lookups run in
    // field order, the reported id is the first missing one, e.g. message_layout_text when the
    // gif, image and container views are found but the text view is not.
    missingId: {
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

      id = R.id.message_layout_voice;
      DurationTextView messageLayoutVoice = ViewBindings.findChildViewById(rootView, id);
      if (messageLayoutVoice == null) {
        break missingId;
      }

      id = R.id.message_sincere_icon;
      ImageView messageSincereIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageSincereIcon == null) {
        break missingId;
      }

      return new MessageLayoutSincereRightBinding(rootView, messageLayoutGif, messageLayoutImage,
          messageLayoutImageContainer, messageLayoutText, messageLayoutVoice, messageSincereIcon);
    }
    // id still holds the constant assigned just before the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
