/*
 * Holds typed references to the views of the layout_family_header_level layout so callers can
 * reach them without doing their own lookups. Callers either inflate the layout through one of the
 * inflate methods or hand an already inflated root to bind. Both paths end in bind, which finds
 * each of the seventeen child views by id and builds the object only when all of them are present.
 * If any view is absent, bind throws a NullPointerException naming it instead of returning a
 * partly filled binding. All fields are final, so a binding stays tied to the one view tree it was
 * made from.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class LayoutFamilyHeaderLevelBinding implements ViewBinding {
  /**
   * The root is kept private and reached only through getRoot, so it is the one view not exposed
   * as a public field; it is the outer ConstraintLayout, separate from the background view found
   * among its children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final WebImageProxyView badgeIv;

  @NonNull
  public final AppCompatTextView combatPointsLabel;

  @NonNull
  public final AppCompatTextView combatPointsTv;

  /**
   * A ConstraintLayout Group draws nothing itself; visibility set on it is applied to the views it
   * references, so hiding it hides them together.
   */
  @NonNull
  public final Group enterProfileGroup;

  @NonNull
  public final RTextView levelExpireTimeTv;

  @NonNull
  public final AppCompatTextView levelTv;

  @NonNull
  public final CircleWebImageProxyView patriarchAvatarIv;

  @NonNull
  public final AppCompatTextView patriarchNameTv;

  @NonNull
  public final ProgressBar proCombatPointsPb;

  @NonNull
  public final AppCompatTextView proCombatPointsTv;

  @NonNull
  public final AppCompatTextView proLevelCurCPTv;

  @NonNull
  public final AppCompatTextView rankLabel;

  @NonNull
  public final AppCompatTextView rankTv;

  @NonNull
  public final ProgressBar upCombatPointsPb;

  @NonNull
  public final AppCompatTextView upCombatPointsTv;

  @NonNull
  public final AppCompatTextView upLevelCurCPTv;

  /**
   * Private so instances come only from bind, which has already checked that every argument was
   * found and is non-null.
   */
  private LayoutFamilyHeaderLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull WebImageProxyView badgeIv,
      @NonNull AppCompatTextView combatPointsLabel, @NonNull AppCompatTextView combatPointsTv,
      @NonNull Group enterProfileGroup, @NonNull RTextView levelExpireTimeTv,
      @NonNull AppCompatTextView levelTv, @NonNull CircleWebImageProxyView patriarchAvatarIv,
      @NonNull AppCompatTextView patriarchNameTv, @NonNull ProgressBar proCombatPointsPb,
      @NonNull AppCompatTextView proCombatPointsTv, @NonNull AppCompatTextView proLevelCurCPTv,
      @NonNull AppCompatTextView rankLabel, @NonNull AppCompatTextView rankTv,
      @NonNull ProgressBar upCombatPointsPb, @NonNull AppCompatTextView upCombatPointsTv,
      @NonNull AppCompatTextView upLevelCurCPTv) {
    this.rootView = rootView;
    this.background = background;
    this.badgeIv = badgeIv;
    this.combatPointsLabel = combatPointsLabel;
    this.combatPointsTv = combatPointsTv;
    this.enterProfileGroup = enterProfileGroup;
    this.levelExpireTimeTv = levelExpireTimeTv;
    this.levelTv = levelTv;
    this.patriarchAvatarIv = patriarchAvatarIv;
    this.patriarchNameTv = patriarchNameTv;
    this.proCombatPointsPb = proCombatPointsPb;
    this.proCombatPointsTv = proCombatPointsTv;
    this.proLevelCurCPTv = proLevelCurCPTv;
    this.rankLabel = rankLabel;
    this.rankTv = rankTv;
    this.upCombatPointsPb = upCombatPointsPb;
    this.upCombatPointsTv = upCombatPointsTv;
    this.upLevelCurCPTv = upLevelCurCPTv;
  }

  /**
   * Returns the top-level view of the tree, the one to pass to setContentView or add to a
   * container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and the caller
   * must attach it somewhere itself.
   */
  @NonNull
  public static LayoutFamilyHeaderLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attach set to false, so a given parent only supplies layout
   * parameters; attaching happens afterwards through addView. This means parent must be non-null
   * whenever attachToParent is true, or addView throws a NullPointerException.
   */
  @NonNull
  public static LayoutFamilyHeaderLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_family_header_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root already inflated from layout_family_header_level, such as one from an adapter
   * or an include; the root must be a ConstraintLayout, or the cast at construction throws
   * ClassCastException, which happens only after all seventeen lookups succeed.
   */
  @NonNull
  public static LayoutFamilyHeaderLevelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error code; the code after the block runs only after a break, because a full pass returns
    // from inside it.
    missingId: {
      // Lookups run in field order starting with background, so when several views are missing
      // only the first one in this order is reported.
      id = R.id.background;
      ConstraintLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.badgeIv;
      WebImageProxyView badgeIv = ViewBindings.findChildViewById(rootView, id);
      if (badgeIv == null) {
        break missingId;
      }

      id = R.id.combatPointsLabel;
      AppCompatTextView combatPointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (combatPointsLabel == null) {
        break missingId;
      }

      id = R.id.combatPointsTv;
      AppCompatTextView combatPointsTv = ViewBindings.findChildViewById(rootView, id);
      if (combatPointsTv == null) {
        break missingId;
      }

      id = R.id.enterProfileGroup;
      Group enterProfileGroup = ViewBindings.findChildViewById(rootView, id);
      if (enterProfileGroup == null) {
        break missingId;
      }

      id = R.id.levelExpireTimeTv;
      RTextView levelExpireTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (levelExpireTimeTv == null) {
        break missingId;
      }

      id = R.id.levelTv;
      AppCompatTextView levelTv = ViewBindings.findChildViewById(rootView, id);
      if (levelTv == null) {
        break missingId;
      }

      id = R.id.patriarchAvatarIv;
      CircleWebImageProxyView patriarchAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (patriarchAvatarIv == null) {
        break missingId;
      }

      id = R.id.patriarchNameTv;
      AppCompatTextView patriarchNameTv = ViewBindings.findChildViewById(rootView, id);
      if (patriarchNameTv == null) {
        break missingId;
      }

      id = R.id.proCombatPointsPb;
      ProgressBar proCombatPointsPb = ViewBindings.findChildViewById(rootView, id);
      if (proCombatPointsPb == null) {
        break missingId;
      }

      id = R.id.proCombatPointsTv;
      AppCompatTextView proCombatPointsTv = ViewBindings.findChildViewById(rootView, id);
      if (proCombatPointsTv == null) {
        break missingId;
      }

      id = R.id.proLevelCurCPTv;
      AppCompatTextView proLevelCurCPTv = ViewBindings.findChildViewById(rootView, id);
      if (proLevelCurCPTv == null) {
        break missingId;
      }

      // Example: if rankLabel is absent but the twelve views before it were found, id still holds
      // R.id.rankLabel at the break and the exception names rankLabel, even if rankTv and later
      // views are missing too.
      id = R.id.rankLabel;
      AppCompatTextView rankLabel = ViewBindings.findChildViewById(rootView, id);
      if (rankLabel == null) {
        break missingId;
      }

      id = R.id.rankTv;
      AppCompatTextView rankTv = ViewBindings.findChildViewById(rootView, id);
      if (rankTv == null) {
        break missingId;
      }

      id = R.id.upCombatPointsPb;
      ProgressBar upCombatPointsPb = ViewBindings.findChildViewById(rootView, id);
      if (upCombatPointsPb == null) {
        break missingId;
      }

      id = R.id.upCombatPointsTv;
      AppCompatTextView upCombatPointsTv = ViewBindings.findChildViewById(rootView, id);
      if (upCombatPointsTv == null) {
        break missingId;
      }

      id = R.id.upLevelCurCPTv;
      AppCompatTextView upLevelCurCPTv = ViewBindings.findChildViewById(rootView, id);
      if (upLevelCurCPTv == null) {
        break missingId;
      }

      // Every local here is non-null, matching the constructor's NonNull contract; the cast of
      // rootView is the only unchecked step left.
      return new LayoutFamilyHeaderLevelBinding((ConstraintLayout) rootView, background, badgeIv,
          combatPointsLabel, combatPointsTv, enterProfileGroup, levelExpireTimeTv, levelTv,
          patriarchAvatarIv, patriarchNameTv, proCombatPointsPb, proCombatPointsTv,
          proLevelCurCPTv, rankLabel, rankTv, upCombatPointsPb, upCombatPointsTv, upLevelCurCPTv);
    }
    // getResourceName turns the numeric id into its full name in the form package:type/entry so
    // the message is readable; it throws Resources.NotFoundException itself if the id has no name
    // in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers never receive a binding with empty
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
