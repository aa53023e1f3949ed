/*
 * Binds the views of the dialog_farm_preview_level_up layout to typed final fields. inflate builds
 * the tree and passes it to bind. bind looks up every child by id in declaration order and throws
 * with the first missing view's resource name before any binding is made. The root must be a
 * ConstraintLayout, which is checked only by the cast at construction.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class DialogFarmPreviewLevelUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final TextView farmGain;

  @NonNull
  public final TextView farmGainGold;

  /**
   * A CircleWebImageProxyView from the image.view package, bound by id like the framework views.
   */
  @NonNull
  public final CircleWebImageProxyView ivAvatar;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout levelUpView;

  @NonNull
  public final AppCompatTextView tvCost;

  @NonNull
  public final AppCompatTextView tvCurrentLevel;

  @NonNull
  public final AppCompatTextView tvToLevel;

  private DialogFarmPreviewLevelUpBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull TextView farmGain, @NonNull TextView farmGainGold,
      @NonNull CircleWebImageProxyView ivAvatar, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout levelUpView, @NonNull AppCompatTextView tvCost,
      @NonNull AppCompatTextView tvCurrentLevel, @NonNull AppCompatTextView tvToLevel) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.farmGain = farmGain;
    this.farmGainGold = farmGainGold;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.levelUpView = levelUpView;
    this.tvCost = tvCost;
    this.tvCurrentLevel = tvCurrentLevel;
    this.tvToLevel = tvToLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFarmPreviewLevelUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFarmPreviewLevelUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand after inflating, so the returned root is always the layout root. A null
    // parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_farm_preview_level_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFarmPreviewLevelUpBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A failed check breaks out of this block with id still set to the absent view, and later
    // lookups are skipped. Example: if ivAvatar is missing, bgView, farmGain and farmGainGold are
    // found, the fourth check breaks, and the error names ivAvatar.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.farmGain;
      TextView farmGain = ViewBindings.findChildViewById(rootView, id);
      if (farmGain == null) {
        break missingId;
      }

      id = R.id.farmGainGold;
      TextView farmGainGold = ViewBindings.findChildViewById(rootView, id);
      if (farmGainGold == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // The generic result is cast to the declared type, so a view with this id but another class
      // throws ClassCastException rather than the missing-view error.
      CircleWebImageProxyView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.levelUpView;
      LinearLayout levelUpView = ViewBindings.findChildViewById(rootView, id);
      if (levelUpView == null) {
        break missingId;
      }

      id = R.id.tvCost;
      AppCompatTextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tvCurrentLevel;
      AppCompatTextView tvCurrentLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLevel == null) {
        break missingId;
      }

      id = R.id.tvToLevel;
      AppCompatTextView tvToLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvToLevel == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed. A root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new DialogFarmPreviewLevelUpBinding((ConstraintLayout) rootView, bgView, farmGain,
          farmGainGold, ivAvatar, ivClose, levelUpView, tvCost, tvCurrentLevel, tvToLevel);
    }
    // getResourceName gives the full package, type and entry name, so the message identifies the
    // layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
