/*
 * Binds the view_official_multi_pic_text_msg layout, whose LinearLayout root holds two
 * LinearLayouts, a WebImageProxyView, a RatioRelativeLayout, a RelativeLayout and two TextViews.
 * Fresh trees come from inflate, and existing ones go straight to bind. Both paths end in bind,
 * which resolves seven child IDs and returns a binding only if all exist. It requires the same
 * views as the single-message binding, plus item_layout.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.RatioRelativeLayout;
import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ViewOfficialMultiPicTextMsgBinding implements ViewBinding {
  /**
   * getRoot hands this back; it is the same object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Checked first in bind, so a tree lacking item_layout is reported by that ID even when other
   * views are missing as well.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final LinearLayout layoutBubble;

  /**
   * Only the reference is kept here; nothing in this class sets or loads an image.
   */
  @NonNull
  public final WebImageProxyView messagePicTextImage;

  @NonNull
  public final RatioRelativeLayout messagePicTextImageLayout;

  @NonNull
  public final TextView messagePicTextTitle;

  @NonNull
  public final RelativeLayout picLayout;

  @NonNull
  public final TextView textDate;

  private ViewOfficialMultiPicTextMsgBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemLayout, @NonNull LinearLayout layoutBubble,
      @NonNull WebImageProxyView messagePicTextImage,
      @NonNull RatioRelativeLayout messagePicTextImageLayout,
      @NonNull TextView messagePicTextTitle, @NonNull RelativeLayout picLayout,
      @NonNull TextView textDate) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.layoutBubble = layoutBubble;
    this.messagePicTextImage = messagePicTextImage;
    this.messagePicTextImageLayout = messagePicTextImageLayout;
    this.messagePicTextTitle = messagePicTextTitle;
    this.picLayout = picLayout;
    this.textDate = textDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOfficialMultiPicTextMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOfficialMultiPicTextMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the new layout root, and the explicit addView below does
    // the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_official_multi_pic_text_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOfficialMultiPicTextMsgBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that after a break it names the failing view; the
    // seven checks run in field order.
    missingId: {
      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.layout_bubble;
      LinearLayout layoutBubble = ViewBindings.findChildViewById(rootView, id);
      if (layoutBubble == null) {
        break missingId;
      }

      id = R.id.message_pic_text_image;
      WebImageProxyView messagePicTextImage = ViewBindings.findChildViewById(rootView, id);
      if (messagePicTextImage == null) {
        break missingId;
      }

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

      id = R.id.pic_layout;
      RelativeLayout picLayout = ViewBindings.findChildViewById(rootView, id);
      if (picLayout == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed, and throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ViewOfficialMultiPicTextMsgBinding((LinearLayout) rootView, itemLayout,
          layoutBubble, messagePicTextImage, messagePicTextImageLayout, messagePicTextTitle,
          picLayout, textDate);
    }
    // Example: a tree missing only text_date passes six checks, breaks with id equal to
    // R.id.text_date, and throws with a message ending in id/text_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
