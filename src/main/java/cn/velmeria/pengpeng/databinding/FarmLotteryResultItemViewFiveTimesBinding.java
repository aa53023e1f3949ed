/*
 * Holds references to the five-times result layout: five award images, five amount labels and one
 * background image under a ConstraintLayout root. The inflate methods create the view tree and
 * hand its root to bind. bind resolves all eleven children by id in a fixed order and builds the
 * holder only when every one is found, so a caller never sees a partly filled binding. The images
 * and labels are numbered 1 to 5, but nothing here ties an image to its label, so the caller pairs
 * them by number.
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

public final class FarmLotteryResultItemViewFiveTimesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The first of five award image slots. Each slot has its own id, so a layout that lacks any one
   * of them makes bind fail as a whole rather than leaving a gap.
   */
  @NonNull
  public final WebImageProxyView awardImage1;

  @NonNull
  public final WebImageProxyView awardImage2;

  @NonNull
  public final WebImageProxyView awardImage3;

  @NonNull
  public final WebImageProxyView awardImage4;

  @NonNull
  public final WebImageProxyView awardImage5;

  @NonNull
  public final AppCompatImageView bgImage;

  /**
   * The first of five amount labels, numbered to match the award images. They are filled by the
   * caller, not here.
   */
  @NonNull
  public final OutlinedTextView tvAmount1;

  @NonNull
  public final OutlinedTextView tvAmount2;

  @NonNull
  public final OutlinedTextView tvAmount3;

  @NonNull
  public final OutlinedTextView tvAmount4;

  @NonNull
  public final OutlinedTextView tvAmount5;

  /**
   * The constructor is private, so bind is the only way in; bind calls it only after all eleven
   * lookups have succeeded, which keeps every public field non-null.
   */
  private FarmLotteryResultItemViewFiveTimesBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView awardImage1, @NonNull WebImageProxyView awardImage2,
      @NonNull WebImageProxyView awardImage3, @NonNull WebImageProxyView awardImage4,
      @NonNull WebImageProxyView awardImage5, @NonNull AppCompatImageView bgImage,
      @NonNull OutlinedTextView tvAmount1, @NonNull OutlinedTextView tvAmount2,
      @NonNull OutlinedTextView tvAmount3, @NonNull OutlinedTextView tvAmount4,
      @NonNull OutlinedTextView tvAmount5) {
    this.rootView = rootView;
    this.awardImage1 = awardImage1;
    this.awardImage2 = awardImage2;
    this.awardImage3 = awardImage3;
    this.awardImage4 = awardImage4;
    this.awardImage5 = awardImage5;
    this.bgImage = bgImage;
    this.tvAmount1 = tvAmount1;
    this.tvAmount2 = tvAmount2;
    this.tvAmount3 = tvAmount3;
    this.tvAmount4 = tvAmount4;
    this.tvAmount5 = tvAmount5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout parameters from a container, so a caller that adds
   * the view later must give it parameters of its own.
   */
  @NonNull
  public static FarmLotteryResultItemViewFiveTimesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to supply layout parameters during inflation; attaching is done
   * separately by addView, and that path needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FarmLotteryResultItemViewFiveTimesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.farm_lottery_result_item_view_five_times, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FarmLotteryResultItemViewFiveTimesBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    // Lookups run in field order. For example, if tvAmount3 is absent, the first eight lookups
    // succeed, id is left holding R.id.tvAmount3, and the exception names that view.
    missingId: {
      id = R.id.awardImage1;
      WebImageProxyView awardImage1 = ViewBindings.findChildViewById(rootView, id);
      if (awardImage1 == null) {
        break missingId;
      }

      id = R.id.awardImage2;
      WebImageProxyView awardImage2 = ViewBindings.findChildViewById(rootView, id);
      if (awardImage2 == null) {
        break missingId;
      }

      id = R.id.awardImage3;
      WebImageProxyView awardImage3 = ViewBindings.findChildViewById(rootView, id);
      if (awardImage3 == null) {
        break missingId;
      }

      id = R.id.awardImage4;
      WebImageProxyView awardImage4 = ViewBindings.findChildViewById(rootView, id);
      if (awardImage4 == null) {
        break missingId;
      }

      id = R.id.awardImage5;
      WebImageProxyView awardImage5 = ViewBindings.findChildViewById(rootView, id);
      if (awardImage5 == null) {
        break missingId;
      }

      id = R.id.bgImage;
      AppCompatImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.tvAmount1;
      OutlinedTextView tvAmount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount1 == null) {
        break missingId;
      }

      id = R.id.tvAmount2;
      OutlinedTextView tvAmount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount2 == null) {
        break missingId;
      }

      id = R.id.tvAmount3;
      OutlinedTextView tvAmount3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount3 == null) {
        break missingId;
      }

      id = R.id.tvAmount4;
      OutlinedTextView tvAmount4 = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount4 == null) {
        break missingId;
      }

      id = R.id.tvAmount5;
      OutlinedTextView tvAmount5 = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount5 == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after all the lookups have passed.
      return new FarmLotteryResultItemViewFiveTimesBinding((ConstraintLayout) rootView, awardImage1,
          awardImage2, awardImage3, awardImage4, awardImage5, bgImage, tvAmount1, tvAmount2,
          tvAmount3, tvAmount4, tvAmount5);
    }
    // getResourceName returns the full package:type/entry form, such as one ending in
    // id/tvAmount3, so the message names the exact view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
