/*
 * Binds the item_room_bg_dynamic layout: a LinearLayoutCompat root with eleven child views, namely
 * a frame, a name text, a BaseSVGAImageView, lock and time rows with their icons and texts, a
 * RecyclerView and a special-magic text. Both inflate overloads finish in bind, which resolves
 * every child by id and hands them all to the private constructor. Because that constructor is
 * reached only after every lookup succeeds, each public field of a returned binding holds a
 * non-null view. The root cast in bind assumes the layout's top element is a LinearLayoutCompat.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RLinearLayout;

import common.svga.BaseSVGAImageView;

public final class ItemRoomBgDynamicBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout bgCardViewFrame;

  @NonNull
  public final TextView bgNameText;

  @NonNull
  public final BaseSVGAImageView bgSvgaImageView;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final RLinearLayout lockLayout;

  @NonNull
  public final AppCompatTextView lockTextTv;

  @NonNull
  public final RecyclerView magicRV;

  @NonNull
  public final TextView specialMagicTv;

  @NonNull
  public final RLinearLayout timeLayout;

  @NonNull
  public final AppCompatTextView tvTime;

  private ItemRoomBgDynamicBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout bgCardViewFrame, @NonNull TextView bgNameText,
      @NonNull BaseSVGAImageView bgSvgaImageView, @NonNull ImageView ivLock,
      @NonNull ImageView ivTime, @NonNull RLinearLayout lockLayout,
      @NonNull AppCompatTextView lockTextTv, @NonNull RecyclerView magicRV,
      @NonNull TextView specialMagicTv, @NonNull RLinearLayout timeLayout,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.bgCardViewFrame = bgCardViewFrame;
    this.bgNameText = bgNameText;
    this.bgSvgaImageView = bgSvgaImageView;
    this.ivLock = ivLock;
    this.ivTime = ivTime;
    this.lockLayout = lockLayout;
    this.lockTextTv = lockTextTv;
    this.magicRV = magicRV;
    this.specialMagicTv = specialMagicTv;
    this.timeLayout = timeLayout;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the same view that was passed to bind, typed as LinearLayoutCompat rather than plain
    // View.
    return rootView;
  }

  @NonNull
  public static ItemRoomBgDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomBgDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching. With attachToParent true the root is added
    // by addView instead, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_room_bg_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomBgDynamicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The ids are checked in the order listed, so when several views are missing only the first in
    // this order is reported. For example, a layout missing both iv_lock and tv_time fails with
    // the name of iv_lock, because the search stops at the first null.
    missingId: {
      id = R.id.bgCardViewFrame;
      ConstraintLayout bgCardViewFrame = ViewBindings.findChildViewById(rootView, id);
      if (bgCardViewFrame == null) {
        break missingId;
      }

      id = R.id.bgNameText;
      TextView bgNameText = ViewBindings.findChildViewById(rootView, id);
      if (bgNameText == null) {
        break missingId;
      }

      id = R.id.bgSvgaImageView;
      BaseSVGAImageView bgSvgaImageView = ViewBindings.findChildViewById(rootView, id);
      if (bgSvgaImageView == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_time;
      ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.lockLayout;
      RLinearLayout lockLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockLayout == null) {
        break missingId;
      }

      id = R.id.lockTextTv;
      AppCompatTextView lockTextTv = ViewBindings.findChildViewById(rootView, id);
      if (lockTextTv == null) {
        break missingId;
      }

      id = R.id.magicRV;
      RecyclerView magicRV = ViewBindings.findChildViewById(rootView, id);
      if (magicRV == null) {
        break missingId;
      }

      id = R.id.specialMagicTv;
      TextView specialMagicTv = ViewBindings.findChildViewById(rootView, id);
      if (specialMagicTv == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      RLinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned views. A root of any other type than
      // LinearLayoutCompat fails on this cast with ClassCastException rather than the missing-view
      // error.
      return new ItemRoomBgDynamicBinding((LinearLayoutCompat) rootView, bgCardViewFrame, bgNameText,
          bgSvgaImageView, ivLock, ivTime, lockLayout, lockTextTv, magicRV, specialMagicTv,
          timeLayout, tvTime);
    }
    // getResourceName turns the numeric id left in id into its full resource name, so the message
    // names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
