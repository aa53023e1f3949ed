/*
 * Maps the pop_apprentice_gold layout to typed references to its FrameLayout root and eight
 * children: four TextViews, two ImageViews and two LinearLayouts. Both inflate overloads funnel
 * into bind, which checks the eight ids in declaration order and builds the binding only when all
 * are found. Otherwise it throws a NullPointerException naming the first absent id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

/**
 * Holds no state beyond the references set in the constructor. All are final, so a binding always
 * reflects the views found at bind time.
 */
public final class PopApprenticeGoldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView popApprenticeGoldClose;

  @NonNull
  public final TextView popApprenticeGoldCoinCount;

  @NonNull
  public final TextView popApprenticeGoldDescribe;

  @NonNull
  public final ImageView popApprenticeGoldLight;

  @NonNull
  public final TextView popApprenticeGoldSure;

  @NonNull
  public final TextView popApprenticeShardCount;

  @NonNull
  public final LinearLayout popCoinContainer;

  @NonNull
  public final LinearLayout popShardContainer;

  /**
   * Parameter order matches the order in which bind resolves the views and the call at the end of
   * bind.
   */
  private PopApprenticeGoldBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView popApprenticeGoldClose, @NonNull TextView popApprenticeGoldCoinCount,
      @NonNull TextView popApprenticeGoldDescribe, @NonNull ImageView popApprenticeGoldLight,
      @NonNull TextView popApprenticeGoldSure, @NonNull TextView popApprenticeShardCount,
      @NonNull LinearLayout popCoinContainer, @NonNull LinearLayout popShardContainer) {
    this.rootView = rootView;
    this.popApprenticeGoldClose = popApprenticeGoldClose;
    this.popApprenticeGoldCoinCount = popApprenticeGoldCoinCount;
    this.popApprenticeGoldDescribe = popApprenticeGoldDescribe;
    this.popApprenticeGoldLight = popApprenticeGoldLight;
    this.popApprenticeGoldSure = popApprenticeGoldSure;
    this.popApprenticeShardCount = popApprenticeShardCount;
    this.popCoinContainer = popCoinContainer;
    this.popShardContainer = popShardContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopApprenticeGoldBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the root stays detached and has no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopApprenticeGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the layout root itself; with attachToRoot true
    // it would return parent instead.
    View root = inflater.inflate(R.layout.pop_apprentice_gold, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopApprenticeGoldBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in field order, each setting id first. For example, if only
    // pop_apprentice_gold_describe and pop_shard_container are absent, the third check breaks and
    // the describe id is reported, so the container is never looked up.
    missingId: {
      id = R.id.pop_apprentice_gold_close;
      ImageView popApprenticeGoldClose = ViewBindings.findChildViewById(rootView, id);
      if (popApprenticeGoldClose == null) {
        break missingId;
      }

      id = R.id.pop_apprentice_gold_coin_count;
      TextView popApprenticeGoldCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (popApprenticeGoldCoinCount == null) {
        break missingId;
      }

      id = R.id.pop_apprentice_gold_describe;
      TextView popApprenticeGoldDescribe = ViewBindings.findChildViewById(rootView, id);
      if (popApprenticeGoldDescribe == null) {
        break missingId;
      }

      id = R.id.pop_apprentice_gold_light;
      ImageView popApprenticeGoldLight = ViewBindings.findChildViewById(rootView, id);
      if (popApprenticeGoldLight == null) {
        break missingId;
      }

      id = R.id.pop_apprentice_gold_sure;
      TextView popApprenticeGoldSure = ViewBindings.findChildViewById(rootView, id);
      if (popApprenticeGoldSure == null) {
        break missingId;
      }

      id = R.id.pop_apprentice_shard_count;
      TextView popApprenticeShardCount = ViewBindings.findChildViewById(rootView, id);
      if (popApprenticeShardCount == null) {
        break missingId;
      }

      // The two LinearLayout containers come last, so a missing count, light or button view is
      // reported before any container.
      id = R.id.pop_coin_container;
      LinearLayout popCoinContainer = ViewBindings.findChildViewById(rootView, id);
      if (popCoinContainer == null) {
        break missingId;
      }

      id = R.id.pop_shard_container;
      LinearLayout popShardContainer = ViewBindings.findChildViewById(rootView, id);
      if (popShardContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new PopApprenticeGoldBinding((FrameLayout) rootView, popApprenticeGoldClose,
          popApprenticeGoldCoinCount, popApprenticeGoldDescribe, popApprenticeGoldLight,
          popApprenticeGoldSure, popApprenticeShardCount, popCoinContainer, popShardContainer);
    }
    // id here is the one that failed. getResourceName turns it into a package:type/entry name and
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
