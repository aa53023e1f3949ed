/*
 * Maps the pop_level_up layout to its LinearLayout root and six children: three ImageViews and
 * three TextViews. Both inflate overloads end in bind, which resolves the ids in the order of the
 * fields. It returns a binding when all six are found and otherwise throws a NullPointerException
 * naming the first missing id.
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

public final class PopLevelUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved through R.id.icon_level_up, an id PopLevelUpWealthBinding also binds; each class
   * looks it up only under its own root.
   */
  @NonNull
  public final ImageView iconLevelUp;

  @NonNull
  public final TextView popLevelDescribe;

  @NonNull
  public final ImageView popLevelIcon;

  @NonNull
  public final TextView popLevelTitle;

  @NonNull
  public final TextView popLevelValue;

  @NonNull
  public final ImageView popTitleType;

  /**
   * Private; bind is the only caller, after all lookups succeed.
   */
  private PopLevelUpBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconLevelUp,
      @NonNull TextView popLevelDescribe, @NonNull ImageView popLevelIcon,
      @NonNull TextView popLevelTitle, @NonNull TextView popLevelValue,
      @NonNull ImageView popTitleType) {
    this.rootView = rootView;
    this.iconLevelUp = iconLevelUp;
    this.popLevelDescribe = popLevelDescribe;
    this.popLevelIcon = popLevelIcon;
    this.popLevelTitle = popLevelTitle;
    this.popLevelValue = popLevelValue;
    this.popTitleType = popTitleType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLevelUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params, so its layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLevelUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root. Attaching, when requested, happens via
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_level_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLevelUpBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by name.
    int id;
    // Each step sets id before the lookup. If pop_level_title is missing after icon_level_up,
    // pop_level_describe and pop_level_icon were found, pop_level_title is reported, and
    // pop_level_value and pop_title_type are not checked.
    missingId: {
      id = R.id.icon_level_up;
      ImageView iconLevelUp = ViewBindings.findChildViewById(rootView, id);
      if (iconLevelUp == null) {
        break missingId;
      }

      id = R.id.pop_level_describe;
      TextView popLevelDescribe = ViewBindings.findChildViewById(rootView, id);
      if (popLevelDescribe == null) {
        break missingId;
      }

      id = R.id.pop_level_icon;
      ImageView popLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (popLevelIcon == null) {
        break missingId;
      }

      id = R.id.pop_level_title;
      TextView popLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (popLevelTitle == null) {
        break missingId;
      }

      id = R.id.pop_level_value;
      TextView popLevelValue = ViewBindings.findChildViewById(rootView, id);
      if (popLevelValue == null) {
        break missingId;
      }

      id = R.id.pop_title_type;
      ImageView popTitleType = ViewBindings.findChildViewById(rootView, id);
      if (popTitleType == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new PopLevelUpBinding((LinearLayout) rootView, iconLevelUp, popLevelDescribe,
          popLevelIcon, popLevelTitle, popLevelValue, popTitleType);
    }
    // Only reached by a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
