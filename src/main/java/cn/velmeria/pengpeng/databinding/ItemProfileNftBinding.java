/*
 * Wraps the item_profile_nft layout, a LinearLayout root that holds a WebImageProxyView icon and a
 * TextView for the name. inflate builds the tree unattached, adds it to a parent only on request,
 * and passes it to bind. bind takes the root itself as clItemProfileNftRoot and then looks up the
 * icon and the name. It throws a NullPointerException naming the first one that is missing.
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

import image.view.WebImageProxyView;

public final class ItemProfileNftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView. It is taken from the root, not found by an id search.
   */
  @NonNull
  public final LinearLayout clItemProfileNftRoot;

  @NonNull
  public final WebImageProxyView ivItemProfileNftIcon;

  @NonNull
  public final TextView tvItemProfileNftName;

  private ItemProfileNftBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clItemProfileNftRoot, @NonNull WebImageProxyView ivItemProfileNftIcon,
      @NonNull TextView tvItemProfileNftName) {
    this.rootView = rootView;
    this.clItemProfileNftRoot = clItemProfileNftRoot;
    this.ivItemProfileNftIcon = ivItemProfileNftIcon;
    this.tvItemProfileNftName = tvItemProfileNftName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileNftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileNftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent is dereferenced and must not be null.
    View root = inflater.inflate(R.layout.item_profile_nft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileNftBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the ID of the missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even if both children exist. No id has been assigned yet, but nothing
      // reads id unless a later lookup assigns it first.
      LinearLayout clItemProfileNftRoot = (LinearLayout) rootView;

      // The icon is checked before the name, so if both are absent the message names
      // iv_item_profile_nft_icon.
      id = R.id.iv_item_profile_nft_icon;
      WebImageProxyView ivItemProfileNftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemProfileNftIcon == null) {
        break missingId;
      }

      id = R.id.tv_item_profile_nft_name;
      TextView tvItemProfileNftName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemProfileNftName == null) {
        break missingId;
      }

      return new ItemProfileNftBinding((LinearLayout) rootView, clItemProfileNftRoot,
          ivItemProfileNftIcon, tvItemProfileNftName);
    }
    // getResourceName throws Resources.NotFoundException when the id has no name, and that
    // exception then replaces the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
