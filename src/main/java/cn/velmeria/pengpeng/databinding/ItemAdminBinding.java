/*
 * Binds a LinearLayout-rooted layout that holds a CircleWebImageProxyView, a plain View, a
 * TextView, an ImageView and a NobleIconNameView. inflate loads R.layout.item_admin, adds the root
 * to the parent only when asked, and hands it to bind. bind resolves the five ids in a fixed order
 * and keeps the views with the root in final fields. The first id that cannot be found ends
 * binding with a NullPointerException naming it.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

import noble.widget.NobleIconNameView;

public final class ItemAdminBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleWebImageProxyView avatar;

  /**
   * Typed as plain View, so any view class placed under avatar_bg passes the lookup.
   */
  @NonNull
  public final View avatarBg;

  @NonNull
  public final TextView genderAndAge;

  @NonNull
  public final ImageView more;

  @NonNull
  public final NobleIconNameView nobleIconNameRank;

  private ItemAdminBinding(@NonNull LinearLayout rootView,
      @NonNull CircleWebImageProxyView avatar, @NonNull View avatarBg,
      @NonNull TextView genderAndAge, @NonNull ImageView more,
      @NonNull NobleIconNameView nobleIconNameRank) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarBg = avatarBg;
    this.genderAndAge = genderAndAge;
    this.more = more;
    this.nobleIconNameRank = nobleIconNameRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens in the addView call below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdminBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.avatar;
      CircleWebImageProxyView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_bg;
      View avatarBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.gender_and_age;
      TextView genderAndAge = ViewBindings.findChildViewById(rootView, id);
      if (genderAndAge == null) {
        break missingId;
      }

      // If avatar, avatar_bg and gender_and_age are found but more is not, binding stops here and
      // the message names more.
      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.nobleIconNameRank;
      NobleIconNameView nobleIconNameRank = ViewBindings.findChildViewById(rootView, id);
      if (nobleIconNameRank == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemAdminBinding((LinearLayout) rootView, avatar, avatarBg, genderAndAge, more,
          nobleIconNameRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
