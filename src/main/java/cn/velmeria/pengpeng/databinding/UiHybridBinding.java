/*
 * Binds the ui_hybrid layout, rooted in a RelativeLayout, to typed fields for a WebView, return
 * and share controls, a title, a progress bar and a FrameLayout header. inflate creates the view
 * tree and passes it to bind. bind looks up all six views by ID in order and throws a
 * NullPointerException naming the first one not found, so every field of a returned binding is
 * non-null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiHybridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView browser;

  @NonNull
  public final ImageButton browserHeaderReturn;

  @NonNull
  public final TextView browserShareTo;

  @NonNull
  public final TextView browserTitle;

  @NonNull
  public final ProgressBar loadingProgressbar;

  /**
   * Found by ID under the root like the other fields, not the root itself, and it must be a
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout v5CommonHeader;

  private UiHybridBinding(@NonNull RelativeLayout rootView, @NonNull WebView browser,
      @NonNull ImageButton browserHeaderReturn, @NonNull TextView browserShareTo,
      @NonNull TextView browserTitle, @NonNull ProgressBar loadingProgressbar,
      @NonNull FrameLayout v5CommonHeader) {
    this.rootView = rootView;
    this.browser = browser;
    this.browserHeaderReturn = browserHeaderReturn;
    this.browserShareTo = browserShareTo;
    this.browserTitle = browserTitle;
    this.loadingProgressbar = loadingProgressbar;
    this.v5CommonHeader = v5CommonHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiHybridBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is returned detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiHybridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached below only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_hybrid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiHybridBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks to the throw with id still set to the failed lookup. For example, if
    // browser and browser_header_return exist but browser_share_to does not, the message names
    // browser_share_to.
    missingId: {
      id = R.id.browser;
      // The WebView type is checked by an implicit cast on assignment, so a different view type
      // under this ID throws ClassCastException instead of taking the null path.
      WebView browser = ViewBindings.findChildViewById(rootView, id);
      if (browser == null) {
        break missingId;
      }

      id = R.id.browser_header_return;
      ImageButton browserHeaderReturn = ViewBindings.findChildViewById(rootView, id);
      if (browserHeaderReturn == null) {
        break missingId;
      }

      id = R.id.browser_share_to;
      TextView browserShareTo = ViewBindings.findChildViewById(rootView, id);
      if (browserShareTo == null) {
        break missingId;
      }

      id = R.id.browser_title;
      TextView browserTitle = ViewBindings.findChildViewById(rootView, id);
      if (browserTitle == null) {
        break missingId;
      }

      id = R.id.loading_progressbar;
      ProgressBar loadingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressbar == null) {
        break missingId;
      }

      id = R.id.v5_common_header;
      FrameLayout v5CommonHeader = ViewBindings.findChildViewById(rootView, id);
      if (v5CommonHeader == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout, or the cast throws ClassCastException.
      return new UiHybridBinding((RelativeLayout) rootView, browser, browserHeaderReturn,
          browserShareTo, browserTitle, loadingProgressbar, v5CommonHeader);
    }
    // Turns the failed integer ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
