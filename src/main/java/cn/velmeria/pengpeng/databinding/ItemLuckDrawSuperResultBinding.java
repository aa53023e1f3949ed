package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemLuckDrawSuperResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView awardImage;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView giftShardCntTv;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final TextView resultName;

  @NonNull
  public final ImageView selectedIv;

  @NonNull
  public final TextView tvLuckNameTip;

  private ItemLuckDrawSuperResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView awardImage, @NonNull ConstraintLayout clTop,
      @NonNull TextView dateTv, @NonNull TextView giftShardCntTv, @NonNull TextView numTv,
      @NonNull TextView resultName, @NonNull ImageView selectedIv,
      @NonNull TextView tvLuckNameTip) {
    this.rootView = rootView;
    this.awardImage = awardImage;
    this.clTop = clTop;
    this.dateTv = dateTv;
    this.giftShardCntTv = giftShardCntTv;
    this.numTv = numTv;
    this.resultName = resultName;
    this.selectedIv = selectedIv;
    this.tvLuckNameTip = tvLuckNameTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLuckDrawSuperResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLuckDrawSuperResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this row's root rather than parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.item_luck_draw_super_result, parent, false);
    // A null parent with a true flag throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLuckDrawSuperResultBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a break leaves this block it holds the failing
    // id. For example, with only resultName absent, the first five lookups succeed and the
    // exception reports resultName; selected_iv and tvLuckNameTip are never searched.
    missingId: {
      id = R.id.awardImage;
      WebImageProxyView awardImage = ViewBindings.findChildViewById(rootView, id);
      if (awardImage == null) {
        break missingId;
      }

      id = R.id.cl_top;
      // The assignment casts the found view to ConstraintLayout, so a view with this id of another
      // class throws ClassCastException instead of breaking out.
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.gift_shard_cnt_tv;
      TextView giftShardCntTv = ViewBindings.findChildViewById(rootView, id);
      if (giftShardCntTv == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.resultName;
      TextView resultName = ViewBindings.findChildViewById(rootView, id);
      if (resultName == null) {
        break missingId;
      }

      id = R.id.selected_iv;
      // Typed as ImageView, so a subclass of ImageView with this id also passes.
      ImageView selectedIv = ViewBindings.findChildViewById(rootView, id);
      if (selectedIv == null) {
        break missingId;
      }

      id = R.id.tvLuckNameTip;
      TextView tvLuckNameTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckNameTip == null) {
        break missingId;
      }

      // The outer cast requires the row root itself to be a ConstraintLayout.
      return new ItemLuckDrawSuperResultBinding((ConstraintLayout) rootView, awardImage, clTop,
          dateTv, giftShardCntTv, numTv, resultName, selectedIv, tvLuckNameTip);
    }
    // getResourceName gives the id's package:type/name form, which is easier to trace in a crash
    // log than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
