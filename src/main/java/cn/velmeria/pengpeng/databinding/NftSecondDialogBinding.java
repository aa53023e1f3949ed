/*
 * Ties the nft_second_dialog layout to typed fields: a FrameLayout root and twelve children, among
 * them a title TextView inside a RelativeLayout, a content TextView, a custom-content
 * LinearLayout, two RTextView buttons in a LinearLayout and four plain Views. Both inflate methods
 * build the view tree and hand its root to bind. bind looks up the children in a fixed order and
 * creates the instance only when every one is present; otherwise it throws and names the first
 * child it did not find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class NftSecondDialogBinding implements ViewBinding {
  /**
   * Only getRoot exposes this field, typed as FrameLayout. It is a different view from
   * llDialogRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView buttonDialogTitle;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayout customContent;

  @NonNull
  public final RTextView dialogNegativeButton;

  @NonNull
  public final RTextView dialogPositiveButton;

  @NonNull
  public final View emptyView1;

  @NonNull
  public final View emptyView2;

  @NonNull
  public final View emptyView3;

  @NonNull
  public final View emptyView4;

  /**
   * Despite its name, this is a child found by id under the FrameLayout root, not the view that
   * getRoot returns.
   */
  @NonNull
  public final RLinearLayout llDialogRoot;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvContent;

  private NftSecondDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView buttonDialogTitle, @NonNull LinearLayout buttonLayout,
      @NonNull LinearLayout customContent, @NonNull RTextView dialogNegativeButton,
      @NonNull RTextView dialogPositiveButton, @NonNull View emptyView1, @NonNull View emptyView2,
      @NonNull View emptyView3, @NonNull View emptyView4, @NonNull RLinearLayout llDialogRoot,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.buttonDialogTitle = buttonDialogTitle;
    this.buttonLayout = buttonLayout;
    this.customContent = customContent;
    this.dialogNegativeButton = dialogNegativeButton;
    this.dialogPositiveButton = dialogPositiveButton;
    this.emptyView1 = emptyView1;
    this.emptyView2 = emptyView2;
    this.emptyView3 = emptyView3;
    this.emptyView4 = emptyView4;
    this.llDialogRoot = llDialogRoot;
    this.rlTitle = rlTitle;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NftSecondDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NftSecondDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is always false, so the inflater returns the layout's root even when a
    // parent is given. The parent then only supplies layout params for that root.
    View root = inflater.inflate(R.layout.nft_second_dialog, parent, false);
    // Attaching is done by hand here. A true flag with a null parent fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NftSecondDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The id is reassigned before each lookup and the block is left at the first null. So
    // whichever child fails first in this order, from button_dialog_title through tv_content, is
    // the one reported.
    missingId: {
      id = R.id.button_dialog_title;
      TextView buttonDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogTitle == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.custom_content;
      LinearLayout customContent = ViewBindings.findChildViewById(rootView, id);
      if (customContent == null) {
        break missingId;
      }

      id = R.id.dialog_negative_button;
      RTextView dialogNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogNegativeButton == null) {
        break missingId;
      }

      id = R.id.dialog_positive_button;
      RTextView dialogPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogPositiveButton == null) {
        break missingId;
      }

      // All four plain views are required just like the others. If any one of them is missing from
      // the layout, bind throws.
      id = R.id.empty_view_1;
      View emptyView1 = ViewBindings.findChildViewById(rootView, id);
      if (emptyView1 == null) {
        break missingId;
      }

      id = R.id.empty_view_2;
      View emptyView2 = ViewBindings.findChildViewById(rootView, id);
      if (emptyView2 == null) {
        break missingId;
      }

      id = R.id.empty_view_3;
      View emptyView3 = ViewBindings.findChildViewById(rootView, id);
      if (emptyView3 == null) {
        break missingId;
      }

      id = R.id.empty_view_4;
      View emptyView4 = ViewBindings.findChildViewById(rootView, id);
      if (emptyView4 == null) {
        break missingId;
      }

      id = R.id.ll_dialog_root;
      RLinearLayout llDialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (llDialogRoot == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's FrameLayout root. Binding a child such as
      // llDialogRoot here would throw ClassCastException.
      return new NftSecondDialogBinding((FrameLayout) rootView, buttonDialogTitle, buttonLayout,
          customContent, dialogNegativeButton, dialogPositiveButton, emptyView1, emptyView2,
          emptyView3, emptyView4, llDialogRoot, rlTitle, tvContent);
    }
    // Reached only through a break, so id holds the child that was not found. getResourceName
    // gives its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
