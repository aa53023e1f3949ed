/*
 * Binds nft_details_dialog: a RelativeLayout root, exposed both as getRoot and as
 * rlNftDetailsRoot, plus three children found by id. inflate creates the views and hands them to
 * bind. bind resolves the children in order and throws with the resource name of the first one
 * absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class NftDetailsDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout clNftDetails;

  @NonNull
  public final WebImageProxyView ivNftDetailsIcon;

  /**
   * Same instance as rootView; bind fills it by casting the root, not by id lookup.
   */
  @NonNull
  public final RelativeLayout rlNftDetailsRoot;

  @NonNull
  public final TextView tvNftDitailsName;

  /**
   * Private; bind is its only caller and passes the root for both rootView and rlNftDetailsRoot.
   */
  private NftDetailsDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout clNftDetails, @NonNull WebImageProxyView ivNftDetailsIcon,
      @NonNull RelativeLayout rlNftDetailsRoot, @NonNull TextView tvNftDitailsName) {
    this.rootView = rootView;
    this.clNftDetails = clNftDetails;
    this.ivNftDetailsIcon = ivNftDetailsIcon;
    this.rlNftDetailsRoot = rlNftDetailsRoot;
    this.tvNftDitailsName = tvNftDitailsName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NftDetailsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NftDetailsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.nft_details_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NftDetailsDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name the missing one.
    int id;
    // A break here jumps to the throw with id still naming the view just searched for.
    missingId: {
      id = R.id.cl_nft_details;
      LinearLayout clNftDetails = ViewBindings.findChildViewById(rootView, id);
      if (clNftDetails == null) {
        break missingId;
      }

      id = R.id.iv_nft_details_icon;
      WebImageProxyView ivNftDetailsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNftDetailsIcon == null) {
        break missingId;
      }

      // Cast sits between lookups; id still holds iv_nft_details_icon but is read only after a
      // break, and a non-RelativeLayout root throws ClassCastException here instead.
      RelativeLayout rlNftDetailsRoot = (RelativeLayout) rootView;

      // The id is spelled tv_nft_ditails_name and must match the layout exactly, or bind reports
      // it missing.
      id = R.id.tv_nft_ditails_name;
      TextView tvNftDitailsName = ViewBindings.findChildViewById(rootView, id);
      if (tvNftDitailsName == null) {
        break missingId;
      }

      return new NftDetailsDialogBinding((RelativeLayout) rootView, clNftDetails, ivNftDetailsIcon,
          rlNftDetailsRoot, tvNftDitailsName);
    }
    // getResourceName converts the failed id to package:type/name form for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
