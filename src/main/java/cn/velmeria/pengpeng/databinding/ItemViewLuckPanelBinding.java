/*
 * Binds the item_view_luck_panel layout, rooted at a LinearLayout, to eight children: a
 * RelativeLayout, a web image view, a plain View, four text views and an RTextView. inflate
 * creates the tree and passes its root to bind, which can also take a root inflated elsewhere.
 * bind finds the children one by one, then either returns a binding holding all of them or throws
 * naming the first id it could not find.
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

import com.ruffian.library.widget.RTextView;

import image.view.WebImageProxyView;

public final class ItemViewLuckPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout itemBg;

  @NonNull
  public final WebImageProxyView ivLuck;

  @NonNull
  public final View overlay;

  @NonNull
  public final TextView tvLuckName;

  @NonNull
  public final TextView tvLuckNameTip;

  @NonNull
  public final TextView tvLuckNumber;

  @NonNull
  public final TextView tvLuckRecharge;

  @NonNull
  public final RTextView tvLuckTime;

  /**
   * Called only from bind once all eight lookups returned views, so no field is null.
   */
  private ItemViewLuckPanelBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemBg, @NonNull WebImageProxyView ivLuck, @NonNull View overlay,
      @NonNull TextView tvLuckName, @NonNull TextView tvLuckNameTip,
      @NonNull TextView tvLuckNumber, @NonNull TextView tvLuckRecharge,
      @NonNull RTextView tvLuckTime) {
    this.rootView = rootView;
    this.itemBg = itemBg;
    this.ivLuck = ivLuck;
    this.overlay = overlay;
    this.tvLuckName = tvLuckName;
    this.tvLuckNameTip = tvLuckNameTip;
    this.tvLuckNumber = tvLuckNumber;
    this.tvLuckRecharge = tvLuckRecharge;
    this.tvLuckTime = tvLuckTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewLuckPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied, and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewLuckPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching happens below and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_view_luck_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewLuckPanelBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Ids in both styles become camelCase fields: tv_luck_name gives tvLuckName, while
    // tvLuckNameTip keeps its name. A null lookup breaks out with id on that view, and later views
    // are not searched.
    missingId: {
      id = R.id.item_bg;
      RelativeLayout itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.iv_luck;
      WebImageProxyView ivLuck = ViewBindings.findChildViewById(rootView, id);
      if (ivLuck == null) {
        break missingId;
      }

      id = R.id.overlay;
      // overlay is only needed as a View, so any view type carrying this id satisfies the lookup.
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.tv_luck_name;
      TextView tvLuckName = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckName == null) {
        break missingId;
      }

      id = R.id.tvLuckNameTip;
      TextView tvLuckNameTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckNameTip == null) {
        break missingId;
      }

      id = R.id.tv_luck_number;
      TextView tvLuckNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckNumber == null) {
        break missingId;
      }

      id = R.id.tv_luck_recharge;
      TextView tvLuckRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckRecharge == null) {
        break missingId;
      }

      id = R.id.tv_luck_time;
      RTextView tvLuckTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckTime == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ItemViewLuckPanelBinding((LinearLayout) rootView, itemBg, ivLuck, overlay,
          tvLuckName, tvLuckNameTip, tvLuckNumber, tvLuckRecharge, tvLuckTime);
    }
    // For example, if tv_luck_recharge is absent, id is R.id.tv_luck_recharge and the message ends
    // with package:id/tv_luck_recharge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
