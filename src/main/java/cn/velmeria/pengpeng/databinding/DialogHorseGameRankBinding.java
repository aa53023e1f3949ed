/*
 * Binds the dialog_horse_game_rank layout to an object that holds the root ConstraintLayout and
 * eleven required child views: a close image, a title row and title text, a content container, a
 * list, three Space views and three header texts. The inflate overloads create the tree and pass
 * it to bind, and bind resolves every id once in declaration order before calling the private
 * constructor. The three Space views are required just like the others, so deleting one from the
 * layout makes bind throw.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RLinearLayout;

public final class DialogHorseGameRankBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; private because callers only need it through the
   * ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHorseRankClose;

  @NonNull
  public final RelativeLayout rlHorseRankTitle;

  @NonNull
  public final RLinearLayout rllContent;

  @NonNull
  public final RecyclerView rvHorseRankResult;

  @NonNull
  public final Space spaceHorseRankCenterDivider;

  @NonNull
  public final Space spaceHorseRankDivider;

  @NonNull
  public final Space spaceHorseRankStartDivider;

  @NonNull
  public final TextView tvHorseRankNameTip;

  @NonNull
  public final TextView tvHorseRankOrderTip;

  @NonNull
  public final TextView tvHorseRankTitle;

  @NonNull
  public final TextView tvHorseRankWinTip;

  private DialogHorseGameRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHorseRankClose, @NonNull RelativeLayout rlHorseRankTitle,
      @NonNull RLinearLayout rllContent, @NonNull RecyclerView rvHorseRankResult,
      @NonNull Space spaceHorseRankCenterDivider, @NonNull Space spaceHorseRankDivider,
      @NonNull Space spaceHorseRankStartDivider, @NonNull TextView tvHorseRankNameTip,
      @NonNull TextView tvHorseRankOrderTip, @NonNull TextView tvHorseRankTitle,
      @NonNull TextView tvHorseRankWinTip) {
    this.rootView = rootView;
    this.ivHorseRankClose = ivHorseRankClose;
    this.rlHorseRankTitle = rlHorseRankTitle;
    this.rllContent = rllContent;
    this.rvHorseRankResult = rvHorseRankResult;
    this.spaceHorseRankCenterDivider = spaceHorseRankCenterDivider;
    this.spaceHorseRankDivider = spaceHorseRankDivider;
    this.spaceHorseRankStartDivider = spaceHorseRankStartDivider;
    this.tvHorseRankNameTip = tvHorseRankNameTip;
    this.tvHorseRankOrderTip = tvHorseRankOrderTip;
    this.tvHorseRankTitle = tvHorseRankTitle;
    this.tvHorseRankWinTip = tvHorseRankWinTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHorseGameRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHorseGameRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so the inflater returns the layout root itself, which
    // bind needs. The parent only shapes the root's layout params. Attaching, when asked for,
    // happens manually below.
    View root = inflater.inflate(R.layout.dialog_horse_game_rank, parent, false);
    if (attachToParent) {
      // The parent may only be null when attachToParent is false, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHorseGameRankBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the id that was not found.
    int id;
    // On the first null lookup the break leaves this block with id set to that view's id. Later
    // views are not searched, so only one missing view is reported per call even if several are
    // absent.
    missingId: {
      id = R.id.ivHorseRankClose;
      ImageView ivHorseRankClose = ViewBindings.findChildViewById(rootView, id);
      if (ivHorseRankClose == null) {
        break missingId;
      }

      id = R.id.rlHorseRankTitle;
      RelativeLayout rlHorseRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlHorseRankTitle == null) {
        break missingId;
      }

      id = R.id.rllContent;
      RLinearLayout rllContent = ViewBindings.findChildViewById(rootView, id);
      if (rllContent == null) {
        break missingId;
      }

      id = R.id.rvHorseRankResult;
      RecyclerView rvHorseRankResult = ViewBindings.findChildViewById(rootView, id);
      if (rvHorseRankResult == null) {
        break missingId;
      }

      id = R.id.space_horse_rank_center_divider;
      Space spaceHorseRankCenterDivider = ViewBindings.findChildViewById(rootView, id);
      if (spaceHorseRankCenterDivider == null) {
        break missingId;
      }

      id = R.id.space_horse_rank_divider;
      Space spaceHorseRankDivider = ViewBindings.findChildViewById(rootView, id);
      if (spaceHorseRankDivider == null) {
        break missingId;
      }

      id = R.id.space_horse_rank_start_divider;
      Space spaceHorseRankStartDivider = ViewBindings.findChildViewById(rootView, id);
      if (spaceHorseRankStartDivider == null) {
        break missingId;
      }

      id = R.id.tvHorseRankNameTip;
      TextView tvHorseRankNameTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHorseRankNameTip == null) {
        break missingId;
      }

      id = R.id.tvHorseRankOrderTip;
      TextView tvHorseRankOrderTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHorseRankOrderTip == null) {
        break missingId;
      }

      id = R.id.tvHorseRankTitle;
      TextView tvHorseRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHorseRankTitle == null) {
        break missingId;
      }

      id = R.id.tvHorseRankWinTip;
      TextView tvHorseRankWinTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHorseRankWinTip == null) {
        break missingId;
      }

      // Reached only when all eleven views exist; the cast then fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new DialogHorseGameRankBinding((ConstraintLayout) rootView, ivHorseRankClose,
          rlHorseRankTitle, rllContent, rvHorseRankResult, spaceHorseRankCenterDivider,
          spaceHorseRankDivider, spaceHorseRankStartDivider, tvHorseRankNameTip,
          tvHorseRankOrderTip, tvHorseRankTitle, tvHorseRankWinTip);
    }
    // Reports the missing view by its resource name, such as the package, id type and entry name
    // of the id left over from the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
