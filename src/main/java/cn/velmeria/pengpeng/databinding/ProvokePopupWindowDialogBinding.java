/*
 * Binds the provoke_popup_window_dialog layout, whose root is a RelativeLayout. Fourteen
 * descendants are fetched by ID, and the root is exposed twice: as getRoot() and as rootLayout.
 * bind walks the IDs in a fixed order and stops at the first absent one, throwing a
 * NullPointerException that names it. inflate only builds the tree and delegates to bind, so every
 * public field is non-null once an instance exists.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ProvokePopupWindowDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView detailFreeCount;

  @NonNull
  public final LinearLayout detailFreeLayout;

  @NonNull
  public final TextView detailFreeTv;

  @NonNull
  public final RelativeLayout detailLayout;

  @NonNull
  public final LinearLayout giftSendSingleUserLayout;

  @NonNull
  public final ImageView provokeHelpTips;

  @NonNull
  public final FrameLayout provokeList;

  @NonNull
  public final RecyclerView provokeRecyclerview;

  @NonNull
  public final RelativeLayout provokeSendUserLayout;

  @NonNull
  public final RecyclerView provokeSendUserRecyclerview;

  @NonNull
  public final TextView provokeTips;

  /**
   * Always the same object as rootView, since bind fills both from the one cast of the root view.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView sendToText;

  @NonNull
  public final WebImageProxyView singleUserAvatar;

  @NonNull
  public final TextView singleUserName;

  /**
   * Private, so bind is the only caller. Arguments are positional and many share a type (five
   * TextViews, three RelativeLayouts, two RecyclerViews), so swapping two in the call below would
   * still compile while wiring the wrong views.
   */
  private ProvokePopupWindowDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView detailFreeCount, @NonNull LinearLayout detailFreeLayout,
      @NonNull TextView detailFreeTv, @NonNull RelativeLayout detailLayout,
      @NonNull LinearLayout giftSendSingleUserLayout, @NonNull ImageView provokeHelpTips,
      @NonNull FrameLayout provokeList, @NonNull RecyclerView provokeRecyclerview,
      @NonNull RelativeLayout provokeSendUserLayout,
      @NonNull RecyclerView provokeSendUserRecyclerview, @NonNull TextView provokeTips,
      @NonNull RelativeLayout rootLayout, @NonNull TextView sendToText,
      @NonNull WebImageProxyView singleUserAvatar, @NonNull TextView singleUserName) {
    this.rootView = rootView;
    this.detailFreeCount = detailFreeCount;
    this.detailFreeLayout = detailFreeLayout;
    this.detailFreeTv = detailFreeTv;
    this.detailLayout = detailLayout;
    this.giftSendSingleUserLayout = giftSendSingleUserLayout;
    this.provokeHelpTips = provokeHelpTips;
    this.provokeList = provokeList;
    this.provokeRecyclerview = provokeRecyclerview;
    this.provokeSendUserLayout = provokeSendUserLayout;
    this.provokeSendUserRecyclerview = provokeSendUserRecyclerview;
    this.provokeTips = provokeTips;
    this.rootLayout = rootLayout;
    this.sendToText = sendToText;
    this.singleUserAvatar = singleUserAvatar;
    this.singleUserName = singleUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProvokePopupWindowDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProvokePopupWindowDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the attach step below is separate. With
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.provoke_popup_window_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProvokePopupWindowDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup. When a break leaves this block, it still holds the ID
    // that failed, which the code after the block turns into the error message.
    missingId: {
      id = R.id.detail_free_count;
      // Lookups run in this order, and only the first missing view is reported. If several are
      // absent, fixing one can expose the next on the following run.
      TextView detailFreeCount = ViewBindings.findChildViewById(rootView, id);
      if (detailFreeCount == null) {
        break missingId;
      }

      id = R.id.detail_free_layout;
      LinearLayout detailFreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailFreeLayout == null) {
        break missingId;
      }

      id = R.id.detail_free_tv;
      TextView detailFreeTv = ViewBindings.findChildViewById(rootView, id);
      if (detailFreeTv == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      RelativeLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.gift_send_single_user_layout;
      LinearLayout giftSendSingleUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftSendSingleUserLayout == null) {
        break missingId;
      }

      id = R.id.provoke_help_tips;
      ImageView provokeHelpTips = ViewBindings.findChildViewById(rootView, id);
      if (provokeHelpTips == null) {
        break missingId;
      }

      id = R.id.provoke_list;
      FrameLayout provokeList = ViewBindings.findChildViewById(rootView, id);
      if (provokeList == null) {
        break missingId;
      }

      id = R.id.provoke_recyclerview;
      // The type comes from the variable. If a view under this ID is not a RecyclerView, the
      // assignment throws ClassCastException instead of the missing-ID error.
      RecyclerView provokeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (provokeRecyclerview == null) {
        break missingId;
      }

      id = R.id.provoke_send_user_layout;
      RelativeLayout provokeSendUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (provokeSendUserLayout == null) {
        break missingId;
      }

      id = R.id.provoke_send_user_recyclerview;
      RecyclerView provokeSendUserRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (provokeSendUserRecyclerview == null) {
        break missingId;
      }

      id = R.id.provoke_tips;
      TextView provokeTips = ViewBindings.findChildViewById(rootView, id);
      if (provokeTips == null) {
        break missingId;
      }

      // Taken from the root itself rather than by lookup, and id is not updated. A root that is
      // not a RelativeLayout fails with ClassCastException, not the missing-ID message.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.send_to_text;
      TextView sendToText = ViewBindings.findChildViewById(rootView, id);
      if (sendToText == null) {
        break missingId;
      }

      id = R.id.single_user_avatar;
      WebImageProxyView singleUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (singleUserAvatar == null) {
        break missingId;
      }

      id = R.id.single_user_name;
      TextView singleUserName = ViewBindings.findChildViewById(rootView, id);
      if (singleUserName == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same cast object.
      return new ProvokePopupWindowDialogBinding((RelativeLayout) rootView, detailFreeCount,
          detailFreeLayout, detailFreeTv, detailLayout, giftSendSingleUserLayout, provokeHelpTips,
          provokeList, provokeRecyclerview, provokeSendUserLayout, provokeSendUserRecyclerview,
          provokeTips, rootLayout, sendToText, singleUserAvatar, singleUserName);
    }
    // For example, if every view through provoke_tips is found but send_to_text is absent, id
    // still holds R.id.send_to_text, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
