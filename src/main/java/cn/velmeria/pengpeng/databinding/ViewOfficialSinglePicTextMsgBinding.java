/*
 * Binds the view_official_single_pic_text_msg layout, whose LinearLayout root holds a
 * LinearLayout, a WebImageProxyView, a RatioRelativeLayout, a RelativeLayout and two TextViews.
 * inflate creates the tree, and bind resolves its six child IDs. bind returns a binding only when
 * all six are present and throws on the first that is not. The fields are the multi-message
 * binding's without item_layout, so a tree with only these six views binds here but not there.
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

public final class ViewOfficialSinglePicTextMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first in bind, so its absence is reported before any other missing view.
   */
  @NonNull
  public final LinearLayout layoutBubble;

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

  private ViewOfficialSinglePicTextMsgBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutBubble, @NonNull WebImageProxyView messagePicTextImage,
      @NonNull RatioRelativeLayout messagePicTextImageLayout,
      @NonNull TextView messagePicTextTitle, @NonNull RelativeLayout picLayout,
      @NonNull TextView textDate) {
    this.rootView = rootView;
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
  public static ViewOfficialSinglePicTextMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the returned root then gets no layout parameters
    // from a parent, and the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOfficialSinglePicTextMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout root itself; attaching is left to the addView below,
    // which throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.view_official_single_pic_text_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOfficialSinglePicTextMsgBinding bind(@NonNull View rootView) {
    int id;
    // Storing each ID in id before its lookup lets the code after the block report exactly which
    // view was absent.
    missingId: {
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

      // Reached only when all six lookups found a view; the cast requires the layout root to be a
      // LinearLayout.
      return new ViewOfficialSinglePicTextMsgBinding((LinearLayout) rootView, layoutBubble,
          messagePicTextImage, messagePicTextImageLayout, messagePicTextTitle, picLayout, textDate);
    }
    // Example: if message_pic_text_title is missing, the first three checks pass, id is
    // R.id.message_pic_text_title, and getResourceName gives a name ending in
    // id/message_pic_text_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
