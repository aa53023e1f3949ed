package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemLuckDrawMoreResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView awardImage;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView giftShardCntTv;

  @NonNull
  public final TextView numTv;

  private ItemLuckDrawMoreResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView awardImage, @NonNull TextView dateTv,
      @NonNull TextView giftShardCntTv, @NonNull TextView numTv) {
    this.rootView = rootView;
    this.awardImage = awardImage;
    this.dateTv = dateTv;
    this.giftShardCntTv = giftShardCntTv;
    this.numTv = numTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLuckDrawMoreResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLuckDrawMoreResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the row root itself because attachToRoot is false; parent, if given, only
    // contributes layout parameters.
    View root = inflater.inflate(R.layout.item_luck_draw_more_result, parent, false);
    // parent is used unchecked here, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLuckDrawMoreResultBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves the block with id set to the lookup that just failed; the statements
    // after the block rely on that value.
    missingId: {
      id = R.id.awardImage;
      // findChildViewById returns null when no view with this id is found under rootView, and the
      // break below handles that case.
      WebImageProxyView awardImage = ViewBindings.findChildViewById(rootView, id);
      if (awardImage == null) {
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

      // Requires a ConstraintLayout root; otherwise the cast throws.
      return new ItemLuckDrawMoreResultBinding((ConstraintLayout) rootView, awardImage, dateTv,
          giftShardCntTv, numTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
