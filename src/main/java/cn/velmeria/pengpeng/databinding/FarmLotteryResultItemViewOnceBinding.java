/*
 * Holds references to the single-result layout: one award image, one amount label and one
 * background image under a ConstraintLayout root. The inflate methods create the view tree and
 * pass its root to bind. bind finds each child by id and returns a holder only when all three
 * exist.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.OutlinedTextView;
import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class FarmLotteryResultItemViewOnceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView awardImage;

  @NonNull
  public final AppCompatImageView bgImage;

  @NonNull
  public final OutlinedTextView tvAmount;

  /**
   * The constructor is private, so only bind builds instances, and it does so only after every
   * lookup has returned a view.
   */
  private FarmLotteryResultItemViewOnceBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView awardImage, @NonNull AppCompatImageView bgImage,
      @NonNull OutlinedTextView tvAmount) {
    this.rootView = rootView;
    this.awardImage = awardImage;
    this.bgImage = bgImage;
    this.tvAmount = tvAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout parameters from the XML are not applied against any
   * container, so a caller that adds it later must set them.
   */
  @NonNull
  public static FarmLotteryResultItemViewOnceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the view itself; the explicit addView does that when attachToParent
   * is true, which then requires a non-null parent.
   */
  @NonNull
  public static FarmLotteryResultItemViewOnceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.farm_lottery_result_item_view_once, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FarmLotteryResultItemViewOnceBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    // The ids are tried in field order. For example, if only tvAmount is missing, awardImage and
    // bgImage are found, id ends as R.id.tvAmount, and that name appears in the exception.
    missingId: {
      id = R.id.awardImage;
      WebImageProxyView awardImage = ViewBindings.findChildViewById(rootView, id);
      if (awardImage == null) {
        break missingId;
      }

      id = R.id.bgImage;
      AppCompatImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      OutlinedTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new FarmLotteryResultItemViewOnceBinding((ConstraintLayout) rootView, awardImage,
          bgImage, tvAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
