/*
 * Binds a view tree rooted at a LinearLayout and exposes six descendants, including a divider held
 * as a plain View and an image with its RatioRelativeLayout. Both inflate overloads end in bind,
 * which checks each id in field order. bind builds the instance only when all six exist, so a
 * constructed binding never holds null fields. The first missing id is turned into its resource
 * name and thrown in a NullPointerException, and later ids are not checked.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.RatioRelativeLayout;
import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ViewMessagePicTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView messagePicTextContent;

  @NonNull
  public final TextView messagePicTextDetail;

  /**
   * This image and the layout field below are looked up separately from the root; bind does not
   * check that one sits inside the other.
   */
  @NonNull
  public final WebImageProxyView messagePicTextImage;

  @NonNull
  public final RatioRelativeLayout messagePicTextImageLayout;

  @NonNull
  public final TextView messagePicTextTitle;

  private ViewMessagePicTextBinding(@NonNull LinearLayout rootView, @NonNull View dividerLine,
      @NonNull TextView messagePicTextContent, @NonNull TextView messagePicTextDetail,
      @NonNull WebImageProxyView messagePicTextImage,
      @NonNull RatioRelativeLayout messagePicTextImageLayout,
      @NonNull TextView messagePicTextTitle) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.messagePicTextContent = messagePicTextContent;
    this.messagePicTextDetail = messagePicTextDetail;
    this.messagePicTextImage = messagePicTextImage;
    this.messagePicTextImageLayout = messagePicTextImageLayout;
    this.messagePicTextTitle = messagePicTextTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessagePicTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is returned detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessagePicTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params while the add stays
    // under the attachToParent flag; that flag with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.view_message_pic_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessagePicTextBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The divider is checked first, so a layout missing both it and the title reports only the
      // divider's id.
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.message_pic_text_content;
      TextView messagePicTextContent = ViewBindings.findChildViewById(rootView, id);
      if (messagePicTextContent == null) {
        break missingId;
      }

      id = R.id.message_pic_text_detail;
      TextView messagePicTextDetail = ViewBindings.findChildViewById(rootView, id);
      if (messagePicTextDetail == null) {
        break missingId;
      }

      id = R.id.message_pic_text_image;
      WebImageProxyView messagePicTextImage = ViewBindings.findChildViewById(rootView, id);
      if (messagePicTextImage == null) {
        break missingId;
      }

      // Even when message_pic_text_image was found just above, a missing image layout still aborts
      // the whole bind through the break.
      id = R.id.message_pic_text_image_layout;
      RatioRelativeLayout messagePicTextImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messagePicTextImageLayout == null) {
        break missingId;
      }

      id = R.id.message_pic_text_title;
      TextView messagePicTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (messagePicTextTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the LinearLayout cast throws ClassCastException
      // for a root of another class.
      return new ViewMessagePicTextBinding((LinearLayout) rootView, dividerLine,
          messagePicTextContent, messagePicTextDetail, messagePicTextImage,
          messagePicTextImageLayout, messagePicTextTitle);
    }
    // id still holds the failed lookup, and getResourceName turns it into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
