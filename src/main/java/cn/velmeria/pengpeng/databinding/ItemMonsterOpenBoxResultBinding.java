/*
 * Binds the item_monster_open_box_result layout, whose root is a ConstraintLayout, to final fields
 * for one WebImageProxyView and two TextViews. inflate creates the tree and delegates to bind.
 * bind checks the three ids in order and throws NullPointerException with the resource name of the
 * first missing view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemMonsterOpenBoxResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView awardImage;

  @NonNull
  public final TextView cntTv;

  @NonNull
  public final TextView dateTv;

  private ItemMonsterOpenBoxResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView awardImage, @NonNull TextView cntTv, @NonNull TextView dateTv) {
    this.rootView = rootView;
    this.awardImage = awardImage;
    this.cntTv = cntTv;
    this.dateTv = dateTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonsterOpenBoxResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonsterOpenBoxResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater and done by hand below; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_monster_open_box_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonsterOpenBoxResultBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so if awardImage and cnt_tv are found but date_tv is
    // not, the break leaves id at date_tv and the message names it.
    missingId: {
      id = R.id.awardImage;
      WebImageProxyView awardImage = ViewBindings.findChildViewById(rootView, id);
      if (awardImage == null) {
        break missingId;
      }

      id = R.id.cnt_tv;
      TextView cntTv = ViewBindings.findChildViewById(rootView, id);
      if (cntTv == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      // The cast assumes the bound view is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ItemMonsterOpenBoxResultBinding((ConstraintLayout) rootView, awardImage, cntTv,
          dateTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
