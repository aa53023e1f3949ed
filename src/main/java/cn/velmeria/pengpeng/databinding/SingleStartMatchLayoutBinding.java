/*
 * Binds the views of single_start_match_layout to typed fields through the same path: inflate
 * builds the tree, bind finds ten required children by ID, and the private constructor stores them
 * with the ConstraintLayout root. A missing ID stops bind with an exception naming that ID, so any
 * instance that exists has every field filled.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class SingleStartMatchLayoutBinding implements ViewBinding {
  /**
   * The root of the inflated layout. It is a different object from sexSelectLayout, which is a
   * ConstraintLayout found among the root's descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once by bind after a successful lookup, like every public field below; none can be null on
   * a constructed instance.
   */
  @NonNull
  public final TextView buttonStartMatch;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final ImageView ivSingleChatSexBg;

  @NonNull
  public final ImageView ivSingleMatchBoy;

  @NonNull
  public final ImageView ivSingleMatchGirl;

  @NonNull
  public final LinearLayout llStartMatch;

  @NonNull
  public final ConstraintLayout sexSelectLayout;

  @NonNull
  public final TextView tvSingleMatchBoy;

  @NonNull
  public final TextView tvSingleMatchCurrentPerson;

  @NonNull
  public final TextView tvSingleMatchGirl;

  /**
   * Only bind calls this, after checking each argument, so the constructor itself does no checks.
   */
  private SingleStartMatchLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonStartMatch, @NonNull ImageView ivShadow,
      @NonNull ImageView ivSingleChatSexBg, @NonNull ImageView ivSingleMatchBoy,
      @NonNull ImageView ivSingleMatchGirl, @NonNull LinearLayout llStartMatch,
      @NonNull ConstraintLayout sexSelectLayout, @NonNull TextView tvSingleMatchBoy,
      @NonNull TextView tvSingleMatchCurrentPerson, @NonNull TextView tvSingleMatchGirl) {
    this.rootView = rootView;
    this.buttonStartMatch = buttonStartMatch;
    this.ivShadow = ivShadow;
    this.ivSingleChatSexBg = ivSingleChatSexBg;
    this.ivSingleMatchBoy = ivSingleMatchBoy;
    this.ivSingleMatchGirl = ivSingleMatchGirl;
    this.llStartMatch = llStartMatch;
    this.sexSelectLayout = sexSelectLayout;
    this.tvSingleMatchBoy = tvSingleMatchBoy;
    this.tvSingleMatchCurrentPerson = tvSingleMatchCurrentPerson;
    this.tvSingleMatchGirl = tvSingleMatchGirl;
  }

  /**
   * Returns the root typed as ConstraintLayout, the exact class bind cast it to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent and false, so the returned root is not attached anywhere
   * and its XML layout params are not applied.
   */
  @NonNull
  public static SingleStartMatchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static SingleStartMatchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so that inflate returns the layout's own root rather
    // than the parent; the root is then added below if requested.
    View root = inflater.inflate(R.layout.single_start_match_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleStartMatchLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID so it can be reported below.
    int id;
    // Each lookup overwrites id before searching, so at the break id holds the ID that failed. If
    // button_start_match and iv_shadow are found but iv_single_chat_sex_bg is not, the error names
    // iv_single_chat_sex_bg, and the later seven views are not searched.
    missingId: {
      id = R.id.button_start_match;
      TextView buttonStartMatch = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartMatch == null) {
        break missingId;
      }

      id = R.id.iv_shadow;
      ImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.iv_single_chat_sex_bg;
      ImageView ivSingleChatSexBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleChatSexBg == null) {
        break missingId;
      }

      id = R.id.iv_single_match_boy;
      ImageView ivSingleMatchBoy = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleMatchBoy == null) {
        break missingId;
      }

      id = R.id.iv_single_match_girl;
      ImageView ivSingleMatchGirl = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleMatchGirl == null) {
        break missingId;
      }

      id = R.id.ll_start_match;
      LinearLayout llStartMatch = ViewBindings.findChildViewById(rootView, id);
      if (llStartMatch == null) {
        break missingId;
      }

      id = R.id.sex_select_layout;
      // A nested ConstraintLayout inside the root, found by ID like the other children.
      ConstraintLayout sexSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (sexSelectLayout == null) {
        break missingId;
      }

      id = R.id.tv_single_match_boy;
      TextView tvSingleMatchBoy = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleMatchBoy == null) {
        break missingId;
      }

      id = R.id.tv_single_match_current_person;
      TextView tvSingleMatchCurrentPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleMatchCurrentPerson == null) {
        break missingId;
      }

      id = R.id.tv_single_match_girl;
      TextView tvSingleMatchGirl = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleMatchGirl == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; a root that is not a ConstraintLayout still
      // fails here with ClassCastException.
      return new SingleStartMatchLayoutBinding((ConstraintLayout) rootView, buttonStartMatch,
          ivShadow, ivSingleChatSexBg, ivSingleMatchBoy, ivSingleMatchGirl, llStartMatch,
          sexSelectLayout, tvSingleMatchBoy, tvSingleMatchCurrentPerson, tvSingleMatchGirl);
    }
    // Resolves the failing ID to its resource name for the message; an unknown ID would make
    // getResourceName itself throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
