/*
 * Wraps an inflated gift series selection layout, holding typed references to its ConstraintLayout
 * root and nine child views. Both inflate overloads inflate the layout resource and pass the
 * result to bind. bind looks up each child by id and builds the instance through the private
 * constructor. If any child is missing, bind throws rather than returning a partial binding. The
 * fields are final, so the references stay fixed once bind succeeds.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.RatioRelativeLayout;
import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class LayoutGiftSeriesSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSeriesEndMore;

  @NonNull
  public final ImageView ivSeriesStartMore;

  @NonNull
  public final WebImageProxyView ivSeriesXzIcon;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlSeriesHz;

  @NonNull
  public final RelativeLayout rlSeriesLock;

  @NonNull
  public final RatioRelativeLayout sendGiftBg;

  @NonNull
  public final TextView seriesTag;

  @NonNull
  public final TextView tvSeriesInfo;

  /**
   * Private, so instances come only from bind, and only after every child lookup has returned a
   * non-null view.
   */
  private LayoutGiftSeriesSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSeriesEndMore, @NonNull ImageView ivSeriesStartMore,
      @NonNull WebImageProxyView ivSeriesXzIcon, @NonNull RecyclerView recyclerview,
      @NonNull RelativeLayout rlSeriesHz, @NonNull RelativeLayout rlSeriesLock,
      @NonNull RatioRelativeLayout sendGiftBg, @NonNull TextView seriesTag,
      @NonNull TextView tvSeriesInfo) {
    this.rootView = rootView;
    this.ivSeriesEndMore = ivSeriesEndMore;
    this.ivSeriesStartMore = ivSeriesStartMore;
    this.ivSeriesXzIcon = ivSeriesXzIcon;
    this.recyclerview = recyclerview;
    this.rlSeriesHz = rlSeriesHz;
    this.rlSeriesLock = rlSeriesLock;
    this.sendGiftBg = sendGiftBg;
    this.seriesTag = seriesTag;
    this.tvSeriesInfo = tvSeriesInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was handed to bind, already typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static LayoutGiftSeriesSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout params from, so the root
    // gets none from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftSeriesSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The inflater still uses parent to build layout params,
    // and the explicit addView below does the attaching. When attachToParent is true, a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_gift_series_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works the same whether or not the root was attached, because it only searches below the
    // view it is given.
    return bind(root);
  }

  @NonNull
  public static LayoutGiftSeriesSelectBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the view it
    // sought. A full set of views returns from inside the block, so the lines after it run only on
    // a miss. For example, if iv_series_end_more is found but iv_series_start_more is not, the
    // second check breaks and the error names iv_series_start_more.
    missingId: {
      id = R.id.iv_series_end_more;
      ImageView ivSeriesEndMore = ViewBindings.findChildViewById(rootView, id);
      if (ivSeriesEndMore == null) {
        break missingId;
      }

      id = R.id.iv_series_start_more;
      ImageView ivSeriesStartMore = ViewBindings.findChildViewById(rootView, id);
      if (ivSeriesStartMore == null) {
        break missingId;
      }

      id = R.id.iv_series_xz_icon;
      WebImageProxyView ivSeriesXzIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSeriesXzIcon == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rl_series_hz;
      RelativeLayout rlSeriesHz = ViewBindings.findChildViewById(rootView, id);
      if (rlSeriesHz == null) {
        break missingId;
      }

      id = R.id.rl_series_lock;
      RelativeLayout rlSeriesLock = ViewBindings.findChildViewById(rootView, id);
      if (rlSeriesLock == null) {
        break missingId;
      }

      id = R.id.send_gift_bg;
      RatioRelativeLayout sendGiftBg = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftBg == null) {
        break missingId;
      }

      id = R.id.series_tag;
      TextView seriesTag = ViewBindings.findChildViewById(rootView, id);
      if (seriesTag == null) {
        break missingId;
      }

      id = R.id.tv_series_info;
      TextView tvSeriesInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesInfo == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout itself; any other root
      // type throws ClassCastException here.
      return new LayoutGiftSeriesSelectBinding((ConstraintLayout) rootView, ivSeriesEndMore,
          ivSeriesStartMore, ivSeriesXzIcon, recyclerview, rlSeriesHz, rlSeriesLock, sendGiftBg,
          seriesTag, tvSeriesInfo);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message carries a
    // readable name instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
