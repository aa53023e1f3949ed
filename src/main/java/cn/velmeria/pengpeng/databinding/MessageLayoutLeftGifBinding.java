/*
 * Binds the single GIF view of the left-side GIF message layout. inflate places the layout's views
 * straight into the given parent and binds that parent, so getRoot returns the parent. bind throws
 * with the resource name if the GIF view is absent.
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

public final class MessageLayoutLeftGifBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final WebImageProxyView messageLayoutGif;

  private MessageLayoutLeftGifBinding(@NonNull View rootView,
      @NonNull WebImageProxyView messageLayoutGif) {
    this.rootView = rootView;
    this.messageLayoutGif = messageLayoutGif;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageLayoutLeftGifBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused before inflating, because the views are added into it and it then
    // serves as the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.message_layout_left_gif, parent);
    return bind(parent);
  }

  @NonNull
  public static MessageLayoutLeftGifBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one id is checked, so a failure message can only name message_layout_gif.
      id = R.id.message_layout_gif;
      WebImageProxyView messageLayoutGif = ViewBindings.findChildViewById(rootView, id);
      if (messageLayoutGif == null) {
        break missingId;
      }

      return new MessageLayoutLeftGifBinding(rootView, messageLayoutGif);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
