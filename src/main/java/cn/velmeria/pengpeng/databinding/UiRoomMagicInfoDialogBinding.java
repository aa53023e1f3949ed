/*
 * Binds a LinearLayout-rooted layout: a WebImageProxyView, a RecyclerView and five TextViews are
 * looked up by id, and the root itself is exposed twice, through getRoot and the public rootLayout
 * field. Callers go through inflate or bind; the constructor is private, so the fields are set
 * only once bind has found every required child. A failed lookup ends in a NullPointerException
 * naming the missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class UiRoomMagicInfoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebImageProxyView ivAvatar;

  /**
   * Same object as the private rootView, because bind casts the root view for both, so getRoot()
   * == rootLayout always holds.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView rvPpwMagicExpression;

  @NonNull
  public final TextView tvGotoBuy;

  @NonNull
  public final TextView tvMasterCoin;

  @NonNull
  public final TextView tvPpwActionEpressionEnd;

  @NonNull
  public final TextView tvPpwActionEpressionName;

  @NonNull
  public final TextView tvPpwActionEpressionStart;

  private UiRoomMagicInfoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull WebImageProxyView ivAvatar, @NonNull LinearLayout rootLayout,
      @NonNull RecyclerView rvPpwMagicExpression, @NonNull TextView tvGotoBuy,
      @NonNull TextView tvMasterCoin, @NonNull TextView tvPpwActionEpressionEnd,
      @NonNull TextView tvPpwActionEpressionName, @NonNull TextView tvPpwActionEpressionStart) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.rootLayout = rootLayout;
    this.rvPpwMagicExpression = rvPpwMagicExpression;
    this.tvGotoBuy = tvGotoBuy;
    this.tvMasterCoin = tvMasterCoin;
    this.tvPpwActionEpressionEnd = tvPpwActionEpressionEnd;
    this.tvPpwActionEpressionName = tvPpwActionEpressionName;
    this.tvPpwActionEpressionStart = tvPpwActionEpressionStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiRoomMagicInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's layout_ attributes are not turned into LayoutParams
    // until the caller adds the view with its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiRoomMagicInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_room_magic_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiRoomMagicInfoDialogBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being searched at each step, so breaking out leaves it set to the first
    // child that could not be found.
    missingId: {
      id = R.id.iv_avatar;
      WebImageProxyView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // rootLayout needs no lookup because it is the root itself. The cast happens here, partway
      // through, so a root that is not a LinearLayout throws ClassCastException after iv_avatar is
      // found but before the remaining children are checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.rv_ppw_magic_expression;
      RecyclerView rvPpwMagicExpression = ViewBindings.findChildViewById(rootView, id);
      if (rvPpwMagicExpression == null) {
        break missingId;
      }

      id = R.id.tv_goto_buy;
      TextView tvGotoBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoBuy == null) {
        break missingId;
      }

      id = R.id.tv_master_coin;
      TextView tvMasterCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvMasterCoin == null) {
        break missingId;
      }

      id = R.id.tv_ppw_action_epression_end;
      TextView tvPpwActionEpressionEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvPpwActionEpressionEnd == null) {
        break missingId;
      }

      id = R.id.tv_ppw_action_epression_name;
      TextView tvPpwActionEpressionName = ViewBindings.findChildViewById(rootView, id);
      if (tvPpwActionEpressionName == null) {
        break missingId;
      }

      id = R.id.tv_ppw_action_epression_start;
      TextView tvPpwActionEpressionStart = ViewBindings.findChildViewById(rootView, id);
      if (tvPpwActionEpressionStart == null) {
        break missingId;
      }

      return new UiRoomMagicInfoDialogBinding((LinearLayout) rootView, ivAvatar, rootLayout,
          rvPpwMagicExpression, tvGotoBuy, tvMasterCoin, tvPpwActionEpressionEnd,
          tvPpwActionEpressionName, tvPpwActionEpressionStart);
    }
    // Reached only through a break; resolves the stored id to its resource name, so a missing
    // tv_goto_buy gives a message like "Missing required view with ID: <package>:id/tv_goto_buy".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
