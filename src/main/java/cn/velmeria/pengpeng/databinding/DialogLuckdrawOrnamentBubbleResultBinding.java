/*
 * Wraps the layout R.layout.dialog_luckdraw_ornament_bubble_result in an object that holds its
 * ConstraintLayout root and six descendant views as final fields. Callers either use one of the
 * two inflate overloads, which both end in bind, or pass an already inflated root straight to
 * bind. bind resolves every child by id before constructing anything. An instance therefore exists
 * only when all six views were found; otherwise bind throws, naming the first missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.OrnamentAvatarView;

public final class DialogLuckdrawOrnamentBubbleResultBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied root to ConstraintLayout, so a root of any other
   * type fails with ClassCastException before this field is ever set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bubbleNameTv;

  @NonNull
  public final LinearLayoutCompat chatBubbleLl;

  @NonNull
  public final AppCompatImageView leftIconAvatar;

  @NonNull
  public final TextView messageLayoutLeftText;

  @NonNull
  public final TextView messageLayoutRightText;

  @NonNull
  public final OrnamentAvatarView rightIconAvatar;

  private DialogLuckdrawOrnamentBubbleResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bubbleNameTv, @NonNull LinearLayoutCompat chatBubbleLl,
      @NonNull AppCompatImageView leftIconAvatar, @NonNull TextView messageLayoutLeftText,
      @NonNull TextView messageLayoutRightText, @NonNull OrnamentAvatarView rightIconAvatar) {
    this.rootView = rootView;
    this.bubbleNameTv = bubbleNameTv;
    this.chatBubbleLl = chatBubbleLl;
    this.leftIconAvatar = leftIconAvatar;
    this.messageLayoutLeftText = messageLayoutLeftText;
    this.messageLayoutRightText = messageLayoutRightText;
    this.rightIconAvatar = rightIconAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLuckdrawOrnamentBubbleResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container from which to build LayoutParams for the
    // root, and the root is left detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLuckdrawOrnamentBubbleResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below. Passing
    // parent anyway lets the inflater give the root LayoutParams that match the parent's type.
    View root = inflater.inflate(R.layout.dialog_luckdraw_ornament_bubble_result, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLuckdrawOrnamentBubbleResultBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so breaking out of this labeled block leaves
    // id holding the first view that was not found. Lookups run in field order: with both
    // chat_bubble_ll and right_icon_avatar absent, the loop stops at chat_bubble_ll, which is the
    // id reported.
    missingId: {
      id = R.id.bubble_name_tv;
      AppCompatTextView bubbleNameTv = ViewBindings.findChildViewById(rootView, id);
      if (bubbleNameTv == null) {
        break missingId;
      }

      id = R.id.chat_bubble_ll;
      LinearLayoutCompat chatBubbleLl = ViewBindings.findChildViewById(rootView, id);
      if (chatBubbleLl == null) {
        break missingId;
      }

      id = R.id.left_icon_avatar;
      AppCompatImageView leftIconAvatar = ViewBindings.findChildViewById(rootView, id);
      if (leftIconAvatar == null) {
        break missingId;
      }

      id = R.id.message_layout_left_text;
      TextView messageLayoutLeftText = ViewBindings.findChildViewById(rootView, id);
      if (messageLayoutLeftText == null) {
        break missingId;
      }

      id = R.id.message_layout_right_text;
      TextView messageLayoutRightText = ViewBindings.findChildViewById(rootView, id);
      if (messageLayoutRightText == null) {
        break missingId;
      }

      id = R.id.right_icon_avatar;
      OrnamentAvatarView rightIconAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rightIconAvatar == null) {
        break missingId;
      }

      return new DialogLuckdrawOrnamentBubbleResultBinding((ConstraintLayout) rootView,
          bubbleNameTv, chatBubbleLl, leftIconAvatar, messageLayoutLeftText,
          messageLayoutRightText, rightIconAvatar);
    }
    // getResourceName turns the int id into its full resource name for the exception text, which
    // is more readable than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
