/*
 * Binds the full monster prize layout by finding ten typed child views under a RelativeLayout root
 * and holding them in public final fields. inflate builds the view tree and passes its root to
 * bind, and bind can also be called on a root inflated elsewhere. Lookups run in field order, and
 * any absent child aborts with a NullPointerException naming that id. As a result, a constructed
 * binding has every field set.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RRelativeLayout;

import image.view.WebImageProxyView;

/**
 * {@link ViewBinding} implementation for R.layout.widget_full_monster_prize_view.
 */
public final class WidgetFullMonsterPrizeViewBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final WebImageProxyView ivMonster;

  @NonNull
  public final ImageView ivPrizeClose;

  @NonNull
  public final LinearLayout llHintParent;

  @NonNull
  public final RecyclerView monsterPrizeRecyclerView;

  @NonNull
  public final ProgressBar progressMonster;

  /**
   * The lookup in bind is cast to RRelativeLayout, so the layout must declare that class or a
   * subclass under this id.
   */
  @NonNull
  public final RRelativeLayout rlProgressParent;

  @NonNull
  public final TextView tvCurrentProgress;

  @NonNull
  public final TextView tvMonsterTime;

  /**
   * Typed as ImageView despite the tv prefix, so the layout view with this id must be an
   * ImageView.
   */
  @NonNull
  public final ImageView tvPrizeRank;

  /**
   * Private; bind is the only caller and passes views it has already checked.
   */
  private WidgetFullMonsterPrizeViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCoin, @NonNull WebImageProxyView ivMonster,
      @NonNull ImageView ivPrizeClose, @NonNull LinearLayout llHintParent,
      @NonNull RecyclerView monsterPrizeRecyclerView, @NonNull ProgressBar progressMonster,
      @NonNull RRelativeLayout rlProgressParent, @NonNull TextView tvCurrentProgress,
      @NonNull TextView tvMonsterTime, @NonNull ImageView tvPrizeRank) {
    this.rootView = rootView;
    this.ivCoin = ivCoin;
    this.ivMonster = ivMonster;
    this.ivPrizeClose = ivPrizeClose;
    this.llHintParent = llHintParent;
    this.monsterPrizeRecyclerView = monsterPrizeRecyclerView;
    this.progressMonster = progressMonster;
    this.rlProgressParent = rlProgressParent;
    this.tvCurrentProgress = tvCurrentProgress;
    this.tvMonsterTime = tvMonsterTime;
    this.tvPrizeRank = tvPrizeRank;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static WidgetFullMonsterPrizeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent supplies layout params, then adds the view only
   * when asked; attachToParent true with a null parent throws at addView.
   */
  @NonNull
  public static WidgetFullMonsterPrizeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_full_monster_prize_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If ivCoin, ivMonster and ivPrizeClose exist but llHintParent is absent, the block exits at the
   * fourth check with id equal to R.id.llHintParent, and the remaining six lookups never run.
   */
  @NonNull
  public static WidgetFullMonsterPrizeViewBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.ivCoin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.ivMonster;
      WebImageProxyView ivMonster = ViewBindings.findChildViewById(rootView, id);
      if (ivMonster == null) {
        break missingId;
      }

      id = R.id.ivPrizeClose;
      ImageView ivPrizeClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPrizeClose == null) {
        break missingId;
      }

      id = R.id.llHintParent;
      LinearLayout llHintParent = ViewBindings.findChildViewById(rootView, id);
      if (llHintParent == null) {
        break missingId;
      }

      id = R.id.monsterPrizeRecyclerView;
      RecyclerView monsterPrizeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (monsterPrizeRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressMonster;
      ProgressBar progressMonster = ViewBindings.findChildViewById(rootView, id);
      if (progressMonster == null) {
        break missingId;
      }

      id = R.id.rlProgressParent;
      RRelativeLayout rlProgressParent = ViewBindings.findChildViewById(rootView, id);
      if (rlProgressParent == null) {
        break missingId;
      }

      id = R.id.tvCurrentProgress;
      TextView tvCurrentProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentProgress == null) {
        break missingId;
      }

      id = R.id.tvMonsterTime;
      TextView tvMonsterTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMonsterTime == null) {
        break missingId;
      }

      id = R.id.tvPrizeRank;
      // Assigning the generic result to ImageView checks its type, so a non-ImageView with this id
      // throws ClassCastException rather than taking the null path.
      ImageView tvPrizeRank = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizeRank == null) {
        break missingId;
      }

      // Cast to RelativeLayout; a root of another class throws ClassCastException here.
      return new WidgetFullMonsterPrizeViewBinding((RelativeLayout) rootView, ivCoin, ivMonster,
          ivPrizeClose, llHintParent, monsterPrizeRecyclerView, progressMonster, rlProgressParent,
          tvCurrentProgress, tvMonsterTime, tvPrizeRank);
    }
    // Reached only through a break; converts the failing id into a readable resource name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
