/*
 * Ties the num_selected_tool_layout layout to typed fields: a LinearLayout root holding two
 * ImageViews and a TextView. Both inflate methods lead into bind, which looks up the three
 * children by id. bind builds the instance only if all three are present; otherwise it throws and
 * names the first one missing.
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

public final class NumSelectedToolLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView thumbOneClickAdd;

  @NonNull
  public final TextView thumbOneClickCount;

  @NonNull
  public final ImageView thumbOneClickReduce;

  private NumSelectedToolLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView thumbOneClickAdd, @NonNull TextView thumbOneClickCount,
      @NonNull ImageView thumbOneClickReduce) {
    this.rootView = rootView;
    this.thumbOneClickAdd = thumbOneClickAdd;
    this.thumbOneClickCount = thumbOneClickCount;
    this.thumbOneClickReduce = thumbOneClickReduce;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumSelectedToolLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumSelectedToolLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater returns the layout's root itself. The parent, if any, only
    // supplies layout params, and a true attachToParent requires a non-null parent for addView
    // below.
    View root = inflater.inflate(R.layout.num_selected_tool_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumSelectedToolLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Lookups run add, count, reduce. The first null leaves the block with id set to that child,
    // so a layout missing both count and reduce would report only count.
    missingId: {
      id = R.id.thumb_one_click_add;
      ImageView thumbOneClickAdd = ViewBindings.findChildViewById(rootView, id);
      if (thumbOneClickAdd == null) {
        break missingId;
      }

      id = R.id.thumb_one_click_count;
      TextView thumbOneClickCount = ViewBindings.findChildViewById(rootView, id);
      if (thumbOneClickCount == null) {
        break missingId;
      }

      id = R.id.thumb_one_click_reduce;
      ImageView thumbOneClickReduce = ViewBindings.findChildViewById(rootView, id);
      if (thumbOneClickReduce == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root, or this cast throws ClassCastException.
      return new NumSelectedToolLayoutBinding((LinearLayout) rootView, thumbOneClickAdd,
          thumbOneClickCount, thumbOneClickReduce);
    }
    // Reached only after a break, so id names the missing child, expanded here into its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
