/*
 * Binds the custom_tab_view_v38 layout, whose views are inflated straight into a caller-supplied
 * parent rather than under a root of their own. inflate attaches them to parent and then binds
 * parent itself. bind resolves the indicator, red dot and text children by id and throws on the
 * first one missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.RedCompoundView;

public final class CustomTabViewV38Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View customTabIndicator;

  @NonNull
  public final RedCompoundView customTabRedDot;

  @NonNull
  public final TextView customTabText;

  private CustomTabViewV38Binding(@NonNull View rootView, @NonNull View customTabIndicator,
      @NonNull RedCompoundView customTabRedDot, @NonNull TextView customTabText) {
    this.rootView = rootView;
    this.customTabIndicator = customTabIndicator;
    this.customTabRedDot = customTabRedDot;
    this.customTabText = customTabText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabViewV38Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked despite the annotation because Java callers can still pass null, and the layout can
    // only be inflated into an existing parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, and bind then searches parent, so
    // getRoot returns the caller's own parent instead of a new view.
    inflater.inflate(R.layout.custom_tab_view_v38, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomTabViewV38Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.custom_tab_indicator;
      View customTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (customTabIndicator == null) {
        break missingId;
      }

      id = R.id.custom_tab_red_dot;
      RedCompoundView customTabRedDot = ViewBindings.findChildViewById(rootView, id);
      if (customTabRedDot == null) {
        break missingId;
      }

      id = R.id.custom_tab_text;
      TextView customTabText = ViewBindings.findChildViewById(rootView, id);
      if (customTabText == null) {
        break missingId;
      }

      // No cast is applied, so any View type is accepted as the root.
      return new CustomTabViewV38Binding(rootView, customTabIndicator, customTabRedDot,
          customTabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
