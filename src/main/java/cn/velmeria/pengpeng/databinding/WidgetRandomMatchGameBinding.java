/*
 * Wraps the inflated game widget layout, keeping direct references to its time text view and its
 * WebImageProxyView. Both inflate overloads delegate to bind, which requires both children and
 * checks the time view first. If a child is absent, bind throws a NullPointerException naming the
 * first missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class WidgetRandomMatchGameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvRandomMatchGameTime;

  @NonNull
  public final WebImageProxyView tvRandomMatchGameType;

  private WidgetRandomMatchGameBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvRandomMatchGameTime, @NonNull WebImageProxyView tvRandomMatchGameType) {
    this.rootView = rootView;
    this.tvRandomMatchGameTime = tvRandomMatchGameTime;
    this.tvRandomMatchGameType = tvRandomMatchGameType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRandomMatchGameBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form is inflate(inflater, null, false): no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRandomMatchGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_random_match_game, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRandomMatchGameBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with that view's id for the error below.
    int id;
    missingId: {
      id = R.id.tvRandomMatchGameTime;
      // findChildViewById searches the children of the root, so a root that itself carried this id
      // would not satisfy the lookup.
      TextView tvRandomMatchGameTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomMatchGameTime == null) {
        break missingId;
      }

      id = R.id.tvRandomMatchGameType;
      WebImageProxyView tvRandomMatchGameType = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomMatchGameType == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a view of another type throws
      // ClassCastException after both lookups succeed.
      return new WidgetRandomMatchGameBinding((RelativeLayout) rootView, tvRandomMatchGameTime,
          tvRandomMatchGameType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
