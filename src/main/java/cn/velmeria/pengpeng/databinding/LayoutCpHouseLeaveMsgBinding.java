/*
 * Binds the views of the layout_cp_house_leave_msg layout to typed final fields, so callers reach
 * each child without their own id lookups. A caller either calls inflate, which inflates the
 * layout and hands its root to bind, or calls bind directly on a view it already inflated. bind
 * resolves fourteen child ids in a fixed order and fails fast with the name of the first absent
 * one. On success it passes every found view to the private constructor, so a returned binding
 * never holds a null field.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import common.widget.EmojiEditText;

public final class LayoutCpHouseLeaveMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space anchorView;

  @NonNull
  public final View blankView;

  @NonNull
  public final AppCompatTextView btnLeaveMsg;

  /**
   * Holds the same object as rootView, so getRoot() and this field always refer to one view.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final LinearLayout etInputContainer;

  @NonNull
  public final EmojiEditText etInputContent;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView leaveList;

  @NonNull
  public final View newLineView;

  @NonNull
  public final Space pinView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout titleBarContainer;

  @NonNull
  public final AppCompatTextView tvEmptyView;

  @NonNull
  public final AppCompatTextView tvTextNumLimit;

  private LayoutCpHouseLeaveMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space anchorView, @NonNull View blankView, @NonNull AppCompatTextView btnLeaveMsg,
      @NonNull ConstraintLayout clRoot, @NonNull LinearLayout etInputContainer,
      @NonNull EmojiEditText etInputContent, @NonNull AppCompatImageView ivBack,
      @NonNull RecyclerView leaveList, @NonNull View newLineView, @NonNull Space pinView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ConstraintLayout titleBarContainer,
      @NonNull AppCompatTextView tvEmptyView, @NonNull AppCompatTextView tvTextNumLimit) {
    this.rootView = rootView;
    this.anchorView = anchorView;
    this.blankView = blankView;
    this.btnLeaveMsg = btnLeaveMsg;
    this.clRoot = clRoot;
    this.etInputContainer = etInputContainer;
    this.etInputContent = etInputContent;
    this.ivBack = ivBack;
    this.leaveList = leaveList;
    this.newLineView = newLineView;
    this.pinView = pinView;
    this.refreshLayout = refreshLayout;
    this.titleBarContainer = titleBarContainer;
    this.tvEmptyView = tvEmptyView;
    this.tvTextNumLimit = tvTextNumLimit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCpHouseLeaveMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpHouseLeaveMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout params for the root but
    // returns the root itself rather than the parent, which bind needs as its starting view.
    View root = inflater.inflate(R.layout.layout_cp_house_leave_msg, parent, false);
    // Passing true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCpHouseLeaveMsgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookups run in this order, so when several ids are absent only the earliest one here
      // is reported.
      id = R.id.anchorView;
      Space anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.blankView;
      View blankView = ViewBindings.findChildViewById(rootView, id);
      if (blankView == null) {
        break missingId;
      }

      id = R.id.btnLeaveMsg;
      AppCompatTextView btnLeaveMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveMsg == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, because findChildViewById searches the root's
      // descendants and not the root itself. A root that is not a ConstraintLayout throws
      // ClassCastException here, but only after the first three lookups succeed.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.etInputContainer;
      LinearLayout etInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (etInputContainer == null) {
        break missingId;
      }

      id = R.id.etInputContent;
      EmojiEditText etInputContent = ViewBindings.findChildViewById(rootView, id);
      if (etInputContent == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.leaveList;
      RecyclerView leaveList = ViewBindings.findChildViewById(rootView, id);
      if (leaveList == null) {
        break missingId;
      }

      id = R.id.newLineView;
      View newLineView = ViewBindings.findChildViewById(rootView, id);
      if (newLineView == null) {
        break missingId;
      }

      id = R.id.pinView;
      Space pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.titleBarContainer;
      ConstraintLayout titleBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleBarContainer == null) {
        break missingId;
      }

      id = R.id.tvEmptyView;
      AppCompatTextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyView == null) {
        break missingId;
      }

      id = R.id.tvTextNumLimit;
      AppCompatTextView tvTextNumLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvTextNumLimit == null) {
        break missingId;
      }

      // This cast yields the same object already held as clRoot.
      return new LayoutCpHouseLeaveMsgBinding((ConstraintLayout) rootView, anchorView, blankView,
          btnLeaveMsg, clRoot, etInputContainer, etInputContent, ivBack, leaveList, newLineView,
          pinView, refreshLayout, titleBarContainer, tvEmptyView, tvTextNumLimit);
    }
    // getResourceName turns the int id into its package:type/entry name. For example, if
    // etInputContent is the first absent view, id still holds R.id.etInputContent and the message
    // ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
