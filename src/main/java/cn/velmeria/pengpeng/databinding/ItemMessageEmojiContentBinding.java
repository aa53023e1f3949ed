/*
 * Inflates or wraps the item_message_emoji_content layout and exposes its LinearLayout root plus
 * two children, a LinearLayout and a SafeRtlViewPager. Both inflate overloads end in bind, which
 * finds the children by id in a fixed order and either builds the binding or throws naming the
 * first id not found.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.SafeRtlViewPager;

public final class ItemMessageEmojiContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutEmojiPoint;

  @NonNull
  public final SafeRtlViewPager viewpagerEmoji;

  private ItemMessageEmojiContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutEmojiPoint, @NonNull SafeRtlViewPager viewpagerEmoji) {
    this.rootView = rootView;
    this.layoutEmojiPoint = layoutEmojiPoint;
    this.viewpagerEmoji = viewpagerEmoji;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageEmojiContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageEmojiContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the new root comes back. When a parent is given, it only
    // supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.item_message_emoji_content, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageEmojiContentBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.layout_emoji_point;
      // findChildViewById searches the root's descendants, not the root itself. It returns null
      // for a root that is not a ViewGroup, which ends in the exception below.
      LinearLayout layoutEmojiPoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmojiPoint == null) {
        break missingId;
      }

      id = R.id.viewpager_emoji;
      SafeRtlViewPager viewpagerEmoji = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerEmoji == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ItemMessageEmojiContentBinding((LinearLayout) rootView, layoutEmojiPoint,
          viewpagerEmoji);
    }
    // getResourceName gives the full package:type/entry form. For example, an absent pager yields
    // a name ending in id/viewpager_emoji.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
