/*
 * Binds the views of a reward dialog layout to typed final fields. Both inflate methods end in
 * bind, and bind can also take a root that is already inflated. bind looks up eleven child views
 * in a fixed order. If all are found it builds the binding; otherwise the first missing one aborts
 * with an exception naming its resource. Each field keeps the view found at bind time, and nothing
 * else is stored.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import image.view.WebImageProxyView;

public final class DialogLmSolneRoGameRewardBinding implements ViewBinding {
  /**
   * The root is private and exposed through getRoot, which is typed as FrameLayout so callers need
   * no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat background;

  @NonNull
  public final AppCompatTextView btnOk;

  @NonNull
  public final WebImageProxyView imgReward;

  @NonNull
  public final AppCompatImageView moleBgView;

  @NonNull
  public final RTextView rewardNumTv;

  @NonNull
  public final TextView rewardStatusText;

  @NonNull
  public final AppCompatImageView titleBgView;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvReward;

  @NonNull
  public final AppCompatTextView tvRewardValue;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor checks nothing.
   */
  private DialogLmSolneRoGameRewardBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat background, @NonNull AppCompatTextView btnOk,
      @NonNull WebImageProxyView imgReward, @NonNull AppCompatImageView moleBgView,
      @NonNull RTextView rewardNumTv, @NonNull TextView rewardStatusText,
      @NonNull AppCompatImageView titleBgView, @NonNull Space topSpace,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvReward,
      @NonNull AppCompatTextView tvRewardValue) {
    this.rootView = rootView;
    this.background = background;
    this.btnOk = btnOk;
    this.imgReward = imgReward;
    this.moleBgView = moleBgView;
    this.rewardNumTv = rewardNumTv;
    this.rewardStatusText = rewardStatusText;
    this.titleBgView = titleBgView;
    this.topSpace = topSpace;
    this.tvContent = tvContent;
    this.tvReward = tvReward;
    this.tvRewardValue = tvRewardValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLmSolneRoGameRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLmSolneRoGameRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false so it can supply layout params;
    // attaching, if asked for, is done separately below.
    View root = inflater.inflate(R.layout.dialog_lm_whack_mole_game_reward, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // This runs after attaching, so a missing view throws with the root already inside the parent.
    return bind(root);
  }

  @NonNull
  public static DialogLmSolneRoGameRewardBinding bind(@NonNull View rootView) {
    // After a break this still holds the id that was not found, and the error message reports it.
    int id;
    // Each null lookup breaks out of this labelled block and skips the constructor; because of the
    // lookup order, if several views are absent only the first one listed is reported.
    missingId: {
      id = R.id.background;
      // findChildViewById returns null when no view below the root has this id; the result is cast
      // to the declared type unchecked, so a view of another class with this id throws
      // ClassCastException.
      LinearLayoutCompat background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btnOk;
      AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.imgReward;
      WebImageProxyView imgReward = ViewBindings.findChildViewById(rootView, id);
      if (imgReward == null) {
        break missingId;
      }

      id = R.id.moleBgView;
      AppCompatImageView moleBgView = ViewBindings.findChildViewById(rootView, id);
      if (moleBgView == null) {
        break missingId;
      }

      id = R.id.rewardNumTv;
      RTextView rewardNumTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardNumTv == null) {
        break missingId;
      }

      id = R.id.rewardStatusText;
      TextView rewardStatusText = ViewBindings.findChildViewById(rootView, id);
      if (rewardStatusText == null) {
        break missingId;
      }

      id = R.id.titleBgView;
      AppCompatImageView titleBgView = ViewBindings.findChildViewById(rootView, id);
      if (titleBgView == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvReward;
      AppCompatTextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tvRewardValue;
      AppCompatTextView tvRewardValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardValue == null) {
        break missingId;
      }

      // The root passed to bind must be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new DialogLmSolneRoGameRewardBinding((FrameLayout) rootView, background, btnOk,
          imgReward, moleBgView, rewardNumTv, rewardStatusText, titleBgView, topSpace, tvContent,
          tvReward, tvRewardValue);
    }
    // Reached only through a break; getResourceName turns the int id into a readable name of the
    // form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
