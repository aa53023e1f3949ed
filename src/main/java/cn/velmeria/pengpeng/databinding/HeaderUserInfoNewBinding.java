/*
 * Binds the header_user_info_new layout, a LinearLayout root holding thirteen required child
 * views. inflate builds the tree and bind resolves each child by ID, in field order, before the
 * private constructor stores them; no instance exists unless all thirteen are found. The public
 * fields are final, so callers read the views but cannot replace them.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.WrapHeightGridView;

import image.view.WebImageProxyView;

public final class HeaderUserInfoNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView albumTitle;

  @NonNull
  public final RecyclerView manghePanel;

  @NonNull
  public final LinearLayout profileAlbumItem;

  @NonNull
  public final LinearLayout profileAlbumLayout;

  @NonNull
  public final RelativeLayout profileAlbumLayoutSub;

  @NonNull
  public final LinearLayout profileFlowerLayout;

  @NonNull
  public final WrapHeightGridView profileFlowerList;

  @NonNull
  public final ImageView profileGiftBackIcon;

  @NonNull
  public final LinearLayout profileGiftLayout;

  @NonNull
  public final WebImageProxyView profileGiftPictureIcon;

  @NonNull
  public final FrameLayout profileGiftRankLayout;

  @NonNull
  public final WebImageProxyView profileGiftUserIcon;

  @NonNull
  public final LinearLayout profileMangheLayout;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so no argument can be null
   * here.
   */
  private HeaderUserInfoNewBinding(@NonNull LinearLayout rootView, @NonNull TextView albumTitle,
      @NonNull RecyclerView manghePanel, @NonNull LinearLayout profileAlbumItem,
      @NonNull LinearLayout profileAlbumLayout, @NonNull RelativeLayout profileAlbumLayoutSub,
      @NonNull LinearLayout profileFlowerLayout, @NonNull WrapHeightGridView profileFlowerList,
      @NonNull ImageView profileGiftBackIcon, @NonNull LinearLayout profileGiftLayout,
      @NonNull WebImageProxyView profileGiftPictureIcon,
      @NonNull FrameLayout profileGiftRankLayout, @NonNull WebImageProxyView profileGiftUserIcon,
      @NonNull LinearLayout profileMangheLayout) {
    this.rootView = rootView;
    this.albumTitle = albumTitle;
    this.manghePanel = manghePanel;
    this.profileAlbumItem = profileAlbumItem;
    this.profileAlbumLayout = profileAlbumLayout;
    this.profileAlbumLayoutSub = profileAlbumLayoutSub;
    this.profileFlowerLayout = profileFlowerLayout;
    this.profileFlowerList = profileFlowerList;
    this.profileGiftBackIcon = profileGiftBackIcon;
    this.profileGiftLayout = profileGiftLayout;
    this.profileGiftPictureIcon = profileGiftPictureIcon;
    this.profileGiftRankLayout = profileGiftRankLayout;
    this.profileGiftUserIcon = profileGiftUserIcon;
    this.profileMangheLayout = profileMangheLayout;
  }

  /**
   * Returns the same LinearLayout that bind cast from its argument, so it is the view to add to a
   * hierarchy or set as content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderUserInfoNewBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and no attach, so the root gets no layout params from a
    // parent and must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderUserInfoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root that parent's layout params without adding it;
    // attaching is done by addView below, so a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.header_user_info_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderUserInfoNewBinding bind(@NonNull View rootView) {
    // Look up each required child view; stop at the first one that is missing.
    int id;
    // Every failed lookup breaks out with id set to the ID that came back null; the statements
    // after the block use it for the message, and later lookups are skipped.
    missingId: {
      id = R.id.album_title;
      TextView albumTitle = ViewBindings.findChildViewById(rootView, id);
      if (albumTitle == null) {
        break missingId;
      }

      id = R.id.manghe_panel;
      RecyclerView manghePanel = ViewBindings.findChildViewById(rootView, id);
      if (manghePanel == null) {
        break missingId;
      }

      id = R.id.profile_album_item;
      LinearLayout profileAlbumItem = ViewBindings.findChildViewById(rootView, id);
      if (profileAlbumItem == null) {
        break missingId;
      }

      id = R.id.profile_album_layout;
      LinearLayout profileAlbumLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileAlbumLayout == null) {
        break missingId;
      }

      id = R.id.profile_album_layout_sub;
      RelativeLayout profileAlbumLayoutSub = ViewBindings.findChildViewById(rootView, id);
      if (profileAlbumLayoutSub == null) {
        break missingId;
      }

      id = R.id.profile_flower_layout;
      LinearLayout profileFlowerLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileFlowerLayout == null) {
        break missingId;
      }

      id = R.id.profile_flower_list;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view of another class carrying this ID would throw ClassCastException rather than break
      // out.
      WrapHeightGridView profileFlowerList = ViewBindings.findChildViewById(rootView, id);
      if (profileFlowerList == null) {
        break missingId;
      }

      id = R.id.profile_gift_back_icon;
      ImageView profileGiftBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileGiftBackIcon == null) {
        break missingId;
      }

      id = R.id.profile_gift_layout;
      LinearLayout profileGiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileGiftLayout == null) {
        break missingId;
      }

      id = R.id.profile_gift_picture_icon;
      // The two WebImageProxyView fields share a type, so only their IDs,
      // profile_gift_picture_icon and profile_gift_user_icon, keep them apart.
      WebImageProxyView profileGiftPictureIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileGiftPictureIcon == null) {
        break missingId;
      }

      id = R.id.profile_gift_rank_layout;
      FrameLayout profileGiftRankLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileGiftRankLayout == null) {
        break missingId;
      }

      id = R.id.profile_gift_user_icon;
      WebImageProxyView profileGiftUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileGiftUserIcon == null) {
        break missingId;
      }

      id = R.id.profile_manghe_layout;
      LinearLayout profileMangheLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileMangheLayout == null) {
        break missingId;
      }

      // The root is taken as the LinearLayout itself, with no lookup; any other root type fails
      // this cast with ClassCastException.
      return new HeaderUserInfoNewBinding((LinearLayout) rootView, albumTitle, manghePanel,
          profileAlbumItem, profileAlbumLayout, profileAlbumLayoutSub, profileFlowerLayout,
          profileFlowerList, profileGiftBackIcon, profileGiftLayout, profileGiftPictureIcon,
          profileGiftRankLayout, profileGiftUserIcon, profileMangheLayout);
    }
    // Example: if album_title and manghe_panel are found but profile_album_item is not, id is
    // R.id.profile_album_item and the message ends with its name in package:id/profile_album_item
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
