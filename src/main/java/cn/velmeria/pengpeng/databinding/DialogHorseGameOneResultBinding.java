/*
 * Wraps the view tree of one result-dialog layout in an object with typed references to the root
 * and fourteen required child views, so callers use fields instead of repeated id lookups. Both
 * inflate overloads build the tree from the same layout resource and pass it to bind, and bind can
 * also be called directly on a tree inflated elsewhere. Bind resolves every id once, in a fixed
 * order, and creates the instance through the private constructor. A view that is absent from the
 * layout therefore fails here with an exception instead of leaving a null field.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;

import image.view.WebImageProxyView;

public final class DialogHorseGameOneResultBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is how the ViewBinding contract hands out
   * the top-level view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView ivBigHorse;

  @NonNull
  public final WebImageProxyView ivHorseUserAvatar;

  @NonNull
  public final RConstraintLayout myRankLayout;

  @NonNull
  public final RLinearLayout rllContent;

  @NonNull
  public final ConstraintLayout rllTitleBelow;

  @NonNull
  public final RecyclerView rvHorseResult;

  @NonNull
  public final TextView tvHorseMyBet;

  @NonNull
  public final TextView tvHorseMyBetCoin;

  @NonNull
  public final TextView tvHorseMyGet;

  @NonNull
  public final TextView tvHorseMyGetCoin;

  @NonNull
  public final TextView tvHorseRankNameTip;

  @NonNull
  public final TextView tvHorseRankOrderTip;

  @NonNull
  public final TextView tvHorseRankWinTip;

  @NonNull
  public final TextView tvHorseUserName;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already been
   * checked non-null by bind's lookups.
   */
  private DialogHorseGameOneResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView ivBigHorse, @NonNull WebImageProxyView ivHorseUserAvatar,
      @NonNull RConstraintLayout myRankLayout, @NonNull RLinearLayout rllContent,
      @NonNull ConstraintLayout rllTitleBelow, @NonNull RecyclerView rvHorseResult,
      @NonNull TextView tvHorseMyBet, @NonNull TextView tvHorseMyBetCoin,
      @NonNull TextView tvHorseMyGet, @NonNull TextView tvHorseMyGetCoin,
      @NonNull TextView tvHorseRankNameTip, @NonNull TextView tvHorseRankOrderTip,
      @NonNull TextView tvHorseRankWinTip, @NonNull TextView tvHorseUserName) {
    this.rootView = rootView;
    this.ivBigHorse = ivBigHorse;
    this.ivHorseUserAvatar = ivHorseUserAvatar;
    this.myRankLayout = myRankLayout;
    this.rllContent = rllContent;
    this.rllTitleBelow = rllTitleBelow;
    this.rvHorseResult = rvHorseResult;
    this.tvHorseMyBet = tvHorseMyBet;
    this.tvHorseMyBetCoin = tvHorseMyBetCoin;
    this.tvHorseMyGet = tvHorseMyGet;
    this.tvHorseMyGetCoin = tvHorseMyGetCoin;
    this.tvHorseRankNameTip = tvHorseRankNameTip;
    this.tvHorseRankOrderTip = tvHorseRankOrderTip;
    this.tvHorseRankWinTip = tvHorseRankWinTip;
    this.tvHorseUserName = tvHorseUserName;
  }

  /**
   * Returns exactly the view given to bind, typed as ConstraintLayout instead of the plain View
   * that ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has no container to build layout params from, so the root starts
   * with none and the caller must attach getRoot() itself.
   */
  @NonNull
  public static DialogHorseGameOneResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHorseGameOneResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and a given parent only supplies layout params
    // for the root. An attaching inflate would return the parent instead of the layout root, and
    // bind must receive the root.
    View root = inflater.inflate(R.layout.dialog_horse_game_one_result, parent, false);
    // Requires a non-null parent whenever attachToParent is true; a null parent here makes addView
    // throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHorseGameOneResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the id that was not found.
    int id;
    // Labeled block: each failed lookup breaks out with id still naming the view that was not
    // found, and the code after the block reports it. Falling through to the return means all
    // fourteen lookups succeeded. For example, if only tv_horse_my_get is absent, the seven
    // earlier lookups pass and id holds R.id.tv_horse_my_get at the break.
    missingId: {
      id = R.id.ivBigHorse;
      WebImageProxyView ivBigHorse = ViewBindings.findChildViewById(rootView, id);
      if (ivBigHorse == null) {
        break missingId;
      }

      id = R.id.iv_horse_user_avatar;
      WebImageProxyView ivHorseUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivHorseUserAvatar == null) {
        break missingId;
      }

      id = R.id.myRankLayout;
      RConstraintLayout myRankLayout = ViewBindings.findChildViewById(rootView, id);
      if (myRankLayout == null) {
        break missingId;
      }

      id = R.id.rllContent;
      RLinearLayout rllContent = ViewBindings.findChildViewById(rootView, id);
      if (rllContent == null) {
        break missingId;
      }

      id = R.id.rll_title_below;
      ConstraintLayout rllTitleBelow = ViewBindings.findChildViewById(rootView, id);
      if (rllTitleBelow == null) {
        break missingId;
      }

      id = R.id.rvHorseResult;
      RecyclerView rvHorseResult = ViewBindings.findChildViewById(rootView, id);
      if (rvHorseResult == null) {
        break missingId;
      }

      id = R.id.tv_horse_my_bet;
      TextView tvHorseMyBet = ViewBindings.findChildViewById(rootView, id);
      if (tvHorseMyBet == null) {
        break missingId;
      }

      id = R.id.tv_horse_my_bet_coin;
      TextView tvHorseMyBetCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvHorseMyBetCoin == null) {
        break missingId;
      }

      id = R.id.tv_horse_my_get;
      TextView tvHorseMyGet = ViewBindings.findChildViewById(rootView, id);
      if (tvHorseMyGet == null) {
        break missingId;
      }

      id = R.id.tv_horse_my_get_coin;
      TextView tvHorseMyGetCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvHorseMyGetCoin == null) {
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

      id = R.id.tvHorseRankWinTip;
      TextView tvHorseRankWinTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHorseRankWinTip == null) {
        break missingId;
      }

      id = R.id.tv_horse_user_name;
      TextView tvHorseUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvHorseUserName == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException even after every child was found.
      return new DialogHorseGameOneResultBinding((ConstraintLayout) rootView, ivBigHorse,
          ivHorseUserAvatar, myRankLayout, rllContent, rllTitleBelow, rvHorseResult, tvHorseMyBet,
          tvHorseMyBetCoin, tvHorseMyGet, tvHorseMyGetCoin, tvHorseRankNameTip, tvHorseRankOrderTip,
          tvHorseRankWinTip, tvHorseUserName);
    }
    // Converts the id to its full resource name (package, type and entry) for a readable message.
    // An id these resources do not know would make getResourceName throw
    // Resources.NotFoundException before the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
