/*
 * Binds the ui_photo_view layout, whose root is a RelativeLayout. inflate builds the tree from the
 * resource and hands it to bind. bind finds seven view fields by id in order, then finds the
 * header and binds its views by delegating to CommonHeaderBinding.bind. The private constructor
 * stores the results in final fields, so a binding stays tied to one tree. Any absent view among
 * the eight looked-up ids ends the lookup with a NullPointerException naming that id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.SafeViewPager;

public final class UiPhotoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout pictureViewBottomControl;

  @NonNull
  public final Button pictureViewBottomControlEditBtn;

  @NonNull
  public final RecyclerView pictureViewBottomControlRecyclerview;

  @NonNull
  public final TextView pictureViewBottomControlSelectText;

  @NonNull
  public final Button pictureViewBottomControlVideoEditBtn;

  @NonNull
  public final TextView pictureViewBottomControlVideoEditText;

  @NonNull
  public final SafeViewPager pictureViewPagerLarge;

  /**
   * Holds the nested binding returned by CommonHeaderBinding.bind, not the header view that was
   * found by id.
   */
  @NonNull
  public final CommonHeaderBinding v5CommonHeader;

  /**
   * Called only from bind, with every argument checked first; the last parameter is the nested
   * binding, not the View found under v5_common_header.
   */
  private UiPhotoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout pictureViewBottomControl,
      @NonNull Button pictureViewBottomControlEditBtn,
      @NonNull RecyclerView pictureViewBottomControlRecyclerview,
      @NonNull TextView pictureViewBottomControlSelectText,
      @NonNull Button pictureViewBottomControlVideoEditBtn,
      @NonNull TextView pictureViewBottomControlVideoEditText,
      @NonNull SafeViewPager pictureViewPagerLarge,
      @NonNull CommonHeaderBinding v5CommonHeader) {
    this.rootView = rootView;
    this.pictureViewBottomControl = pictureViewBottomControl;
    this.pictureViewBottomControlEditBtn = pictureViewBottomControlEditBtn;
    this.pictureViewBottomControlRecyclerview = pictureViewBottomControlRecyclerview;
    this.pictureViewBottomControlSelectText = pictureViewBottomControlSelectText;
    this.pictureViewBottomControlVideoEditBtn = pictureViewBottomControlVideoEditBtn;
    this.pictureViewBottomControlVideoEditText = pictureViewBottomControlVideoEditText;
    this.pictureViewPagerLarge = pictureViewPagerLarge;
    this.v5CommonHeader = v5CommonHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so the returned view is the RelativeLayout root that
    // bind expects; parent, when given, only supplies layout params, and attachToParent true needs
    // it non-null.
    View root = inflater.inflate(R.layout.ui_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a RelativeLayout because of the cast in the return; ids are
   * searched among the views beneath it.
   */
  @NonNull
  public static UiPhotoViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; id then holds the view that was not found.
    int id;
    missingId: {
      id = R.id.picture_view_bottom_control;
      LinearLayout pictureViewBottomControl = ViewBindings.findChildViewById(rootView, id);
      if (pictureViewBottomControl == null) {
        break missingId;
      }

      id = R.id.picture_view_bottom_control_edit_btn;
      Button pictureViewBottomControlEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (pictureViewBottomControlEditBtn == null) {
        break missingId;
      }

      id = R.id.picture_view_bottom_control_recyclerview;
      RecyclerView pictureViewBottomControlRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (pictureViewBottomControlRecyclerview == null) {
        break missingId;
      }

      id = R.id.picture_view_bottom_control_select_text;
      TextView pictureViewBottomControlSelectText = ViewBindings.findChildViewById(rootView, id);
      if (pictureViewBottomControlSelectText == null) {
        break missingId;
      }

      id = R.id.picture_view_bottom_control_video_edit_btn;
      Button pictureViewBottomControlVideoEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (pictureViewBottomControlVideoEditBtn == null) {
        break missingId;
      }

      id = R.id.picture_view_bottom_control_video_edit_text;
      TextView pictureViewBottomControlVideoEditText = ViewBindings.findChildViewById(rootView, id);
      if (pictureViewBottomControlVideoEditText == null) {
        break missingId;
      }

      id = R.id.picture_view_pager_large;
      SafeViewPager pictureViewPagerLarge = ViewBindings.findChildViewById(rootView, id);
      if (pictureViewPagerLarge == null) {
        break missingId;
      }

      // The header is looked up as a plain View, since its concrete type and children are handled
      // by CommonHeaderBinding.
      id = R.id.v5_common_header;
      View v5CommonHeader = ViewBindings.findChildViewById(rootView, id);
      if (v5CommonHeader == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a real view. Any
      // exception it throws propagates from here and skips the missing-id path below.
      CommonHeaderBinding binding_v5CommonHeader = CommonHeaderBinding.bind(v5CommonHeader);

      // Stores the nested binding rather than the raw header view, so callers reach header
      // children through v5CommonHeader.
      return new UiPhotoViewBinding((RelativeLayout) rootView, pictureViewBottomControl,
          pictureViewBottomControlEditBtn, pictureViewBottomControlRecyclerview,
          pictureViewBottomControlSelectText, pictureViewBottomControlVideoEditBtn,
          pictureViewBottomControlVideoEditText, pictureViewPagerLarge, binding_v5CommonHeader);
    }
    // Reached only by a break, with id holding the first absent of the eight ids; for example, it
    // holds R.id.picture_view_pager_large if the seven before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
