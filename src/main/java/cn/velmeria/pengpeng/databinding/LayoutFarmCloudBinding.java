/*
 * Binds the layout_farm_cloud layout, whose root is a ConstraintLayout, to typed references to its
 * two ImageViews. Both inflate overloads build the view tree and hand its root to bind. bind looks
 * up both IDs and builds the binding only if each is found. Callers holding an already inflated
 * view can call bind directly.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class LayoutFarmCloudBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView leftCould;

  @NonNull
  public final ImageView rightCloud;

  /**
   * Private, so an instance only comes from bind, after both lookups have returned non-null views.
   */
  private LayoutFarmCloudBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView leftCould, @NonNull ImageView rightCloud) {
    this.rootView = rootView;
    this.leftCould = leftCould;
    this.rightCloud = rightCloud;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFarmCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFarmCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only supplies layout parameters here.
    // Attaching is done by the addView call below. With attachToParent true and parent null, that
    // call throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_farm_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFarmCloudBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of the block with id still set to the ID being looked up, so the
    // message names the first missing view. If leftCould is found but rightCloud is not, the
    // exception names rightCloud.
    missingId: {
      id = R.id.leftCould;
      ImageView leftCould = ViewBindings.findChildViewById(rootView, id);
      if (leftCould == null) {
        break missingId;
      }

      id = R.id.rightCloud;
      ImageView rightCloud = ViewBindings.findChildViewById(rootView, id);
      if (rightCloud == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new LayoutFarmCloudBinding((ConstraintLayout) rootView, leftCould, rightCloud);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
