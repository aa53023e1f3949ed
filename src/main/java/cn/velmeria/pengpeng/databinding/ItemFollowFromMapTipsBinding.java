/*
 * Keeps typed references to four views of the item_follow_from_map_tips layout, whose root is a
 * LinearLayout. inflate creates the view tree and hands it to bind. bind resolves each id among
 * the root's descendants and either constructs the holder or throws an exception naming the first
 * absent id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class ItemFollowFromMapTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aheadText;

  @NonNull
  public final CircleWebImageProxyView avatar;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView textDate;

  /**
   * Only bind calls this, after confirming that every argument is non-null.
   */
  private ItemFollowFromMapTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView aheadText,
      @NonNull CircleWebImageProxyView avatar, @NonNull TextView content,
      @NonNull TextView textDate) {
    this.rootView = rootView;
    this.aheadText = aheadText;
    this.avatar = avatar;
    this.content = content;
    this.textDate = textDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowFromMapTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowFromMapTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout-parameter creation here; attachment is a separate step, so a
    // null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_follow_from_map_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowFromMapTipsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.ahead_text;
      TextView aheadText = ViewBindings.findChildViewById(rootView, id);
      if (aheadText == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleWebImageProxyView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws even though all four children
      // were found.
      return new ItemFollowFromMapTipsBinding((LinearLayout) rootView, aheadText, avatar, content,
          textDate);
    }
    // The message uses the full resource name of the id left in id by the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
