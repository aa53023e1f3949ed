/*
 * Binds the view_emoji_normal layout by attaching it to a parent the caller supplies and then
 * finding two required children under that parent: a LinearLayout and a ViewPager2. The parent
 * serves as the root, so the binding holds no top view of its own. Lookup stops at the first
 * absent child and throws a NullPointerException naming it.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.velmeria.pengpeng.R;

public final class ViewEmojiNormalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout emojiPointLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ViewEmojiNormalBinding(@NonNull View rootView,
      @NonNull LinearLayout emojiPointLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.emojiPointLayout = emojiPointLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmojiNormalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The view returned by inflate is ignored; bind(parent) still finds the new children because
    // they now sit inside parent.
    inflater.inflate(R.layout.view_emoji_normal, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewEmojiNormalBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // emoji_point_layout is looked up first, so if both children are absent the error names it
      // rather than view_pager.
      id = R.id.emoji_point_layout;
      LinearLayout emojiPointLayout = ViewBindings.findChildViewById(rootView, id);
      if (emojiPointLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is stored without a cast, so bind accepts any View whose tree holds both ids.
      return new ViewEmojiNormalBinding(rootView, emojiPointLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
