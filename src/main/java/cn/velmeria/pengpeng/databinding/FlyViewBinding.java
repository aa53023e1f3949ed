/*
 * Binds four views of the fly_view layout onto a container supplied by the caller, instead of
 * giving the layout a root of its own. inflate adds the layout's contents to that parent and then
 * binds against the parent itself, so getRoot returns the caller's container. Each of the four
 * fields is a plain View found by id beneath it, and bind fails on the first one that is missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class FlyViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View emiterTopBottom;

  @NonNull
  public final View emiterTopFull;

  @NonNull
  public final View emiterTopLeft;

  @NonNull
  public final View emiterTopRight;

  private FlyViewBinding(@NonNull View rootView, @NonNull View emiterTopBottom,
      @NonNull View emiterTopFull, @NonNull View emiterTopLeft, @NonNull View emiterTopRight) {
    this.rootView = rootView;
    this.emiterTopBottom = emiterTopBottom;
    this.emiterTopFull = emiterTopFull;
    this.emiterTopLeft = emiterTopLeft;
    this.emiterTopRight = emiterTopRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The explicit check is needed because @NonNull is not enforced at run time; it makes a null
    // parent fail at once with an exception naming the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so no addView call follows,
    // and parent is the view that bind searches.
    inflater.inflate(R.layout.fly_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FlyViewBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      id = R.id.emiter_top_bottom;
      View emiterTopBottom = ViewBindings.findChildViewById(rootView, id);
      if (emiterTopBottom == null) {
        break missingId;
      }

      id = R.id.emiter_top_full;
      View emiterTopFull = ViewBindings.findChildViewById(rootView, id);
      if (emiterTopFull == null) {
        break missingId;
      }

      id = R.id.emiter_top_left;
      View emiterTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (emiterTopLeft == null) {
        break missingId;
      }

      id = R.id.emiter_top_right;
      View emiterTopRight = ViewBindings.findChildViewById(rootView, id);
      if (emiterTopRight == null) {
        break missingId;
      }

      // The root is stored as a plain View with no cast, so unlike the other holders in this
      // package any root type is accepted.
      return new FlyViewBinding(rootView, emiterTopBottom, emiterTopFull, emiterTopLeft,
          emiterTopRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
