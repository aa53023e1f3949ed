/*
 * Binds the single_matching_ainm_view merge layout, whose two ImageViews, single_match_baby and
 * single_match_halo, are placed directly inside a parent the caller supplies. A merge layout has
 * no root of its own, so the parent acts as the root and getRoot returns it. There is no inflate
 * overload without a parent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class SingleMatchingAinmViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView singleMatchBaby;

  @NonNull
  public final ImageView singleMatchHalo;

  private SingleMatchingAinmViewBinding(@NonNull View rootView, @NonNull ImageView singleMatchBaby,
      @NonNull ImageView singleMatchHalo) {
    this.rootView = rootView;
    this.singleMatchBaby = singleMatchBaby;
    this.singleMatchHalo = singleMatchHalo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleMatchingAinmViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is "parent", before
    // inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Merge layout: the views are inflated straight into the parent.
    inflater.inflate(R.layout.single_matching_ainm_view, parent);
    // Binding on parent means the lookups also see any children parent held before, and the
    // binding's root is the parent itself.
    return bind(parent);
  }

  @NonNull
  public static SingleMatchingAinmViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.single_match_baby;
      ImageView singleMatchBaby = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchBaby == null) {
        break missingId;
      }

      id = R.id.single_match_halo;
      ImageView singleMatchHalo = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchHalo == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so any view type works as the root.
      return new SingleMatchingAinmViewBinding(rootView, singleMatchBaby, singleMatchHalo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
