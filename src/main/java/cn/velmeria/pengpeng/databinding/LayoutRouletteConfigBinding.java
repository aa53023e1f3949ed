/*
 * Binds the roulette configuration layout, with a ConstraintLayout root, to seventeen typed
 * references: six text views, seven image views, two RecyclerViews and two Layer helpers. The
 * inflate overloads only build the hierarchy and pass its root to bind. Bind looks each id up
 * under the root in a fixed order and stops at the first absent one, so an instance exists only
 * when all seventeen were found. The fields are final and set once by the private constructor, so
 * a caller holding a binding can use any of them without null checks. The views belong to the
 * inflated hierarchy; the binding only holds references to them.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class LayoutRouletteConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView isMySelfJoinText;

  @NonNull
  public final AppCompatImageView rouletteConfigBgImage;

  @NonNull
  public final AppCompatImageView rouletteConfigClose;

  /**
   * The RecyclerView is held exactly as found; this class sets neither an adapter nor a layout
   * manager, so any such setup is left to the caller.
   */
  @NonNull
  public final RecyclerView rouletteConfigEntranceFeeRecyclerView;

  /**
   * Like the fee list above, this list gets no adapter or layout manager from this class.
   */
  @NonNull
  public final RecyclerView rouletteConfigEntranceMemberCountRecyclerView;

  /**
   * Layer is a ConstraintLayout helper that applies changes such as visibility or transforms to
   * the views it references; it is bound as a View like the rest but has no content of its own.
   */
  @NonNull
  public final Layer rouletteConfigFeeLayer;

  @NonNull
  public final Layer rouletteConfigMemberCountLayer;

  @NonNull
  public final AppCompatImageView rouletteConfigStartBg;

  @NonNull
  public final AppCompatTextView rouletteConfigStartText;

  @NonNull
  public final AppCompatImageView rouletteConfigTitle;

  @NonNull
  public final AppCompatImageView rouletteEntranceFeeArrow;

  @NonNull
  public final AppCompatTextView rouletteEntranceFeeDescription;

  @NonNull
  public final AppCompatTextView rouletteEntranceFeeText;

  @NonNull
  public final AppCompatImageView rouletteEntranceMemberCountArrow;

  @NonNull
  public final AppCompatTextView rouletteEntranceMemberCountDescription;

  @NonNull
  public final AppCompatTextView rouletteEntranceMemberCountText;

  @NonNull
  public final AppCompatImageView rouletteHelpImage;

  /**
   * The parameter order matches the field order and the lookup order in bind. Many parameters
   * share a type, so swapping two of the same type would still compile and silently bind the wrong
   * views.
   */
  private LayoutRouletteConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView isMySelfJoinText,
      @NonNull AppCompatImageView rouletteConfigBgImage,
      @NonNull AppCompatImageView rouletteConfigClose,
      @NonNull RecyclerView rouletteConfigEntranceFeeRecyclerView,
      @NonNull RecyclerView rouletteConfigEntranceMemberCountRecyclerView,
      @NonNull Layer rouletteConfigFeeLayer, @NonNull Layer rouletteConfigMemberCountLayer,
      @NonNull AppCompatImageView rouletteConfigStartBg,
      @NonNull AppCompatTextView rouletteConfigStartText,
      @NonNull AppCompatImageView rouletteConfigTitle,
      @NonNull AppCompatImageView rouletteEntranceFeeArrow,
      @NonNull AppCompatTextView rouletteEntranceFeeDescription,
      @NonNull AppCompatTextView rouletteEntranceFeeText,
      @NonNull AppCompatImageView rouletteEntranceMemberCountArrow,
      @NonNull AppCompatTextView rouletteEntranceMemberCountDescription,
      @NonNull AppCompatTextView rouletteEntranceMemberCountText,
      @NonNull AppCompatImageView rouletteHelpImage) {
    this.rootView = rootView;
    this.isMySelfJoinText = isMySelfJoinText;
    this.rouletteConfigBgImage = rouletteConfigBgImage;
    this.rouletteConfigClose = rouletteConfigClose;
    this.rouletteConfigEntranceFeeRecyclerView = rouletteConfigEntranceFeeRecyclerView;
    this.rouletteConfigEntranceMemberCountRecyclerView = rouletteConfigEntranceMemberCountRecyclerView;
    this.rouletteConfigFeeLayer = rouletteConfigFeeLayer;
    this.rouletteConfigMemberCountLayer = rouletteConfigMemberCountLayer;
    this.rouletteConfigStartBg = rouletteConfigStartBg;
    this.rouletteConfigStartText = rouletteConfigStartText;
    this.rouletteConfigTitle = rouletteConfigTitle;
    this.rouletteEntranceFeeArrow = rouletteEntranceFeeArrow;
    this.rouletteEntranceFeeDescription = rouletteEntranceFeeDescription;
    this.rouletteEntranceFeeText = rouletteEntranceFeeText;
    this.rouletteEntranceMemberCountArrow = rouletteEntranceMemberCountArrow;
    this.rouletteEntranceMemberCountDescription = rouletteEntranceMemberCountDescription;
    this.rouletteEntranceMemberCountText = rouletteEntranceMemberCountText;
    this.rouletteHelpImage = rouletteHelpImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRouletteConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching, so the root's
    // layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRouletteConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so bind receives the layout's own root rather than the
    // parent; parent, if given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.layout_roulette_config, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRouletteConfigBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // Ids in this layout use the same camelCase names as the fields, so each id name reads
      // directly as its field.
      id = R.id.isMySelfJoinText;
      // The lookup is generic, so a view of another class under this id fails with
      // ClassCastException at this assignment rather than inside the call.
      AppCompatTextView isMySelfJoinText = ViewBindings.findChildViewById(rootView, id);
      if (isMySelfJoinText == null) {
        break missingId;
      }

      id = R.id.rouletteConfigBgImage;
      AppCompatImageView rouletteConfigBgImage = ViewBindings.findChildViewById(rootView, id);
      if (rouletteConfigBgImage == null) {
        break missingId;
      }

      id = R.id.rouletteConfigClose;
      AppCompatImageView rouletteConfigClose = ViewBindings.findChildViewById(rootView, id);
      if (rouletteConfigClose == null) {
        break missingId;
      }

      id = R.id.rouletteConfigEntranceFeeRecyclerView;
      // The search covers every descendant of the root, not just its direct children.
      RecyclerView rouletteConfigEntranceFeeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rouletteConfigEntranceFeeRecyclerView == null) {
        break missingId;
      }

      id = R.id.rouletteConfigEntranceMemberCountRecyclerView;
      RecyclerView rouletteConfigEntranceMemberCountRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rouletteConfigEntranceMemberCountRecyclerView == null) {
        break missingId;
      }

      id = R.id.rouletteConfigFeeLayer;
      // Layer is a View subclass, so findChildViewById finds it the same way as the other
      // children.
      Layer rouletteConfigFeeLayer = ViewBindings.findChildViewById(rootView, id);
      if (rouletteConfigFeeLayer == null) {
        break missingId;
      }

      id = R.id.rouletteConfigMemberCountLayer;
      Layer rouletteConfigMemberCountLayer = ViewBindings.findChildViewById(rootView, id);
      if (rouletteConfigMemberCountLayer == null) {
        break missingId;
      }

      id = R.id.rouletteConfigStartBg;
      // The lookups run strictly in order. If rouletteConfigStartBg and rouletteHelpImage are both
      // absent, the break happens here, only rouletteConfigStartBg is reported, and
      // rouletteHelpImage is never checked.
      AppCompatImageView rouletteConfigStartBg = ViewBindings.findChildViewById(rootView, id);
      if (rouletteConfigStartBg == null) {
        break missingId;
      }

      id = R.id.rouletteConfigStartText;
      AppCompatTextView rouletteConfigStartText = ViewBindings.findChildViewById(rootView, id);
      if (rouletteConfigStartText == null) {
        break missingId;
      }

      id = R.id.rouletteConfigTitle;
      AppCompatImageView rouletteConfigTitle = ViewBindings.findChildViewById(rootView, id);
      if (rouletteConfigTitle == null) {
        break missingId;
      }

      id = R.id.rouletteEntranceFeeArrow;
      AppCompatImageView rouletteEntranceFeeArrow = ViewBindings.findChildViewById(rootView, id);
      if (rouletteEntranceFeeArrow == null) {
        break missingId;
      }

      id = R.id.rouletteEntranceFeeDescription;
      AppCompatTextView rouletteEntranceFeeDescription = ViewBindings.findChildViewById(rootView, id);
      if (rouletteEntranceFeeDescription == null) {
        break missingId;
      }

      id = R.id.rouletteEntranceFeeText;
      AppCompatTextView rouletteEntranceFeeText = ViewBindings.findChildViewById(rootView, id);
      if (rouletteEntranceFeeText == null) {
        break missingId;
      }

      id = R.id.rouletteEntranceMemberCountArrow;
      // The member-count arrow, description and text mirror the fee trio above, and each is
      // required in the same way.
      AppCompatImageView rouletteEntranceMemberCountArrow = ViewBindings.findChildViewById(rootView, id);
      if (rouletteEntranceMemberCountArrow == null) {
        break missingId;
      }

      id = R.id.rouletteEntranceMemberCountDescription;
      AppCompatTextView rouletteEntranceMemberCountDescription = ViewBindings.findChildViewById(rootView, id);
      if (rouletteEntranceMemberCountDescription == null) {
        break missingId;
      }

      id = R.id.rouletteEntranceMemberCountText;
      AppCompatTextView rouletteEntranceMemberCountText = ViewBindings.findChildViewById(rootView, id);
      if (rouletteEntranceMemberCountText == null) {
        break missingId;
      }

      id = R.id.rouletteHelpImage;
      // This is the last lookup; only when it also succeeds is the constructor reached.
      AppCompatImageView rouletteHelpImage = ViewBindings.findChildViewById(rootView, id);
      if (rouletteHelpImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // seventeen children were found.
      return new LayoutRouletteConfigBinding((ConstraintLayout) rootView, isMySelfJoinText,
          rouletteConfigBgImage, rouletteConfigClose, rouletteConfigEntranceFeeRecyclerView,
          rouletteConfigEntranceMemberCountRecyclerView, rouletteConfigFeeLayer,
          rouletteConfigMemberCountLayer, rouletteConfigStartBg, rouletteConfigStartText,
          rouletteConfigTitle, rouletteEntranceFeeArrow, rouletteEntranceFeeDescription,
          rouletteEntranceFeeText, rouletteEntranceMemberCountArrow,
          rouletteEntranceMemberCountDescription, rouletteEntranceMemberCountText,
          rouletteHelpImage);
    }
    // Resolves id against the root's resources. A missing close button, for example, is reported
    // by a full name ending in :id/rouletteConfigClose.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any of these views surfaces as this NullPointerException, so a caller that
    // wants to recover must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
