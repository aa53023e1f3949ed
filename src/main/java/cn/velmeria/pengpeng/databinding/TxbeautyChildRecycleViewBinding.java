/*
 * Wraps the inflated beauty child layout, exposing its ConstraintLayout root and the
 * TxBeautyRecycleView inside it; both inflate paths end in bind, which fails fast if the recycler
 * is absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beauty.view.TxBeautyRecycleView;

import cn.velmeria.pengpeng.R;

public final class TxbeautyChildRecycleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TxBeautyRecycleView recyclerView;

  /**
   * Same object as rootView, exposed as a public field; bind passes the one view into both slots.
   */
  @NonNull
  public final ConstraintLayout root;

  private TxbeautyChildRecycleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TxBeautyRecycleView recyclerView, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TxbeautyChildRecycleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TxbeautyChildRecycleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only supplies layout params here; attaching is done by the check below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.txbeauty_child_recycle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TxbeautyChildRecycleViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the recycler is missing, the break leaves id set to R.id.recyclerView, which the code
    // after the block turns into a resource name for the exception.
    missingId: {
      id = R.id.recyclerView;
      TxBeautyRecycleView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup is needed for root because it is the layout's top view itself; a root that is
      // not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new TxbeautyChildRecycleViewBinding((ConstraintLayout) rootView, recyclerView, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
