/*
 * Wraps the inflated dialog_room_mahjong_game_select layout and keeps final references to its
 * views, so callers do not need repeated lookups. The static inflate overloads turn the layout
 * resource into a view tree and pass it to bind. bind resolves each required child by ID in a
 * fixed order and builds the binding only if every one is present. A missing child ends the search
 * early and raises a NullPointerException naming that resource. The root view is reached by a
 * cast, not an ID lookup, and is stored twice, as rootView and as flRoot.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

/** A view binding for the {@code dialog_room_mahjong_game_select} layout. */
public final class DialogRoomMahjongGameSelectBinding implements ViewBinding {

  /**
   * Returned by getRoot. It is the same object as flRoot, because bind passes the cast root for
   * both arguments.
   */
  @NonNull private final RelativeLayout rootView;

  /**
   * Not found by ID: bind fills it with the root view itself, so anything done to flRoot acts on
   * the whole dialog root.
   */
  @NonNull public final RelativeLayout flRoot;

  @NonNull public final ImageView ivMulti;

  @NonNull public final ImageView ivSingle;

  @NonNull public final RelativeLayout rlMulti;

  @NonNull public final RelativeLayout rlSingle;

  @NonNull public final TextView tvMahjong1JoinCoin;

  @NonNull public final TextView tvMahjong1JoinCoin2;

  @NonNull public final TextView tvMahjongModeBottomScore;

  @NonNull public final TextView tvMahjongModeBottomScore2;

  @NonNull public final TextView tvMahjongModeTaiwanBranch;

  @NonNull public final TextView tvMahjongModeTaiwanBranch2;

  @NonNull public final TextView tvMahjongModeTitle1;

  @NonNull public final TextView tvMahjongModeTitle2;

  @NonNull public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which checks every argument for null before calling
   * it.
   */
  private DialogRoomMahjongGameSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout flRoot, @NonNull ImageView ivMulti, @NonNull ImageView ivSingle,
      @NonNull RelativeLayout rlMulti, @NonNull RelativeLayout rlSingle,
      @NonNull TextView tvMahjong1JoinCoin, @NonNull TextView tvMahjong1JoinCoin2,
      @NonNull TextView tvMahjongModeBottomScore, @NonNull TextView tvMahjongModeBottomScore2,
      @NonNull TextView tvMahjongModeTaiwanBranch, @NonNull TextView tvMahjongModeTaiwanBranch2,
      @NonNull TextView tvMahjongModeTitle1, @NonNull TextView tvMahjongModeTitle2,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.ivMulti = ivMulti;
    this.ivSingle = ivSingle;
    this.rlMulti = rlMulti;
    this.rlSingle = rlSingle;
    this.tvMahjong1JoinCoin = tvMahjong1JoinCoin;
    this.tvMahjong1JoinCoin2 = tvMahjong1JoinCoin2;
    this.tvMahjongModeBottomScore = tvMahjongModeBottomScore;
    this.tvMahjongModeBottomScore2 = tvMahjongModeBottomScore2;
    this.tvMahjongModeTaiwanBranch = tvMahjongModeTaiwanBranch;
    this.tvMahjongModeTaiwanBranch2 = tvMahjongModeTaiwanBranch2;
    this.tvMahjongModeTitle1 = tvMahjongModeTitle1;
    this.tvMahjongModeTitle2 = tvMahjongModeTitle2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomMahjongGameSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomMahjongGameSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the inflater returns the layout's
    // own root rather than the parent. The parent is still used to generate the root's layout
    // params.
    View root = inflater.inflate(R.layout.dialog_room_mahjong_game_select, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if it throws, the view has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogRoomMahjongGameSelectBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the ID of the
    // child that was not found.
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any child is checked.
      RelativeLayout flRoot = (RelativeLayout) rootView;

      id = R.id.iv_multi;
      // findChildViewById searches the root's descendants but not the root itself, which is why
      // the root is taken by the cast above.
      ImageView ivMulti = ViewBindings.findChildViewById(rootView, id);
      if (ivMulti == null) {
        break missingId;
      }

      id = R.id.iv_single;
      ImageView ivSingle = ViewBindings.findChildViewById(rootView, id);
      if (ivSingle == null) {
        break missingId;
      }

      id = R.id.rl_multi;
      RelativeLayout rlMulti = ViewBindings.findChildViewById(rootView, id);
      if (rlMulti == null) {
        break missingId;
      }

      id = R.id.rl_single;
      RelativeLayout rlSingle = ViewBindings.findChildViewById(rootView, id);
      if (rlSingle == null) {
        break missingId;
      }

      id = R.id.tv_mahjong1_join_coin;
      TextView tvMahjong1JoinCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvMahjong1JoinCoin == null) {
        break missingId;
      }

      id = R.id.tv_mahjong1_join_coin2;
      TextView tvMahjong1JoinCoin2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMahjong1JoinCoin2 == null) {
        break missingId;
      }

      id = R.id.tv_mahjong_mode_bottom_score;
      TextView tvMahjongModeBottomScore = ViewBindings.findChildViewById(rootView, id);
      if (tvMahjongModeBottomScore == null) {
        break missingId;
      }

      id = R.id.tv_mahjong_mode_bottom_score2;
      TextView tvMahjongModeBottomScore2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMahjongModeBottomScore2 == null) {
        break missingId;
      }

      id = R.id.tv_mahjong_mode_taiwan_branch;
      TextView tvMahjongModeTaiwanBranch = ViewBindings.findChildViewById(rootView, id);
      if (tvMahjongModeTaiwanBranch == null) {
        break missingId;
      }

      id = R.id.tv_mahjong_mode_taiwan_branch2;
      TextView tvMahjongModeTaiwanBranch2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMahjongModeTaiwanBranch2 == null) {
        break missingId;
      }

      id = R.id.tv_mahjong_mode_title1;
      TextView tvMahjongModeTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMahjongModeTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_mahjong_mode_title2;
      TextView tvMahjongModeTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMahjongModeTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The root goes in as both rootView and
      // flRoot.
      return new DialogRoomMahjongGameSelectBinding(flRoot, flRoot, ivMulti,
          ivSingle, rlMulti, rlSingle, tvMahjong1JoinCoin, tvMahjong1JoinCoin2,
          tvMahjongModeBottomScore, tvMahjongModeBottomScore2, tvMahjongModeTaiwanBranch,
          tvMahjongModeTaiwanBranch2, tvMahjongModeTitle1, tvMahjongModeTitle2, tvTitle);
    }
    // Converts the numeric ID to its resource name for the message. For example, if both iv_single
    // and tv_title are missing, only iv_single is named, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, so a caller that wants to handle a missing view must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
