/*
 * Binds the eight child views of the layout_cp_house_leave_msg_item_view layout to typed final
 * fields. Callers get an instance only through inflate or bind, and inflate always ends in bind.
 * bind resolves every id in a fixed order and fails fast on the first absent one, reporting its
 * resource name. On success it passes all found views to the private constructor, so a returned
 * binding never holds a null field.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class LayoutCpHouseLeaveMsgItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleWebImageProxyView ivAvatar;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivTopLeaveMsgIcon;

  /**
   * A ConstraintLayout Group is itself a child view, so it is found by id like the others. Its
   * visibility is applied to the views it references.
   */
  @NonNull
  public final Group topGroup;

  @NonNull
  public final AppCompatTextView tvLeaveMsgContent;

  @NonNull
  public final AppCompatTextView tvLeaveMsgDate;

  @NonNull
  public final AppCompatTextView tvTopTip;

  @NonNull
  public final AppCompatTextView tvUserName;

  private LayoutCpHouseLeaveMsgItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleWebImageProxyView ivAvatar, @NonNull AppCompatImageView ivMore,
      @NonNull AppCompatImageView ivTopLeaveMsgIcon, @NonNull Group topGroup,
      @NonNull AppCompatTextView tvLeaveMsgContent, @NonNull AppCompatTextView tvLeaveMsgDate,
      @NonNull AppCompatTextView tvTopTip, @NonNull AppCompatTextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivMore = ivMore;
    this.ivTopLeaveMsgIcon = ivTopLeaveMsgIcon;
    this.topGroup = topGroup;
    this.tvLeaveMsgContent = tvLeaveMsgContent;
    this.tvLeaveMsgDate = tvLeaveMsgDate;
    this.tvTopTip = tvTopTip;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCpHouseLeaveMsgItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpHouseLeaveMsgItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the item root itself, which bind needs. Attaching is
    // done by addView below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_cp_house_leave_msg_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCpHouseLeaveMsgItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookups run in this order, so when several ids are absent only the earliest one here
      // is reported.
      id = R.id.ivAvatar;
      CircleWebImageProxyView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivMore;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivTopLeaveMsgIcon;
      AppCompatImageView ivTopLeaveMsgIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopLeaveMsgIcon == null) {
        break missingId;
      }

      id = R.id.topGroup;
      Group topGroup = ViewBindings.findChildViewById(rootView, id);
      if (topGroup == null) {
        break missingId;
      }

      id = R.id.tvLeaveMsgContent;
      AppCompatTextView tvLeaveMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveMsgContent == null) {
        break missingId;
      }

      id = R.id.tvLeaveMsgDate;
      AppCompatTextView tvLeaveMsgDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveMsgDate == null) {
        break missingId;
      }

      id = R.id.tvTopTip;
      AppCompatTextView tvTopTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTip == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root cast happens only after every child lookup succeeds, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException only when all eight children are present.
      return new LayoutCpHouseLeaveMsgItemViewBinding((ConstraintLayout) rootView, ivAvatar, ivMore,
          ivTopLeaveMsgIcon, topGroup, tvLeaveMsgContent, tvLeaveMsgDate, tvTopTip, tvUserName);
    }
    // getResourceName turns the int id into its package:type/entry name for the message. For
    // example, an absent tvTopTip gives a message ending in that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
