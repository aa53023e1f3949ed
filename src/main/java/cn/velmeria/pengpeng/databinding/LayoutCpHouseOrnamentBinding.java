/*
 * Wraps the inflated ornament layout, whose root is a ConstraintLayout, and exposes its children
 * as public final fields: three RecyclerViews, two circular avatar image views, a heart image,
 * dividers, two nested constraint layouts and the preview and hide controls. Either inflate
 * overload inflates R.layout.layout_cp_house_ornament and passes the root to bind. bind looks up
 * every required child by id and only then calls the private constructor. A caller therefore gets
 * either a binding whose every field is non-null or an exception naming the first child that could
 * not be found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RConstraintLayout;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

/**
 * Holds view references only; nothing here configures, fills or listens to the views it exposes.
 */
public final class LayoutCpHouseOrnamentBinding implements ViewBinding {
  /**
   * The same view object that bind received, cast to ConstraintLayout and handed back by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView cpHeartIv;

  @NonNull
  public final View divider;

  @NonNull
  public final CircleWebImageProxyView ivCpAvatar;

  @NonNull
  public final AppCompatImageView ivHide;

  @NonNull
  public final CircleWebImageProxyView ivMasterAvatar;

  @NonNull
  public final ConstraintLayout ornamentTypeCL;

  @NonNull
  public final RConstraintLayout ornamentTypeSuitCL;

  @NonNull
  public final View previewDivider;

  @NonNull
  public final RecyclerView rvOrnamentList;

  @NonNull
  public final RecyclerView rvOrnamentTypeList;

  @NonNull
  public final RecyclerView rvSuitOrnamentList;

  @NonNull
  public final AppCompatTextView suitNameTv;

  /**
   * Typed as an AppCompatImageView, while tvPreview2 below is the text view; code that sets text
   * must use tvPreview2.
   */
  @NonNull
  public final AppCompatImageView tvPreview;

  @NonNull
  public final AppCompatTextView tvPreview2;

  /**
   * Private, so bind is the only way to build an instance, and bind reaches this call only after
   * all fourteen lookups returned a view.
   */
  private LayoutCpHouseOrnamentBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView cpHeartIv, @NonNull View divider,
      @NonNull CircleWebImageProxyView ivCpAvatar, @NonNull AppCompatImageView ivHide,
      @NonNull CircleWebImageProxyView ivMasterAvatar, @NonNull ConstraintLayout ornamentTypeCL,
      @NonNull RConstraintLayout ornamentTypeSuitCL, @NonNull View previewDivider,
      @NonNull RecyclerView rvOrnamentList, @NonNull RecyclerView rvOrnamentTypeList,
      @NonNull RecyclerView rvSuitOrnamentList, @NonNull AppCompatTextView suitNameTv,
      @NonNull AppCompatImageView tvPreview, @NonNull AppCompatTextView tvPreview2) {
    this.rootView = rootView;
    this.cpHeartIv = cpHeartIv;
    this.divider = divider;
    this.ivCpAvatar = ivCpAvatar;
    this.ivHide = ivHide;
    this.ivMasterAvatar = ivMasterAvatar;
    this.ornamentTypeCL = ornamentTypeCL;
    this.ornamentTypeSuitCL = ornamentTypeSuitCL;
    this.previewDivider = previewDivider;
    this.rvOrnamentList = rvOrnamentList;
    this.rvOrnamentTypeList = rvOrnamentTypeList;
    this.rvSuitOrnamentList = rvSuitOrnamentList;
    this.suitNameTv = suitNameTv;
    this.tvPreview = tvPreview;
    this.tvPreview2 = tvPreview2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not resolved against any
   * container and the view stays detached until the caller adds it.
   */
  @NonNull
  public static LayoutCpHouseOrnamentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpHouseOrnamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit the
    // parent's type without adding the view yet; the add happens below only when asked.
    View root = inflater.inflate(R.layout.layout_cp_house_ornament, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException before
      // any binding exists.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as its root is a ConstraintLayout that
   * contains all fourteen ids below.
   */
  @NonNull
  public static LayoutCpHouseOrnamentBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // Each step stores the id before searching so that a null result leaves that id for the
    // message. For example, if cp_heart_iv and divider are found but ivCpAvatar is not, id holds
    // R.id.ivCpAvatar and no later lookup runs.
    missingId: {
      id = R.id.cp_heart_iv;
      // findChildViewById searches the root's children and their subtrees, not the root itself. A
      // match of the wrong class fails here with ClassCastException rather than taking the break.
      WebImageProxyView cpHeartIv = ViewBindings.findChildViewById(rootView, id);
      if (cpHeartIv == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivCpAvatar;
      CircleWebImageProxyView ivCpAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCpAvatar == null) {
        break missingId;
      }

      id = R.id.ivHide;
      AppCompatImageView ivHide = ViewBindings.findChildViewById(rootView, id);
      if (ivHide == null) {
        break missingId;
      }

      id = R.id.ivMasterAvatar;
      CircleWebImageProxyView ivMasterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMasterAvatar == null) {
        break missingId;
      }

      id = R.id.ornamentTypeCL;
      ConstraintLayout ornamentTypeCL = ViewBindings.findChildViewById(rootView, id);
      if (ornamentTypeCL == null) {
        break missingId;
      }

      id = R.id.ornamentTypeSuitCL;
      RConstraintLayout ornamentTypeSuitCL = ViewBindings.findChildViewById(rootView, id);
      if (ornamentTypeSuitCL == null) {
        break missingId;
      }

      id = R.id.previewDivider;
      View previewDivider = ViewBindings.findChildViewById(rootView, id);
      if (previewDivider == null) {
        break missingId;
      }

      id = R.id.rvOrnamentList;
      RecyclerView rvOrnamentList = ViewBindings.findChildViewById(rootView, id);
      if (rvOrnamentList == null) {
        break missingId;
      }

      id = R.id.rvOrnamentTypeList;
      RecyclerView rvOrnamentTypeList = ViewBindings.findChildViewById(rootView, id);
      if (rvOrnamentTypeList == null) {
        break missingId;
      }

      id = R.id.rvSuitOrnamentList;
      RecyclerView rvSuitOrnamentList = ViewBindings.findChildViewById(rootView, id);
      if (rvSuitOrnamentList == null) {
        break missingId;
      }

      id = R.id.suit_name_tv;
      AppCompatTextView suitNameTv = ViewBindings.findChildViewById(rootView, id);
      if (suitNameTv == null) {
        break missingId;
      }

      id = R.id.tvPreview;
      AppCompatImageView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tvPreview2;
      AppCompatTextView tvPreview2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview2 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root that is not a ConstraintLayout fails at
      // this cast with ClassCastException.
      return new LayoutCpHouseOrnamentBinding((ConstraintLayout) rootView, cpHeartIv, divider,
          ivCpAvatar, ivHide, ivMasterAvatar, ornamentTypeCL, ornamentTypeSuitCL, previewDivider,
          rvOrnamentList, rvOrnamentTypeList, rvSuitOrnamentList, suitNameTv, tvPreview,
          tvPreview2);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the exception
    // text names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
