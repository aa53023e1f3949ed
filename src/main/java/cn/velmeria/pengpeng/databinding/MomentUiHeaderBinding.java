/*
 * Binds the moment_ui_header layout: a RelativeLayout root holding a title TextView, a divider, a
 * left ImageButton and three right-side buttons. Inflate builds the tree and hands it to bind.
 * bind looks up the six children in field order and throws on the first missing one. The root is
 * also exposed as v5CommonHeader, so that field and getRoot refer to the same view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class MomentUiHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commonHeaderTextTitle;

  /**
   * Typed as plain View, so the divider element can be any view class without a cast failure.
   */
  @NonNull
  public final View headerDivider;

  @NonNull
  public final ImageButton headerLeftIconBtn;

  @NonNull
  public final ImageButton headerRightBtn1;

  @NonNull
  public final ImageButton headerRightBtn2;

  /**
   * Unlike the two ImageButtons before it, this slot is a Button.
   */
  @NonNull
  public final Button headerRightBtn3;

  @NonNull
  public final RelativeLayout v5CommonHeader;

  private MomentUiHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView commonHeaderTextTitle, @NonNull View headerDivider,
      @NonNull ImageButton headerLeftIconBtn, @NonNull ImageButton headerRightBtn1,
      @NonNull ImageButton headerRightBtn2, @NonNull Button headerRightBtn3,
      @NonNull RelativeLayout v5CommonHeader) {
    this.rootView = rootView;
    this.commonHeaderTextTitle = commonHeaderTextTitle;
    this.headerDivider = headerDivider;
    this.headerLeftIconBtn = headerLeftIconBtn;
    this.headerRightBtn1 = headerRightBtn1;
    this.headerRightBtn2 = headerRightBtn2;
    this.headerRightBtn3 = headerRightBtn3;
    this.v5CommonHeader = v5CommonHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentUiHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentUiHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the returned view is the RelativeLayout root; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.moment_ui_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentUiHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Checks run title, divider, left button, then right buttons 1 to 3; a break at any one jumps
    // to the throw with id still naming that view.
    missingId: {
      id = R.id.common_header_text_title;
      TextView commonHeaderTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderTextTitle == null) {
        break missingId;
      }

      id = R.id.header_divider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.header_left_icon_btn;
      ImageButton headerLeftIconBtn = ViewBindings.findChildViewById(rootView, id);
      if (headerLeftIconBtn == null) {
        break missingId;
      }

      id = R.id.header_right_btn_1;
      ImageButton headerRightBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (headerRightBtn1 == null) {
        break missingId;
      }

      id = R.id.header_right_btn_2;
      ImageButton headerRightBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (headerRightBtn2 == null) {
        break missingId;
      }

      id = R.id.header_right_btn_3;
      Button headerRightBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (headerRightBtn3 == null) {
        break missingId;
      }

      // v5CommonHeader is not looked up by id but taken from the root itself once every child is
      // found; a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout v5CommonHeader = (RelativeLayout) rootView;
      return new MomentUiHeaderBinding((RelativeLayout) rootView, commonHeaderTextTitle,
          headerDivider, headerLeftIconBtn, headerRightBtn1, headerRightBtn2, headerRightBtn3,
          v5CommonHeader);
    }
    // Example: a header lacking only header_right_btn_3 passes five lookups, breaks at the sixth,
    // and the message names header_right_btn_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
