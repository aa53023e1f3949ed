/*
 * Binds the item_monster_prize layout, whose root is a LinearLayout, to final fields for an
 * ImageView, a WebImageProxyView and two TextViews. Both inflate overloads end in bind. bind finds
 * the four children by id in a fixed order and throws NullPointerException naming the first one
 * absent. The private constructor only stores references, so inflate and bind are the only ways to
 * obtain an instance.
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

import image.view.WebImageProxyView;

public final class ItemMonsterPrizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCold;

  @NonNull
  public final WebImageProxyView ivImage;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  private ItemMonsterPrizeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCold,
      @NonNull WebImageProxyView ivImage, @NonNull TextView tvCount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCold = ivCold;
    this.ivImage = ivImage;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonsterPrizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonsterPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the manual addView below runs only on request and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_monster_prize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonsterPrizeBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the lookup that failed; with ivCold and ivImage present but tvCount
    // missing, the error names tvCount even if tvName is missing too.
    missingId: {
      id = R.id.ivCold;
      ImageView ivCold = ViewBindings.findChildViewById(rootView, id);
      if (ivCold == null) {
        break missingId;
      }

      id = R.id.ivImage;
      WebImageProxyView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the bound view is not a LinearLayout.
      return new ItemMonsterPrizeBinding((LinearLayout) rootView, ivCold, ivImage, tvCount, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
