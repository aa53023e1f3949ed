/*
 * Binds the views of the dialog_txbeauty_setting layout to typed, non-null fields, so callers
 * reach each child without doing their own lookups. Callers either inflate the layout through one
 * of the two inflate methods, both of which end in bind, or pass an already inflated root straight
 * to bind. bind looks up twenty-five child ids in a fixed order and hands every result to the
 * private constructor, so an instance exists only when all of them were found. The first id that
 * cannot be found stops the lookup and becomes a NullPointerException naming that id's resource.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beauty.view.IndicatorSeekBar;
import beauty.view.NoScrollViewPager;
import beauty.view.TxBeautyRecycleView;

import cn.velmeria.pengpeng.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Holds the root plus one final reference per child view; the fields are set once in the
 * constructor and are read directly by callers, with no getters.
 */
public final class DialogTxbeautySettingBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and reached only through getRoot; bind casts the view it
   * receives to ConstraintLayout before it is stored here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and the ones below each hold the child found under the matching R.id constant in
   * bind, for example R.id.back_btn for backBtn, and bind guarantees that none of them is null.
   */
  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ConstraintLayout beautyChildChildClayout;

  @NonNull
  public final ConstraintLayout beautyChildClayout;

  @NonNull
  public final LinearLayoutCompat beautyLayout;

  @NonNull
  public final ImageButton childChildBackBtn;

  @NonNull
  public final View childChildDivideView;

  /**
   * Typed as TxBeautyRecycleView, so the view under R.id.child_child_recyclerView must be of that
   * class, or the assignment in bind fails at run time with a ClassCastException.
   */
  @NonNull
  public final TxBeautyRecycleView childChildRecyclerView;

  @NonNull
  public final ImageButton childChildResetBtn;

  @NonNull
  public final TextView childChildTitleTv;

  @NonNull
  public final View childDivideView;

  @NonNull
  public final TxBeautyRecycleView childRecyclerView;

  @NonNull
  public final ImageButton childResetBtn;

  @NonNull
  public final TextView childTitleTv;

  @NonNull
  public final View divideView;

  @NonNull
  public final ImageView resetIv;

  @NonNull
  public final ConstraintLayout seekBarRl;

  @NonNull
  public final IndicatorSeekBar seekbar;

  @NonNull
  public final RLinearLayout seekbarChangeStyleRl;

  @NonNull
  public final RTextView seekbarLvjingTitle;

  @NonNull
  public final RTextView seekbarMeizhuangTitle;

  @NonNull
  public final TextView seekbarName;

  @NonNull
  public final TextView seekbarText;

  @NonNull
  public final LinearLayoutCompat topLayout;

  @NonNull
  public final SmartTabLayout txTitleTabLayout;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Private, so instances come only from bind, which passes references it has already checked for
   * null; the arguments match the fields one for one and in the same order.
   */
  private DialogTxbeautySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backBtn, @NonNull ConstraintLayout beautyChildChildClayout,
      @NonNull ConstraintLayout beautyChildClayout, @NonNull LinearLayoutCompat beautyLayout,
      @NonNull ImageButton childChildBackBtn, @NonNull View childChildDivideView,
      @NonNull TxBeautyRecycleView childChildRecyclerView, @NonNull ImageButton childChildResetBtn,
      @NonNull TextView childChildTitleTv, @NonNull View childDivideView,
      @NonNull TxBeautyRecycleView childRecyclerView, @NonNull ImageButton childResetBtn,
      @NonNull TextView childTitleTv, @NonNull View divideView, @NonNull ImageView resetIv,
      @NonNull ConstraintLayout seekBarRl, @NonNull IndicatorSeekBar seekbar,
      @NonNull RLinearLayout seekbarChangeStyleRl, @NonNull RTextView seekbarLvjingTitle,
      @NonNull RTextView seekbarMeizhuangTitle, @NonNull TextView seekbarName,
      @NonNull TextView seekbarText, @NonNull LinearLayoutCompat topLayout,
      @NonNull SmartTabLayout txTitleTabLayout, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.beautyChildChildClayout = beautyChildChildClayout;
    this.beautyChildClayout = beautyChildClayout;
    this.beautyLayout = beautyLayout;
    this.childChildBackBtn = childChildBackBtn;
    this.childChildDivideView = childChildDivideView;
    this.childChildRecyclerView = childChildRecyclerView;
    this.childChildResetBtn = childChildResetBtn;
    this.childChildTitleTv = childChildTitleTv;
    this.childDivideView = childDivideView;
    this.childRecyclerView = childRecyclerView;
    this.childResetBtn = childResetBtn;
    this.childTitleTv = childTitleTv;
    this.divideView = divideView;
    this.resetIv = resetIv;
    this.seekBarRl = seekBarRl;
    this.seekbar = seekbar;
    this.seekbarChangeStyleRl = seekbarChangeStyleRl;
    this.seekbarLvjingTitle = seekbarLvjingTitle;
    this.seekbarMeizhuangTitle = seekbarMeizhuangTitle;
    this.seekbarName = seekbarName;
    this.seekbarText = seekbarText;
    this.topLayout = topLayout;
    this.txTitleTabLayout = txTitleTabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTxbeautySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTxbeautySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than parent, while a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.dialog_txbeauty_setting, parent, false);
    // Attaching happens before bind, so if an id is missing the exception is thrown after the root
    // has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTxbeautySettingBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below it, while the success
    // path returns from inside, so the code after the block runs only when a view is missing.
    missingId: {
      // id is set before each lookup, so a break leaves the failing id behind; for example, if
      // back_btn is present but beauty_child_child_clayout is not, id ends as
      // R.id.beauty_child_child_clayout.
      id = R.id.back_btn;
      // findChildViewById searches the children of rootView for id and returns null when none
      // matches, which is the only failure case this method checks.
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      // The lookups run in a fixed order, so when several ids are absent the message names the
      // earliest one in this sequence.
      id = R.id.beauty_child_child_clayout;
      ConstraintLayout beautyChildChildClayout = ViewBindings.findChildViewById(rootView, id);
      if (beautyChildChildClayout == null) {
        break missingId;
      }

      id = R.id.beauty_child_clayout;
      ConstraintLayout beautyChildClayout = ViewBindings.findChildViewById(rootView, id);
      if (beautyChildClayout == null) {
        break missingId;
      }

      id = R.id.beauty_layout;
      LinearLayoutCompat beautyLayout = ViewBindings.findChildViewById(rootView, id);
      if (beautyLayout == null) {
        break missingId;
      }

      id = R.id.child_child_back_btn;
      ImageButton childChildBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (childChildBackBtn == null) {
        break missingId;
      }

      id = R.id.child_child_divide_view;
      View childChildDivideView = ViewBindings.findChildViewById(rootView, id);
      if (childChildDivideView == null) {
        break missingId;
      }

      id = R.id.child_child_recyclerView;
      TxBeautyRecycleView childChildRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (childChildRecyclerView == null) {
        break missingId;
      }

      id = R.id.child_child_reset_btn;
      ImageButton childChildResetBtn = ViewBindings.findChildViewById(rootView, id);
      if (childChildResetBtn == null) {
        break missingId;
      }

      id = R.id.child_child_title_tv;
      TextView childChildTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (childChildTitleTv == null) {
        break missingId;
      }

      id = R.id.child_divide_view;
      View childDivideView = ViewBindings.findChildViewById(rootView, id);
      if (childDivideView == null) {
        break missingId;
      }

      id = R.id.child_recyclerView;
      TxBeautyRecycleView childRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (childRecyclerView == null) {
        break missingId;
      }

      id = R.id.child_reset_btn;
      ImageButton childResetBtn = ViewBindings.findChildViewById(rootView, id);
      if (childResetBtn == null) {
        break missingId;
      }

      id = R.id.child_title_tv;
      TextView childTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (childTitleTv == null) {
        break missingId;
      }

      id = R.id.divide_view;
      View divideView = ViewBindings.findChildViewById(rootView, id);
      if (divideView == null) {
        break missingId;
      }

      id = R.id.reset_iv;
      ImageView resetIv = ViewBindings.findChildViewById(rootView, id);
      if (resetIv == null) {
        break missingId;
      }

      id = R.id.seekBar_rl;
      ConstraintLayout seekBarRl = ViewBindings.findChildViewById(rootView, id);
      if (seekBarRl == null) {
        break missingId;
      }

      id = R.id.seekbar;
      IndicatorSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.seekbar_change_style_rl;
      RLinearLayout seekbarChangeStyleRl = ViewBindings.findChildViewById(rootView, id);
      if (seekbarChangeStyleRl == null) {
        break missingId;
      }

      id = R.id.seekbar_lvjing_title;
      RTextView seekbarLvjingTitle = ViewBindings.findChildViewById(rootView, id);
      if (seekbarLvjingTitle == null) {
        break missingId;
      }

      id = R.id.seekbar_meizhuang_title;
      RTextView seekbarMeizhuangTitle = ViewBindings.findChildViewById(rootView, id);
      if (seekbarMeizhuangTitle == null) {
        break missingId;
      }

      id = R.id.seekbar_name;
      TextView seekbarName = ViewBindings.findChildViewById(rootView, id);
      if (seekbarName == null) {
        break missingId;
      }

      id = R.id.seekbar_text;
      TextView seekbarText = ViewBindings.findChildViewById(rootView, id);
      if (seekbarText == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayoutCompat topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tx_title_tab_layout;
      SmartTabLayout txTitleTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (txTitleTabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned non-null views.
      return new DialogTxbeautySettingBinding((ConstraintLayout) rootView, backBtn,
          beautyChildChildClayout, beautyChildClayout, beautyLayout, childChildBackBtn,
          childChildDivideView, childChildRecyclerView, childChildResetBtn, childChildTitleTv,
          childDivideView, childRecyclerView, childResetBtn, childTitleTv, divideView, resetIv,
          seekBarRl, seekbar, seekbarChangeStyleRl, seekbarLvjingTitle, seekbarMeizhuangTitle,
          seekbarName, seekbarText, topLayout, txTitleTabLayout, viewPager);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message; it
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view therefore fails at bind time rather than at a later
    // field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
