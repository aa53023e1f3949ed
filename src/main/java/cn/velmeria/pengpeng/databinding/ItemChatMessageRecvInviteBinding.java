/*
 * Gives direct references to the fourteen views of the received-invite chat row, which is rooted
 * at a LinearLayout, so callers avoid repeated id lookups. inflate builds the view tree and hands
 * it to bind. bind resolves each id in a fixed order and calls the private constructor only when
 * every lookup succeeds. Otherwise it throws a NullPointerException that names the first id it
 * could not find. All fields are final and set once, so a binding always refers to the tree it was
 * built from.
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

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class ItemChatMessageRecvInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bgView;

  @NonNull
  public final WebImageProxyView ivOrnament;

  @NonNull
  public final CircleWebImageProxyView leftIconAvatar;

  @NonNull
  public final WebImageProxyView leftLayoutSuperAccountIcon;

  @NonNull
  public final TextView leftTextDate;

  @NonNull
  public final LinearLayout llImageParent;

  @NonNull
  public final LinearLayout llType1;

  @NonNull
  public final TextView messageLayoutText;

  @NonNull
  public final WebImageProxyView nobleIcon;

  /**
   * Typed as a plain View, so only View members such as visibility are reachable without a cast.
   */
  @NonNull
  public final View orientationDivideLine;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvType2;

  @NonNull
  public final TextView tvUse;

  @NonNull
  public final TextView tvView;

  private ItemChatMessageRecvInviteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bgView, @NonNull WebImageProxyView ivOrnament,
      @NonNull CircleWebImageProxyView leftIconAvatar,
      @NonNull WebImageProxyView leftLayoutSuperAccountIcon, @NonNull TextView leftTextDate,
      @NonNull LinearLayout llImageParent, @NonNull LinearLayout llType1,
      @NonNull TextView messageLayoutText, @NonNull WebImageProxyView nobleIcon,
      @NonNull View orientationDivideLine, @NonNull TextView tvCount, @NonNull TextView tvType2,
      @NonNull TextView tvUse, @NonNull TextView tvView) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.ivOrnament = ivOrnament;
    this.leftIconAvatar = leftIconAvatar;
    this.leftLayoutSuperAccountIcon = leftLayoutSuperAccountIcon;
    this.leftTextDate = leftTextDate;
    this.llImageParent = llImageParent;
    this.llType1 = llType1;
    this.messageLayoutText = messageLayoutText;
    this.nobleIcon = nobleIcon;
    this.orientationDivideLine = orientationDivideLine;
    this.tvCount = tvCount;
    this.tvType2 = tvType2;
    this.tvUse = tvUse;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageRecvInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes from the XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageRecvInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and the root is added by hand afterwards, so bind receives
    // the row's own root. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_chat_message_recv_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageRecvInviteBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.bgView;
      // findChildViewById searches the views under rootView. Its result is cast on assignment, so
      // a view of another class carrying this id throws ClassCastException rather than returning
      // null.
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
      WebImageProxyView leftLayoutSuperAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftLayoutSuperAccountIcon == null) {
        break missingId;
      }

      id = R.id.left_text_date;
      TextView leftTextDate = ViewBindings.findChildViewById(rootView, id);
      if (leftTextDate == null) {
        break missingId;
      }

      id = R.id.llImageParent;
      LinearLayout llImageParent = ViewBindings.findChildViewById(rootView, id);
      if (llImageParent == null) {
        break missingId;
      }

      id = R.id.llType1;
      LinearLayout llType1 = ViewBindings.findChildViewById(rootView, id);
      if (llType1 == null) {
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

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvType2;
      TextView tvType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvType2 == null) {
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

      // Reached only when all fourteen lookups found a view. The root cast assumes the layout's
      // top element is a LinearLayout.
      return new ItemChatMessageRecvInviteBinding((LinearLayout) rootView, bgView, ivOrnament,
          leftIconAvatar, leftLayoutSuperAccountIcon, leftTextDate, llImageParent, llType1,
          messageLayoutText, nobleIcon, orientationDivideLine, tvCount, tvType2, tvUse, tvView);
    }
    // getResourceName turns the failing id into its full resource name for the message. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
