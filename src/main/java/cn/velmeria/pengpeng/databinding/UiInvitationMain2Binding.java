/*
 * Builds a typed holder for the ui_invitation_main2 view tree, either by inflating the layout or
 * by binding an existing root. bind looks up each required child by id in a fixed order under the
 * root. It wraps the included common header in its own binding and stores everything in final
 * fields. If any child is absent, it throws NullPointerException naming the first missing id. Both
 * inflate overloads end in bind, so the lookup and its failure rules apply to every path.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class UiInvitationMain2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clInvitationInfo;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final WebImageProxyView ivInvitationVnd;

  @NonNull
  public final LinearLayout llInvited;

  @NonNull
  public final LinearLayout llRule;

  @NonNull
  public final RecyclerView rvInviteRecord;

  @NonNull
  public final RecyclerView rvShare;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final AppCompatTextView tvInvitedCount;

  @NonNull
  public final AppCompatTextView tvRule;

  @NonNull
  public final CommonHeaderBinding v5CommonHeader;

  private UiInvitationMain2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clInvitationInfo,
      @NonNull ConstraintLayout clRoot, @NonNull WebImageProxyView ivInvitationVnd,
      @NonNull LinearLayout llInvited, @NonNull LinearLayout llRule,
      @NonNull RecyclerView rvInviteRecord, @NonNull RecyclerView rvShare,
      @NonNull LinearLayout share, @NonNull AppCompatTextView tvInvitedCount,
      @NonNull AppCompatTextView tvRule, @NonNull CommonHeaderBinding v5CommonHeader) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clInvitationInfo = clInvitationInfo;
    this.clRoot = clRoot;
    this.ivInvitationVnd = ivInvitationVnd;
    this.llInvited = llInvited;
    this.llRule = llRule;
    this.rvInviteRecord = rvInviteRecord;
    this.rvShare = rvShare;
    this.share = share;
    this.tvInvitedCount = tvInvitedCount;
    this.tvRule = tvRule;
    this.v5CommonHeader = v5CommonHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiInvitationMain2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and never attaches. The XML root therefore gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiInvitationMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand, so the returned root is the
    // inflated layout rather than parent. Passing parent still lets matching layout params be
    // built. With attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ui_invitation_main2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiInvitationMain2Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding that lookup's id.
    // Only a full run reaches the return. The order of lookups decides which id is reported when
    // several are absent.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_invitation_info;
      ConstraintLayout clInvitationInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clInvitationInfo == null) {
        break missingId;
      }

      // The root itself is the clRoot view and is cast, not searched. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_invitation_vnd;
      WebImageProxyView ivInvitationVnd = (WebImageProxyView) ViewBindings.findChildViewById(rootView, id);
      if (ivInvitationVnd == null) {
        break missingId;
      }

      id = R.id.ll_Invited;
      LinearLayout llInvited = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llInvited == null) {
        break missingId;
      }

      id = R.id.ll_rule;
      LinearLayout llRule = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRule == null) {
        break missingId;
      }

      id = R.id.rv_invite_record;
      RecyclerView rvInviteRecord = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvInviteRecord == null) {
        break missingId;
      }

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

      id = R.id.tv_invited_count;
      AppCompatTextView tvInvitedCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInvitedCount == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      AppCompatTextView tvRule = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.v5_common_header;
      // The include is found as a plain View and then handed to CommonHeaderBinding.bind, which
      // runs its own lookups on that subtree.
      View v5CommonHeader = ViewBindings.findChildViewById(rootView, id);
      if (v5CommonHeader == null) {
        break missingId;
      }
      CommonHeaderBinding binding_v5CommonHeader = CommonHeaderBinding.bind(v5CommonHeader);

      // clRoot fills both the private rootView and the public clRoot field, so getRoot() and
      // clRoot return the same view.
      return new UiInvitationMain2Binding(clRoot, clContent, clInvitationInfo, clRoot,
          ivInvitationVnd, llInvited, llRule, rvInviteRecord, rvShare, share, tvInvitedCount,
          tvRule, binding_v5CommonHeader);
    }
    // For example, if ll_rule is absent while the first four lookups succeed, id is R.id.ll_rule.
    // The message then ends with its full resource name, in the form package:id/ll_rule.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
