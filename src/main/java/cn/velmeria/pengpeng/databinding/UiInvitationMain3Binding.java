/*
 * Builds a typed holder for the ui_invitation_main3 view tree, from a fresh inflation or an
 * existing root. bind resolves each required child by id in a fixed order and wraps the included
 * common header in its own binding. If any child is absent, it stops at the first missing id and
 * throws NullPointerException naming it. Both inflate overloads route through bind, so every path
 * gets the same checks.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class UiInvitationMain3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout invitationMainMyList;

  @NonNull
  public final WebImageProxyView ivInvitationIn;

  @NonNull
  public final ConstraintLayout llRule;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvShare;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final TextView tvInvitedNum;

  @NonNull
  public final AppCompatTextView tvRule;

  @NonNull
  public final CommonHeaderBinding v5CommonHeader;

  private UiInvitationMain3Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout invitationMainMyList, @NonNull WebImageProxyView ivInvitationIn,
      @NonNull ConstraintLayout llRule, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView rvShare, @NonNull LinearLayout share, @NonNull TextView tvInvitedNum,
      @NonNull AppCompatTextView tvRule, @NonNull CommonHeaderBinding v5CommonHeader) {
    this.rootView = rootView;
    this.invitationMainMyList = invitationMainMyList;
    this.ivInvitationIn = ivInvitationIn;
    this.llRule = llRule;
    this.rootLayout = rootLayout;
    this.rvShare = rvShare;
    this.share = share;
    this.tvInvitedNum = tvInvitedNum;
    this.tvRule = tvRule;
    this.v5CommonHeader = v5CommonHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiInvitationMain3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached; no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiInvitationMain3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added manually, so the result is the layout's own root. attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.ui_invitation_main3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiInvitationMain3Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id set to that lookup's id. Only complete success reaches
    // the return.
    missingId: {
      id = R.id.invitation_main_my_list;
      FrameLayout invitationMainMyList = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (invitationMainMyList == null) {
        break missingId;
      }

      id = R.id.iv_invitation_in;
      WebImageProxyView ivInvitationIn = (WebImageProxyView) ViewBindings.findChildViewById(rootView, id);
      if (ivInvitationIn == null) {
        break missingId;
      }

      id = R.id.ll_rule;
      // In this layout ll_rule is a ConstraintLayout. A layout where that id is another type fails
      // this cast with ClassCastException.
      ConstraintLayout llRule = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRule == null) {
        break missingId;
      }

      // The root is not searched; it is cast directly and later also used as the private rootView.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rv_share;
      RecyclerView rvShare = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvShare == null) {
        break missingId;
      }

      id = R.id.share;
      LinearLayout share = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.tv_invited_num;
      TextView tvInvitedNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInvitedNum == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      AppCompatTextView tvRule = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.v5_common_header;
      // Found as a bare View, then CommonHeaderBinding.bind performs the include's own lookups on
      // that subtree.
      View v5CommonHeader = ViewBindings.findChildViewById(rootView, id);
      if (v5CommonHeader == null) {
        break missingId;
      }
      CommonHeaderBinding binding_v5CommonHeader = CommonHeaderBinding.bind(v5CommonHeader);

      // rootView and rootLayout receive the same view, so getRoot() and rootLayout are
      // interchangeable.
      return new UiInvitationMain3Binding((ConstraintLayout) rootView, invitationMainMyList,
          ivInvitationIn, llRule, rootLayout, rvShare, share, tvInvitedNum, tvRule,
          binding_v5CommonHeader);
    }
    // The message ends with the full resource name of the first missing id; for example, a missing
    // share view gives package:id/share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
