/*
 * Exposes the seven required child views of the ui_gift_rank_detail layout under a LinearLayout
 * root: an avatar view, a WrapHeightGridView and five TextViews. The inflate overloads inflate the
 * tree without attaching it and pass it to bind. bind finds every child by ID and either returns a
 * holder whose fields are all non-null or throws naming the first missing ID. Fields are final and
 * set once, so the holder always reflects the tree given to bind.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.WrapHeightGridView;

import image.view.CircleWebImageProxyView;

public final class UiGiftRankDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleWebImageProxyView giftRankDetailAvatar;

  @NonNull
  public final TextView giftRankDetailCharm;

  @NonNull
  public final TextView giftRankDetailGenderAndAge;

  @NonNull
  public final WrapHeightGridView giftRankDetailGridView;

  @NonNull
  public final TextView giftRankDetailPoint;

  @NonNull
  public final TextView giftRankDetailUserid;

  @NonNull
  public final TextView giftRankDetailUsername;

  /**
   * Five TextView parameters appear here, four of them back to back; bind must pass them in this
   * exact order, since a swap compiles but wires, say, the charm view into giftRankDetailPoint.
   */
  private UiGiftRankDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CircleWebImageProxyView giftRankDetailAvatar,
      @NonNull TextView giftRankDetailCharm, @NonNull TextView giftRankDetailGenderAndAge,
      @NonNull WrapHeightGridView giftRankDetailGridView, @NonNull TextView giftRankDetailPoint,
      @NonNull TextView giftRankDetailUserid, @NonNull TextView giftRankDetailUsername) {
    this.rootView = rootView;
    this.giftRankDetailAvatar = giftRankDetailAvatar;
    this.giftRankDetailCharm = giftRankDetailCharm;
    this.giftRankDetailGenderAndAge = giftRankDetailGenderAndAge;
    this.giftRankDetailGridView = giftRankDetailGridView;
    this.giftRankDetailPoint = giftRankDetailPoint;
    this.giftRankDetailUserid = giftRankDetailUserid;
    this.giftRankDetailUsername = giftRankDetailUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiGiftRankDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiGiftRankDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied only through addView after inflating, so a caller passing true
    // must also pass a non-null parent.
    View root = inflater.inflate(R.layout.ui_gift_rank_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiGiftRankDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // IDs are checked in declaration order. With both gift_rank_detail_point and
    // gift_rank_detail_username missing, the loop breaks at the point view, and only that name
    // appears in the message.
    missingId: {
      id = R.id.gift_rank_detail_avatar;
      CircleWebImageProxyView giftRankDetailAvatar = ViewBindings.findChildViewById(rootView, id);
      if (giftRankDetailAvatar == null) {
        break missingId;
      }

      id = R.id.gift_rank_detail_charm;
      TextView giftRankDetailCharm = ViewBindings.findChildViewById(rootView, id);
      if (giftRankDetailCharm == null) {
        break missingId;
      }

      id = R.id.gift_rank_detail_gender_and_age;
      TextView giftRankDetailGenderAndAge = ViewBindings.findChildViewById(rootView, id);
      if (giftRankDetailGenderAndAge == null) {
        break missingId;
      }

      id = R.id.gift_rank_detail_grid_view;
      // The declared type is enforced on assignment: a plain GridView under
      // gift_rank_detail_grid_view makes bind throw ClassCastException, not the missing-view
      // error.
      WrapHeightGridView giftRankDetailGridView = ViewBindings.findChildViewById(rootView, id);
      if (giftRankDetailGridView == null) {
        break missingId;
      }

      id = R.id.gift_rank_detail_point;
      TextView giftRankDetailPoint = ViewBindings.findChildViewById(rootView, id);
      if (giftRankDetailPoint == null) {
        break missingId;
      }

      id = R.id.gift_rank_detail_userid;
      TextView giftRankDetailUserid = ViewBindings.findChildViewById(rootView, id);
      if (giftRankDetailUserid == null) {
        break missingId;
      }

      id = R.id.gift_rank_detail_username;
      TextView giftRankDetailUsername = ViewBindings.findChildViewById(rootView, id);
      if (giftRankDetailUsername == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails in this cast after all seven
      // lookups have succeeded.
      return new UiGiftRankDetailBinding((LinearLayout) rootView, giftRankDetailAvatar,
          giftRankDetailCharm, giftRankDetailGenderAndAge, giftRankDetailGridView,
          giftRankDetailPoint, giftRankDetailUserid, giftRankDetailUsername);
    }
    // Reached only via break, with id fixed at the failed lookup, for example giving "Missing
    // required view with ID: package:id/gift_rank_detail_avatar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
