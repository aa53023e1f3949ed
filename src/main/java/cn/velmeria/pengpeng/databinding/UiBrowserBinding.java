/*
 * Turns the ui_browser layout into a set of typed view fields. Both inflate overloads build the
 * tree from R.layout.ui_browser and pass its root to bind. bind looks up seventeen child views by
 * id in a fixed order, casts the root to RelativeLayout and hands everything to the private
 * constructor. The first id that is not found stops the search and is reported by resource name in
 * a NullPointerException. Every field is assigned once in the constructor, so a binding always
 * refers to the one tree it was built from.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiBrowserBinding implements ViewBinding {
  /**
   * The top view of the inflated tree, returned by getRoot. bind passes the same cast root for
   * v5CommonHeader, so both fields hold one object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView browerClose;

  @NonNull
  public final WebView browser;

  @NonNull
  public final ImageView browserConfigLeft;

  @NonNull
  public final LinearLayout browserConfigLinkContainer;

  @NonNull
  public final HorizontalScrollView browserConfigLinkScroll;

  @NonNull
  public final ImageView browserConfigRight;

  @NonNull
  public final ImageButton browserHeaderReturn;

  @NonNull
  public final TextView browserHeaderReturnTitle;

  @NonNull
  public final TextView browserHeaderRightText;

  @NonNull
  public final ProgressBar browserProgerbar;

  @NonNull
  public final RelativeLayout controlBrowser;

  @NonNull
  public final ImageView controlLeft;

  @NonNull
  public final ImageView controlRefresh;

  @NonNull
  public final ImageView controlRight;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final ConstraintLayout layoutBrowerHeader;

  @NonNull
  public final TextView tvOpenWechat;

  /**
   * This view is not found by id. bind assigns the root view itself here, so v5CommonHeader ==
   * getRoot() for every instance.
   */
  @NonNull
  public final RelativeLayout v5CommonHeader;

  /**
   * Private, so instances can only come from bind, which has already checked every view for null.
   * The constructor does no checking of its own.
   */
  private UiBrowserBinding(@NonNull RelativeLayout rootView, @NonNull ImageView browerClose,
      @NonNull WebView browser, @NonNull ImageView browserConfigLeft,
      @NonNull LinearLayout browserConfigLinkContainer,
      @NonNull HorizontalScrollView browserConfigLinkScroll,
      @NonNull ImageView browserConfigRight, @NonNull ImageButton browserHeaderReturn,
      @NonNull TextView browserHeaderReturnTitle, @NonNull TextView browserHeaderRightText,
      @NonNull ProgressBar browserProgerbar, @NonNull RelativeLayout controlBrowser,
      @NonNull ImageView controlLeft, @NonNull ImageView controlRefresh,
      @NonNull ImageView controlRight, @NonNull FrameLayout flBottom,
      @NonNull ConstraintLayout layoutBrowerHeader, @NonNull TextView tvOpenWechat,
      @NonNull RelativeLayout v5CommonHeader) {
    this.rootView = rootView;
    this.browerClose = browerClose;
    this.browser = browser;
    this.browserConfigLeft = browserConfigLeft;
    this.browserConfigLinkContainer = browserConfigLinkContainer;
    this.browserConfigLinkScroll = browserConfigLinkScroll;
    this.browserConfigRight = browserConfigRight;
    this.browserHeaderReturn = browserHeaderReturn;
    this.browserHeaderReturnTitle = browserHeaderReturnTitle;
    this.browserHeaderRightText = browserHeaderRightText;
    this.browserProgerbar = browserProgerbar;
    this.controlBrowser = controlBrowser;
    this.controlLeft = controlLeft;
    this.controlRefresh = controlRefresh;
    this.controlRight = controlRight;
    this.flBottom = flBottom;
    this.layoutBrowerHeader = layoutBrowerHeader;
    this.tvOpenWechat = tvOpenWechat;
    this.v5CommonHeader = v5CommonHeader;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, so callers can use
   * RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_ attributes get no container to produce
   * LayoutParams from. The returned root is detached, and the caller must add getRoot() to a
   * window or container.
   */
  @NonNull
  public static UiBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly.
   * When it is false, parent may be null and is only consulted for layout params.
   */
  @NonNull
  public static UiBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached: with true, LayoutInflater returns the parent rather than the new
    // root, and bind needs the root. Passing parent still lets the root's layout attributes become
    // matching LayoutParams.
    View root = inflater.inflate(R.layout.ui_browser, parent, false);
    if (attachToParent) {
      // Adding the view after inflation attaches it just as inflating attached would, while
      // keeping the inflated root for bind.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree, not only one from inflate. rootView must be a RelativeLayout that
   * contains all seventeen ids, or bind throws. A root of the wrong type fails at the cast with
   * ClassCastException, but only after every lookup has succeeded.
   */
  @NonNull
  public static UiBrowserBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // The success path returns from inside this block, so the code after the block runs only when
    // a break was taken.
    missingId: {
      // The order matters for the error message: if both brower_close and browser were missing,
      // only brower_close is named, because the first failure ends the search.
      id = R.id.brower_close;
      ImageView browerClose = ViewBindings.findChildViewById(rootView, id);
      if (browerClose == null) {
        break missingId;
      }

      id = R.id.browser;
      // findChildViewById is generic, so its result is cast to the target variable's type. A view
      // with this id but an unrelated class fails here with ClassCastException instead of yielding
      // null.
      WebView browser = ViewBindings.findChildViewById(rootView, id);
      if (browser == null) {
        break missingId;
      }

      id = R.id.browser_config_left;
      ImageView browserConfigLeft = ViewBindings.findChildViewById(rootView, id);
      if (browserConfigLeft == null) {
        break missingId;
      }

      id = R.id.browser_config_link_container;
      LinearLayout browserConfigLinkContainer = ViewBindings.findChildViewById(rootView, id);
      if (browserConfigLinkContainer == null) {
        break missingId;
      }

      id = R.id.browser_config_link_scroll;
      HorizontalScrollView browserConfigLinkScroll = ViewBindings.findChildViewById(rootView, id);
      if (browserConfigLinkScroll == null) {
        break missingId;
      }

      id = R.id.browser_config_right;
      ImageView browserConfigRight = ViewBindings.findChildViewById(rootView, id);
      if (browserConfigRight == null) {
        break missingId;
      }

      id = R.id.browser_header_return;
      ImageButton browserHeaderReturn = ViewBindings.findChildViewById(rootView, id);
      if (browserHeaderReturn == null) {
        break missingId;
      }

      id = R.id.browser_header_return_title;
      TextView browserHeaderReturnTitle = ViewBindings.findChildViewById(rootView, id);
      if (browserHeaderReturnTitle == null) {
        break missingId;
      }

      id = R.id.browser_header_right_text;
      TextView browserHeaderRightText = ViewBindings.findChildViewById(rootView, id);
      if (browserHeaderRightText == null) {
        break missingId;
      }

      id = R.id.browser_progerbar;
      ProgressBar browserProgerbar = ViewBindings.findChildViewById(rootView, id);
      if (browserProgerbar == null) {
        break missingId;
      }

      id = R.id.control_browser;
      RelativeLayout controlBrowser = ViewBindings.findChildViewById(rootView, id);
      if (controlBrowser == null) {
        break missingId;
      }

      id = R.id.control_left;
      ImageView controlLeft = ViewBindings.findChildViewById(rootView, id);
      if (controlLeft == null) {
        break missingId;
      }

      id = R.id.control_refresh;
      ImageView controlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (controlRefresh == null) {
        break missingId;
      }

      id = R.id.control_right;
      ImageView controlRight = ViewBindings.findChildViewById(rootView, id);
      if (controlRight == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.layout_brower_header;
      ConstraintLayout layoutBrowerHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutBrowerHeader == null) {
        break missingId;
      }

      id = R.id.tv_open_wechat;
      TextView tvOpenWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenWechat == null) {
        break missingId;
      }

      // No null check is needed because rootView is declared non-null. A root of another type
      // fails this cast with ClassCastException.
      RelativeLayout v5CommonHeader = (RelativeLayout) rootView;

      // The arguments must follow the constructor's parameter order exactly. Several neighbouring
      // parameters share a type, so a swap would still compile but bind the wrong views.
      return new UiBrowserBinding((RelativeLayout) rootView, browerClose, browser,
          browserConfigLeft, browserConfigLinkContainer, browserConfigLinkScroll,
          browserConfigRight, browserHeaderReturn, browserHeaderReturnTitle, browserHeaderRightText,
          browserProgerbar, controlBrowser, controlLeft, controlRefresh, controlRight, flBottom,
          layoutBrowerHeader, tvOpenWechat, v5CommonHeader);
    }
    // getResourceName gives the full package:type/entry form. For example, a missing
    // browser_progerbar produces a message ending in id/browser_progerbar.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate need no throws clause or
    // catch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
