/*
 * Holds typed references to the views of the item_moment_commend layout: a LinearLayout root with
 * an avatar image, a date text, a gender-and-age text, an inner LinearLayout and a user-name text.
 * Both inflate overloads build the view tree and hand it to bind. bind looks up each child by id
 * and either returns a complete binding or throws a NullPointerException naming the first view it
 * did not find.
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

import image.view.CircleWebImageProxyView;

public final class ItemMomentCommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleWebImageProxyView avatar;

  @NonNull
  public final TextView commitDt;

  @NonNull
  public final TextView genderAndAge;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView userName;

  private ItemMomentCommendBinding(@NonNull LinearLayout rootView,
      @NonNull CircleWebImageProxyView avatar, @NonNull TextView commitDt,
      @NonNull TextView genderAndAge, @NonNull LinearLayout layoutItem,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.commitDt = commitDt;
    this.genderAndAge = genderAndAge;
    this.layoutItem = layoutItem;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentCommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no parent to build layout params from, and the
    // layout_ attributes on the root tag are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentCommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params, and the view is added
    // afterwards; when attachToParent is true the parent must be non-null, because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.item_moment_commend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentCommendBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so that the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that failed.
    // The checks run in field order, so if both commit_dt and user_name are absent, commit_dt is
    // the one reported.
    missingId: {
      id = R.id.avatar;
      CircleWebImageProxyView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.commit_dt;
      TextView commitDt = ViewBindings.findChildViewById(rootView, id);
      if (commitDt == null) {
        break missingId;
      }

      id = R.id.gender_and_age;
      TextView genderAndAge = ViewBindings.findChildViewById(rootView, id);
      if (genderAndAge == null) {
        break missingId;
      }

      id = R.id.layout_item;
      LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Even when all five children were found, this cast throws ClassCastException if the root
      // passed to bind is not a LinearLayout.
      return new ItemMomentCommendBinding((LinearLayout) rootView, avatar, commitDt, genderAndAge,
          layoutItem, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
