/*
 * Holds typed references to the views of the item_apprentice_layout list row: an avatar, a button,
 * a divider, four text views and a centre LinearLayout, all under a RelativeLayout root. Callers
 * can inflate the layout through one of the inflate methods, or pass an already inflated row to
 * bind. Both paths end in bind, which looks up every child by id and builds the instance only when
 * all eight are present. The fields are final once built, so callers can set text or listeners on
 * them without further lookups.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

/**
 * Each instance belongs to one inflated row, and its fields point into that row's view tree and
 * are never reassigned.
 */
public final class ItemApprenticeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleWebImageProxyView itemApprenticeAvatar;

  @NonNull
  public final Button itemApprenticeBtn;

  @NonNull
  public final View itemApprenticeLine;

  @NonNull
  public final TextView itemApprenticeLocation;

  @NonNull
  public final TextView itemApprenticeNickname;

  @NonNull
  public final TextView itemApprenticeSexAge;

  @NonNull
  public final TextView itemApprenticeSignature;

  @NonNull
  public final LinearLayout renlaliaListCenterlayout;

  private ItemApprenticeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleWebImageProxyView itemApprenticeAvatar, @NonNull Button itemApprenticeBtn,
      @NonNull View itemApprenticeLine, @NonNull TextView itemApprenticeLocation,
      @NonNull TextView itemApprenticeNickname, @NonNull TextView itemApprenticeSexAge,
      @NonNull TextView itemApprenticeSignature, @NonNull LinearLayout renlaliaListCenterlayout) {
    this.rootView = rootView;
    this.itemApprenticeAvatar = itemApprenticeAvatar;
    this.itemApprenticeBtn = itemApprenticeBtn;
    this.itemApprenticeLine = itemApprenticeLine;
    this.itemApprenticeLocation = itemApprenticeLocation;
    this.itemApprenticeNickname = itemApprenticeNickname;
    this.itemApprenticeSexAge = itemApprenticeSexAge;
    this.itemApprenticeSignature = itemApprenticeSignature;
    this.renlaliaListCenterlayout = renlaliaListCenterlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApprenticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes have no container to build
    // LayoutParams from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApprenticeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent only builds the root's
    // LayoutParams. Because the attach happens below, the value returned here is the row root
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_apprentice_layout, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, otherwise addView is
    // called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApprenticeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id first, so a break out of this block leaves id naming the
    // first view that was not found. Lookups run in field order, so the earliest missing view is
    // the one reported.
    missingId: {
      id = R.id.item_apprentice_avatar;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view carries the id.
      CircleWebImageProxyView itemApprenticeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemApprenticeAvatar == null) {
        break missingId;
      }

      id = R.id.item_apprentice_btn;
      Button itemApprenticeBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemApprenticeBtn == null) {
        break missingId;
      }

      id = R.id.item_apprentice_line;
      View itemApprenticeLine = ViewBindings.findChildViewById(rootView, id);
      if (itemApprenticeLine == null) {
        break missingId;
      }

      id = R.id.item_apprentice_location;
      TextView itemApprenticeLocation = ViewBindings.findChildViewById(rootView, id);
      if (itemApprenticeLocation == null) {
        break missingId;
      }

      id = R.id.item_apprentice_nickname;
      TextView itemApprenticeNickname = ViewBindings.findChildViewById(rootView, id);
      if (itemApprenticeNickname == null) {
        break missingId;
      }

      id = R.id.item_apprentice_sex_age;
      TextView itemApprenticeSexAge = ViewBindings.findChildViewById(rootView, id);
      if (itemApprenticeSexAge == null) {
        break missingId;
      }

      id = R.id.item_apprentice_signature;
      TextView itemApprenticeSignature = ViewBindings.findChildViewById(rootView, id);
      if (itemApprenticeSignature == null) {
        break missingId;
      }

      id = R.id.renlalia_list_centerlayout;
      LinearLayout renlaliaListCenterlayout = ViewBindings.findChildViewById(rootView, id);
      if (renlaliaListCenterlayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; a root of any other type makes bind
      // throw ClassCastException instead of the missing-id error.
      return new ItemApprenticeLayoutBinding((RelativeLayout) rootView, itemApprenticeAvatar,
          itemApprenticeBtn, itemApprenticeLine, itemApprenticeLocation, itemApprenticeNickname,
          itemApprenticeSexAge, itemApprenticeSignature, renlaliaListCenterlayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so a failed button lookup gives a name ending in
    // id/item_apprentice_btn and the message names the view to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
