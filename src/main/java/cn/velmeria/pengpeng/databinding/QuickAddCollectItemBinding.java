/*
 * Binds the quick_add_collect_item layout: a RelativeLayout root with an ImageView and two
 * TextViews, each found by ID. inflate creates the tree and passes it to bind. bind resolves the
 * children in a fixed order and throws a NullPointerException naming the first missing one.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class QuickAddCollectItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView collectIcon;

  @NonNull
  public final TextView collectName;

  @NonNull
  public final TextView musicCount;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private QuickAddCollectItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView collectIcon, @NonNull TextView collectName, @NonNull TextView musicCount) {
    this.rootView = rootView;
    this.collectIcon = collectIcon;
    this.collectName = collectName;
    this.musicCount = musicCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickAddCollectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickAddCollectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params. The attach step is separate, and it throws if
    // parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.quick_add_collect_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickAddCollectItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search. When a break exits the block, id names the missing view. For
    // example, with collect_icon and collect_name present but music_count absent, the message
    // names music_count.
    missingId: {
      id = R.id.collect_icon;
      // A view under this ID that is not an ImageView throws ClassCastException at this
      // assignment.
      ImageView collectIcon = ViewBindings.findChildViewById(rootView, id);
      if (collectIcon == null) {
        break missingId;
      }

      id = R.id.collect_name;
      TextView collectName = ViewBindings.findChildViewById(rootView, id);
      if (collectName == null) {
        break missingId;
      }

      id = R.id.music_count;
      TextView musicCount = ViewBindings.findChildViewById(rootView, id);
      if (musicCount == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three children are found. A root of
      // another type fails here with ClassCastException.
      return new QuickAddCollectItemBinding((RelativeLayout) rootView, collectIcon, collectName,
          musicCount);
    }
    // getResourceName turns the numeric ID left in id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
