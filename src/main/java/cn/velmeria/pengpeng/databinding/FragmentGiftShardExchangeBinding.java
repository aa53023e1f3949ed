/*
 * Inflates the fragment_gift_shard_exchange layout and exposes a TextView and a RecyclerView found
 * beneath its ConstraintLayout root. inflate creates the view tree and bind fills the fields. bind
 * checks gift_exchange_tv before giftRecyclerView and reports the first one that is missing. The
 * root is reachable through both getRoot and rootLayout.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class FragmentGiftShardExchangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView giftExchangeTv;

  @NonNull
  public final RecyclerView giftRecyclerView;

  @NonNull
  public final ConstraintLayout rootLayout;

  private FragmentGiftShardExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView giftExchangeTv, @NonNull RecyclerView giftRecyclerView,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.giftExchangeTv = giftExchangeTv;
    this.giftRecyclerView = giftRecyclerView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftShardExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftShardExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the inflater never attaches here, whatever
    // attachToParent says.
    View root = inflater.inflate(R.layout.fragment_gift_shard_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftShardExchangeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // If gift_exchange_tv is absent the block is left on its first check, and the error names that
    // id without looking at giftRecyclerView.
    missingId: {
      id = R.id.gift_exchange_tv;
      TextView giftExchangeTv = ViewBindings.findChildViewById(rootView, id);
      if (giftExchangeTv == null) {
        break missingId;
      }

      id = R.id.giftRecyclerView;
      RecyclerView giftRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (giftRecyclerView == null) {
        break missingId;
      }

      // Not an id lookup: findChildViewById searches only below rootView, so the root is cast
      // instead and a root of another class throws ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The same root object fills both rootView and rootLayout.
      return new FragmentGiftShardExchangeBinding((ConstraintLayout) rootView, giftExchangeTv,
          giftRecyclerView, rootLayout);
    }
    // getResourceName gives a name such as package:id/giftRecyclerView, which makes the failing
    // view readable in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
