/*
 * Binds the custom_moment_news_footer layout. inflate creates the RelativeLayout tree and passes
 * it to bind. bind requires a RelativeLayout footer_root and a TextView more below the root, and
 * throws a NullPointerException naming the first one that is missing.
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

public final class CustomMomentNewsFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id among the root's descendants, so it is not the rootView object, even though both
   * are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout footerRoot;

  @NonNull
  public final TextView more;

  private CustomMomentNewsFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout footerRoot, @NonNull TextView more) {
    this.rootView = rootView;
    this.footerRoot = footerRoot;
    this.more = more;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMomentNewsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMomentNewsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is left to the addView call below, so it
    // happens once and only on request.
    View root = inflater.inflate(R.layout.custom_moment_news_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMomentNewsFooterBinding bind(@NonNull View rootView) {
    int id;
    // If footer_root is absent, the break leaves id at footer_root and more is never looked up. If
    // only more is absent, the message names more.
    missingId: {
      id = R.id.footer_root;
      RelativeLayout footerRoot = ViewBindings.findChildViewById(rootView, id);
      if (footerRoot == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      return new CustomMomentNewsFooterBinding((RelativeLayout) rootView, footerRoot, more);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
