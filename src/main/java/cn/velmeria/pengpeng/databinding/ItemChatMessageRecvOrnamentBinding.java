/*
 * Binds the eleven views of the received ornament chat row, which is rooted at a LinearLayout,
 * including the ornament image and a vertical divider line. inflate builds the tree without
 * attaching it, adds it manually if asked, and passes the root to bind. bind resolves every id in
 * field order. It returns a binding only when all are present and otherwise throws a
 * NullPointerException that names the first missing resource.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class ItemChatMessageRecvOrnamentBinding implements ViewBinding {
  /**
   * Exposed through getRoot only, already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bgView;

  @NonNull
  public final WebImageProxyView ivOrnament;

  @NonNull
  public final CircleWebImageProxyView leftIconAvatar;

  /**
   * An ImageView here, unlike the WebImageProxyView used for this id in the invite rows. Web image
   * methods are therefore not available through this field.
   */
  @NonNull
  public final ImageView leftLayoutSuperAccountIcon;

  @NonNull
  public final TextView leftTextDate;

  @NonNull
  public final TextView messageLayoutText;

  @NonNull
  public final WebImageProxyView nobleIcon;

  /**
   * This and verticalDividerLine are plain Views, so they support only View members without a
   * cast.
   */
  @NonNull
  public final View orientationDivideLine;

  @NonNull
  public final TextView tvUse;

  @NonNull
  public final TextView tvView;

  @NonNull
  public final View verticalDividerLine;

  private ItemChatMessageRecvOrnamentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bgView, @NonNull WebImageProxyView ivOrnament,
      @NonNull CircleWebImageProxyView leftIconAvatar, @NonNull ImageView leftLayoutSuperAccountIcon,
      @NonNull TextView leftTextDate, @NonNull TextView messageLayoutText,
      @NonNull WebImageProxyView nobleIcon, @NonNull View orientationDivideLine,
      @NonNull TextView tvUse, @NonNull TextView tvView, @NonNull View verticalDividerLine) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.ivOrnament = ivOrnament;
    this.leftIconAvatar = leftIconAvatar;
    this.leftLayoutSuperAccountIcon = leftLayoutSuperAccountIcon;
    this.leftTextDate = leftTextDate;
    this.messageLayoutText = messageLayoutText;
    this.nobleIcon = nobleIcon;
    this.orientationDivideLine = orientationDivideLine;
    this.tvUse = tvUse;
    this.tvView = tvView;
    this.verticalDividerLine = verticalDividerLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageRecvOrnamentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped and the returned root is
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageRecvOrnamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the row root for bind. When attachToParent
    // is true, the row is added to parent, which then must be non-null.
    View root = inflater.inflate(R.layout.item_chat_message_recv_ornament, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageRecvOrnamentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.bgView;
      LinearLayout bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.iv_ornament;
      WebImageProxyView ivOrnament = ViewBindings.findChildViewById(rootView, id);
      if (ivOrnament == null) {
        break missingId;
      }

      id = R.id.left_icon_avatar;
      CircleWebImageProxyView leftIconAvatar = ViewBindings.findChildViewById(rootView, id);
      if (leftIconAvatar == null) {
        break missingId;
      }

      id = R.id.left_layout_super_account_icon;
      // The result is cast to ImageView on assignment. A view that is not an ImageView throws
      // ClassCastException; since WebImageProxyView is not shown to extend ImageView, this
      // binding's layout must supply an ImageView.
      ImageView leftLayoutSuperAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftLayoutSuperAccountIcon == null) {
        break missingId;
      }

      id = R.id.left_text_date;
      TextView leftTextDate = ViewBindings.findChildViewById(rootView, id);
      if (leftTextDate == null) {
        break missingId;
      }

      id = R.id.message_layout_text;
      TextView messageLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (messageLayoutText == null) {
        break missingId;
      }

      id = R.id.nobleIcon;
      WebImageProxyView nobleIcon = ViewBindings.findChildViewById(rootView, id);
      if (nobleIcon == null) {
        break missingId;
      }

      id = R.id.orientation_divide_line;
      View orientationDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (orientationDivideLine == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      id = R.id.tv_view;
      TextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      id = R.id.vertical_divider_line;
      View verticalDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalDividerLine == null) {
        break missingId;
      }

      // Reached only when all eleven views exist; the root cast requires a LinearLayout at the top
      // of the layout.
      return new ItemChatMessageRecvOrnamentBinding((LinearLayout) rootView, bgView, ivOrnament,
          leftIconAvatar, leftLayoutSuperAccountIcon, leftTextDate, messageLayoutText, nobleIcon,
          orientationDivideLine, tvUse, tvView, verticalDividerLine);
    }
    // Converts the failing id to its full resource name for the message. An id unknown to the
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
