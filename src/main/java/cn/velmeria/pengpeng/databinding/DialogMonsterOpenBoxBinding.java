/*
 * Binds the views of the dialog_monster_open_box layout to typed final fields, so callers reach
 * them without repeated lookups. Both inflate overloads create the layout and hand its root to
 * bind. bind looks up each of the fifteen child ids in a fixed order and calls the private
 * constructor only when every one is found. If a view is missing, the lookup stops at that id and
 * a NullPointerException naming its resource is thrown. An instance holds nothing but these view
 * references, fixed at construction.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.opensource.svgaplayer.SVGAImageView;
import com.ruffian.library.widget.RTextView;

import common.widget.VAPView;

public final class DialogMonsterOpenBoxBinding implements ViewBinding {
/**
 * Private and returned by getRoot, which narrows the ViewBinding return type to ConstraintLayout,
 * so callers get the concrete root type without a cast.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final AppCompatImageView bgImage;

@NonNull
public final SVGAImageView clickBoxSvga;

@NonNull
public final ImageView getRewardThankIv;

@NonNull
public final ImageView getRewardTipsIv;

@NonNull
public final ImageView monsterDeathTipsIv;

@NonNull
public final RecyclerView moreResults;

@NonNull
public final ImageView onecMoreOpenTv;

@NonNull
public final SVGAImageView openBoxSvga;

@NonNull
public final RTextView openCntTv;

@NonNull
public final ImageView openEmptyIv;

/**
 * openEmptyLl, resultLl and startOpenLl are ConstraintLayout containers found beneath the root,
 * separate from the root itself.
 */
@NonNull
public final ConstraintLayout openEmptyLl;

@NonNull
public final TextView openEmptyTv;

@NonNull
public final ConstraintLayout resultLl;

@NonNull
public final ConstraintLayout startOpenLl;

@NonNull
public final VAPView vapAnimView;

/**
 * Private, so instances come only from bind, which passes every argument only after its null check
 * has passed.
 */
