/*
 * Holds typed references to the views of the item_game_card_match_three layout: an avatar image,
 * several text views, two divider-like views and a nested ConstraintLayout under the
 * ConstraintLayout root. inflate creates the tree from that layout and passes its root to bind.
 * bind finds the eleven children by ID in field order and throws, naming the first one missing,
 * before any binding object exists. A completed binding therefore never has a null field and stays
 * tied to a single tree.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemGameCardMatchThreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView avatarIv;

  @NonNull
  public final TextView descTv;

  /**
   * Held as a plain View, like line1 and line2, so the layout may use any view class for these
   * IDs.
   */
  @NonNull
  public final View gameCardBg;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView maxHighRecord;

  @NonNull
  public final TextView nameTv;

  /**
   * A ConstraintLayout nested inside the root under the ID normal_layout; it is a separate object
   * from rootView.
   */
  @NonNull
  public final ConstraintLayout normalLayout;

  @NonNull
  public final TextView playCnt;

  @NonNull
  public final TextView progressBarLeftTv;

  @NonNull
  public final TextView progressBarRightTv;

  /**
   * Only bind calls this. progressBarLeftTv and progressBarRightTv are adjacent TextView
   * parameters, so reordering them, or the call in bind, would compile but swap which view each
   * field holds.
   */
  private ItemGameCardMatchThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView avatarIv, @NonNull TextView descTv, @NonNull View gameCardBg,
      @NonNull View line1, @NonNull View line2, @NonNull TextView maxHighRecord,
      @NonNull TextView nameTv, @NonNull ConstraintLayout normalLayout, @NonNull TextView playCnt,
      @NonNull TextView progressBarLeftTv, @NonNull TextView progressBarRightTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.descTv = descTv;
    this.gameCardBg = gameCardBg;
    this.line1 = line1;
    this.line2 = line2;
    this.maxHighRecord = maxHighRecord;
    this.nameTv = nameTv;
    this.normalLayout = normalLayout;
    this.playCnt = playCnt;
    this.progressBarLeftTv = progressBarLeftTv;
    this.progressBarRightTv = progressBarRightTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameCardMatchThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout's root and not the parent;
   * the parent, if given, only supplies LayoutParams. Setting attachToParent to true without a
   * parent fails at addView.
   */
  @NonNull
  public static ItemGameCardMatchThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_card_match_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameCardMatchThreeBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its ID.
    int id;
    // A break from this labeled block skips the return and reaches the throw below, with id still
    // holding the ID just searched. For example, a layout lacking only playCnt passes the first
    // eight lookups and reports playCnt.
    missingId: {
      id = R.id.avatarIv;
      // The generic result is cast on assignment, so a view of the wrong class under this ID
      // throws ClassCastException instead of leaving by break.
      WebImageProxyView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.gameCardBg;
      View gameCardBg = ViewBindings.findChildViewById(rootView, id);
      if (gameCardBg == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.maxHighRecord;
      TextView maxHighRecord = ViewBindings.findChildViewById(rootView, id);
      if (maxHighRecord == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.normal_layout;
      ConstraintLayout normalLayout = ViewBindings.findChildViewById(rootView, id);
      if (normalLayout == null) {
        break missingId;
      }

      id = R.id.playCnt;
      TextView playCnt = ViewBindings.findChildViewById(rootView, id);
      if (playCnt == null) {
        break missingId;
      }

      id = R.id.progressBarLeftTv;
      TextView progressBarLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLeftTv == null) {
        break missingId;
      }

      id = R.id.progressBarRightTv;
      TextView progressBarRightTv = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRightTv == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed, so a root of another type throws
      // ClassCastException here.
      return new ItemGameCardMatchThreeBinding((ConstraintLayout) rootView, avatarIv, descTv,
          gameCardBg, line1, line2, maxHighRecord, nameTv, normalLayout, playCnt, progressBarLeftTv,
          progressBarRightTv);
    }
    // The numeric ID is turned back into its resource name so the message reads as a layout ID
    // instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
