/*
 * Binds the ui_room_action_epression_dialog layout, whose LinearLayout root is exposed twice:
 * through getRoot and as the public rootLayout field. bind checks iv_avatar, then takes the root
 * itself as rootLayout, then checks the RecyclerView and three TextViews, and calls the
 * constructor only after all of them pass. Unlike the other views, rootLayout comes from a cast
 * rather than an id search, so it can never be the missing view reported.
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

public final class UiRoomActionEpressionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebImageProxyView ivAvatar;

  /**
   * Refers to the same object as rootView, not to a separate child.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView rvPpwActionEpression;

  @NonNull
  public final TextView tvPpwActionEpressionEnd;

  @NonNull
  public final TextView tvPpwActionEpressionName;

  @NonNull
  public final TextView tvPpwActionEpressionStart;

  private UiRoomActionEpressionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull WebImageProxyView ivAvatar, @NonNull LinearLayout rootLayout,
      @NonNull RecyclerView rvPpwActionEpression, @NonNull TextView tvPpwActionEpressionEnd,
      @NonNull TextView tvPpwActionEpressionName, @NonNull TextView tvPpwActionEpressionStart) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.rootLayout = rootLayout;
    this.rvPpwActionEpression = rvPpwActionEpression;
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
  public static UiRoomActionEpressionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiRoomActionEpressionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params; adding the root to it is left to the flag check
    // below.
    View root = inflater.inflate(R.layout.ui_room_action_epression_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiRoomActionEpressionDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      WebImageProxyView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The root is cast here, between the first and second lookups. A root that is not a
      // LinearLayout passes the iv_avatar check and then throws ClassCastException rather than the
      // missing-view error.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.rv_ppw_action_epression;
      // Generic lookup: an element with this id that is not a RecyclerView fails with
      // ClassCastException on assignment.
      RecyclerView rvPpwActionEpression = ViewBindings.findChildViewById(rootView, id);
      if (rvPpwActionEpression == null) {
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

      return new UiRoomActionEpressionDialogBinding((LinearLayout) rootView, ivAvatar, rootLayout,
          rvPpwActionEpression, tvPpwActionEpressionEnd, tvPpwActionEpressionName,
          tvPpwActionEpressionStart);
    }
    // With iv_avatar present but the RecyclerView absent, id is R.id.rv_ppw_action_epression at
    // the break. Its resource name, in getResourceName's package:type/entry form, ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