private DialogMonsterOpenBoxBinding(
    @NonNull ConstraintLayout rootView, @NonNull AppCompatImageView bgImage,
    @NonNull SVGAImageView clickBoxSvga, @NonNull ImageView getRewardThankIv,
    @NonNull ImageView getRewardTipsIv, @NonNull ImageView monsterDeathTipsIv,
    @NonNull RecyclerView moreResults, @NonNull ImageView onecMoreOpenTv,
    @NonNull SVGAImageView openBoxSvga, @NonNull RTextView openCntTv,
    @NonNull ImageView openEmptyIv, @NonNull ConstraintLayout openEmptyLl,
    @NonNull TextView openEmptyTv, @NonNull ConstraintLayout resultLl,
    @NonNull ConstraintLayout startOpenLl, @NonNull VAPView vapAnimView) {
  this.rootView = rootView;
  this.bgImage = bgImage;
  this.clickBoxSvga = clickBoxSvga;
  this.getRewardThankIv = getRewardThankIv;
  this.getRewardTipsIv = getRewardTipsIv;
  this.monsterDeathTipsIv = monsterDeathTipsIv;
  this.moreResults = moreResults;
  this.onecMoreOpenTv = onecMoreOpenTv;
  this.openBoxSvga = openBoxSvga;
  this.openCntTv = openCntTv;
  this.openEmptyIv = openEmptyIv;
  this.openEmptyLl = openEmptyLl;
  this.openEmptyTv = openEmptyTv;
  this.resultLl = resultLl;
  this.startOpenLl = startOpenLl;
  this.vapAnimView = vapAnimView;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

/**
 * Passes no parent, so the root gets no layout params from a container and is not attached
 * anywhere.
 */
@NonNull
public static DialogMonsterOpenBoxBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static DialogMonsterOpenBoxBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflating with attachToRoot false makes the call return the layout's own root rather than
  // parent, while a given parent still supplies layout params. Attaching is then done by hand.
  // When attachToParent is true, a parent must be supplied because addView is called on it.
  View root = inflater.inflate(R.layout.dialog_monster_open_box, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

/**
 * rootView must be a ConstraintLayout holding all fifteen ids. The final cast throws
 * ClassCastException for any other root type, and only after every lookup has passed.
 */
@NonNull
public static DialogMonsterOpenBoxBinding bind(@NonNull View rootView) {
  // Leaves the block with the id of the first missing view.
  int id;
  // Each step sets id before its lookup, so at a break id names the view that failed. For example,
  // if bgImage is found but click_box_svga is not, id holds R.id.click_box_svga when control falls
  // out of the block. Because of the lookup order, only the first missing view is reported, even
  // if several are absent.
  missingId: {
    id = R.id.bgImage;
    AppCompatImageView bgImage = ViewBindings.findChildViewById(rootView, id);
    if (bgImage == null) {
      break missingId;
    }

    id = R.id.click_box_svga;
    SVGAImageView clickBoxSvga = ViewBindings.findChildViewById(rootView, id);
    if (clickBoxSvga == null) {
      break missingId;
    }

    id = R.id.get_reward_thank_iv;
    ImageView getRewardThankIv = ViewBindings.findChildViewById(rootView, id);
    if (getRewardThankIv == null) {
      break missingId;
    }

    id = R.id.get_reward_tips_iv;
    ImageView getRewardTipsIv = ViewBindings.findChildViewById(rootView, id);
    if (getRewardTipsIv == null) {
      break missingId;
    }

    id = R.id.monster_death_tips_iv;
    ImageView monsterDeathTipsIv = ViewBindings.findChildViewById(rootView, id);
    if (monsterDeathTipsIv == null) {
      break missingId;
    }

    id = R.id.more_results;
    RecyclerView moreResults = ViewBindings.findChildViewById(rootView, id);
    if (moreResults == null) {
      break missingId;
    }

    id = R.id.onec_more_open_tv;
    ImageView onecMoreOpenTv = ViewBindings.findChildViewById(rootView, id);
    if (onecMoreOpenTv == null) {
      break missingId;
    }

    id = R.id.open_box_svga;
    SVGAImageView openBoxSvga = ViewBindings.findChildViewById(rootView, id);
    if (openBoxSvga == null) {
      break missingId;
    }

    id = R.id.open_cnt_tv;
    RTextView openCntTv = ViewBindings.findChildViewById(rootView, id);
    if (openCntTv == null) {
      break missingId;
    }

    id = R.id.open_empty_iv;
    ImageView openEmptyIv = ViewBindings.findChildViewById(rootView, id);
    if (openEmptyIv == null) {
      break missingId;
    }

    id = R.id.open_empty_ll;
    ConstraintLayout openEmptyLl = ViewBindings.findChildViewById(rootView, id);
    if (openEmptyLl == null) {
      break missingId;
    }

    id = R.id.open_empty_tv;
    TextView openEmptyTv = ViewBindings.findChildViewById(rootView, id);
    if (openEmptyTv == null) {
      break missingId;
    }

    id = R.id.result_ll;
    ConstraintLayout resultLl = ViewBindings.findChildViewById(rootView, id);
    if (resultLl == null) {
      break missingId;
    }

    id = R.id.start_open_ll;
    ConstraintLayout startOpenLl = ViewBindings.findChildViewById(rootView, id);
    if (startOpenLl == null) {
      break missingId;
    }

    id = R.id.vapAnimView;
    VAPView vapAnimView = ViewBindings.findChildViewById(rootView, id);
    if (vapAnimView == null) {
      break missingId;
    }

    // Reached only when all fifteen lookups returned non-null views.
    return new DialogMonsterOpenBoxBinding((ConstraintLayout) rootView, bgImage, clickBoxSvga,
        getRewardThankIv, getRewardTipsIv, monsterDeathTipsIv, moreResults, onecMoreOpenTv,
        openBoxSvga, openCntTv, openEmptyIv, openEmptyLl, openEmptyTv, resultLl, startOpenLl,
        vapAnimView);
  }
  // getResourceName turns the numeric id into its package:type/name string so the message
  // identifies the view by name.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
