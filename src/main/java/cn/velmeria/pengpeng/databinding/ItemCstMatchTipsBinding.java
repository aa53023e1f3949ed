/*
 * Holds typed references to the ten id-bearing views of the item_cst_match_tips layout: three
 * RelativeLayout containers, four WebImageProxyView images and three TextViews. inflate produces
 * the view tree and forwards its root to bind. bind looks up each child by id and either returns a
 * fully populated instance or throws. Callers then read or change the public fields directly and
 * use getRoot for the top view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemCstMatchTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout cstAvatarRoot;

  @NonNull
  public final RelativeLayout cstTextRoot;

  @NonNull
  public final WebImageProxyView ivResultAvatarMe;

  @NonNull
  public final WebImageProxyView ivResultAvatarPeer;

  @NonNull
  public final WebImageProxyView ivResultStartMe;

  @NonNull
  public final WebImageProxyView ivResultStartPeer;

  @NonNull
  public final RelativeLayout llTips;

  @NonNull
  public final TextView tvCstMatchScore;

  @NonNull
  public final TextView tvStartMe;

  @NonNull
  public final TextView tvStartPeer;

  private ItemCstMatchTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout cstAvatarRoot, @NonNull RelativeLayout cstTextRoot,
      @NonNull WebImageProxyView ivResultAvatarMe, @NonNull WebImageProxyView ivResultAvatarPeer,
      @NonNull WebImageProxyView ivResultStartMe, @NonNull WebImageProxyView ivResultStartPeer,
      @NonNull RelativeLayout llTips, @NonNull TextView tvCstMatchScore,
      @NonNull TextView tvStartMe, @NonNull TextView tvStartPeer) {
    this.rootView = rootView;
    this.cstAvatarRoot = cstAvatarRoot;
    this.cstTextRoot = cstTextRoot;
    this.ivResultAvatarMe = ivResultAvatarMe;
    this.ivResultAvatarPeer = ivResultAvatarPeer;
    this.ivResultStartMe = ivResultStartMe;
    this.ivResultStartPeer = ivResultStartPeer;
    this.llTips = llTips;
    this.tvCstMatchScore = tvCstMatchScore;
    this.tvStartMe = tvStartMe;
    this.tvStartPeer = tvStartPeer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCstMatchTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the root is inflated without container layout params and
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCstMatchTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so inflate returns the layout's own root rather than the
    // parent, and bind receives that root. Attaching is done by the explicit addView below, so a
    // true attachToParent with a null parent would fail there.
    View root = inflater.inflate(R.layout.item_cst_match_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCstMatchTipsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the exception code. id is updated
    // before each lookup, so it identifies whichever view was missing.
    missingId: {
      id = R.id.cst_avatar_root;
      RelativeLayout cstAvatarRoot = ViewBindings.findChildViewById(rootView, id);
      if (cstAvatarRoot == null) {
        break missingId;
      }

      id = R.id.cst_text_root;
      RelativeLayout cstTextRoot = ViewBindings.findChildViewById(rootView, id);
      if (cstTextRoot == null) {
        break missingId;
      }

      id = R.id.iv_result_avatar_me;
      WebImageProxyView ivResultAvatarMe = ViewBindings.findChildViewById(rootView, id);
      if (ivResultAvatarMe == null) {
        break missingId;
      }

      id = R.id.iv_result_avatar_peer;
      WebImageProxyView ivResultAvatarPeer = ViewBindings.findChildViewById(rootView, id);
      if (ivResultAvatarPeer == null) {
        break missingId;
      }

      id = R.id.iv_result_start_me;
      WebImageProxyView ivResultStartMe = ViewBindings.findChildViewById(rootView, id);
      if (ivResultStartMe == null) {
        break missingId;
      }

      id = R.id.iv_result_start_peer;
      WebImageProxyView ivResultStartPeer = ViewBindings.findChildViewById(rootView, id);
      if (ivResultStartPeer == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      RelativeLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.tv_cst_match_score;
      TextView tvCstMatchScore = ViewBindings.findChildViewById(rootView, id);
      if (tvCstMatchScore == null) {
        break missingId;
      }

      id = R.id.tv_start_me;
      TextView tvStartMe = ViewBindings.findChildViewById(rootView, id);
      if (tvStartMe == null) {
        break missingId;
      }

      id = R.id.tv_start_peer;
      TextView tvStartPeer = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPeer == null) {
        break missingId;
      }

      // Reached only if all ten lookups returned non-null views, matching the @NonNull fields.
      return new ItemCstMatchTipsBinding((ConstraintLayout) rootView, cstAvatarRoot, cstTextRoot,
          ivResultAvatarMe, ivResultAvatarPeer, ivResultStartMe, ivResultStartPeer, llTips,
          tvCstMatchScore, tvStartMe, tvStartPeer);
    }
    // For example, if cst_text_root is absent, then cst_avatar_root was found and id equals
    // R.id.cst_text_root. The message then ends with that id's resource name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
