/*
 * Binds the ten views of the received limited-invite chat row, which is rooted at a LinearLayout.
 * This row has llBottomParent, and it has no ornament, image-parent, type-one container or count
 * views. inflate produces the view tree and passes it to bind. bind fetches each id in turn and
 * builds the binding only if all ten are found; otherwise it throws a NullPointerException that
 * names the first missing id.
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

public final class ItemChatMessageRecvLimitInviteBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; it is the view to place in a list or container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bgView;

  @NonNull
  public final CircleWebImageProxyView leftIconAvatar;

  /**
   * Declared as WebImageProxyView here, while the ornament row binds the same id as an ImageView.
   * Each layout must therefore use the class its own binding expects, or the assignment in bind
   * fails.
   */
  @NonNull
  public final WebImageProxyView leftLayoutSuperAccountIcon;

  @NonNull
  public final TextView leftTextDate;

  @NonNull
  public final LinearLayout llBottomParent;

  @NonNull
  public final WebImageProxyView nobleIcon;

  /**
   * A plain View, so anything beyond View members needs a cast.
   */
  @NonNull
  public final View orientationDivideLine;

  @NonNull
  public final TextView tvType2;

  @NonNull
  public final TextView tvUse;

  @NonNull
  public final TextView tvView;

  private ItemChatMessageRecvLimitInviteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bgView, @NonNull CircleWebImageProxyView leftIconAvatar,
      @NonNull WebImageProxyView leftLayoutSuperAccountIcon, @NonNull TextView leftTextDate,
      @NonNull LinearLayout llBottomParent, @NonNull WebImageProxyView nobleIcon,
      @NonNull View orientationDivideLine, @NonNull TextView tvType2, @NonNull TextView tvUse,
      @NonNull TextView tvView) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.leftIconAvatar = leftIconAvatar;
    this.leftLayoutSuperAccountIcon = leftLayoutSuperAccountIcon;
    this.leftTextDate = leftTextDate;
    this.llBottomParent = llBottomParent;
    this.nobleIcon = nobleIcon;
    this.orientationDivideLine = orientationDivideLine;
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
  public static ItemChatMessageRecvLimitInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the row's root are ignored during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageRecvLimitInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added manually when attachToParent is true. This
    // keeps bind working on the row root, and it needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.item_chat_message_recv_limit_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageRecvLimitInviteBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.bgView;
      // The found view is cast to the declared type on assignment, so a wrong widget class throws
      // ClassCastException instead of reaching the missing-id path.
      LinearLayout bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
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

      id = R.id.llBottomParent;
      LinearLayout llBottomParent = ViewBindings.findChildViewById(rootView, id);
      if (llBottomParent == null) {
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

      // Reached only after all ten views were found; the cast requires the layout's root to be a
      // LinearLayout.
      return new ItemChatMessageRecvLimitInviteBinding((LinearLayout) rootView, bgView,
          leftIconAvatar, leftLayoutSuperAccountIcon, leftTextDate, llBottomParent, nobleIcon,
          orientationDivideLine, tvType2, tvUse, tvView);
    }
    // The message uses the full resource name of the id that failed. getResourceName throws
    // Resources.NotFoundException if that id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
