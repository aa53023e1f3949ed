/*
 * Exposes the text, frame, deleted-notice and translate views of a layout as typed fields. inflate
 * attaches the layout to the caller's parent and binds that parent. bind can also wrap any view
 * whose subtree holds the four ids. The instance is built only when all four lookups succeed; the
 * first miss ends the search and raises an exception naming that id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import moment.widget.MomentLinkTextView;
import moment.widget.MomentTranslateLayout;

public final class LayoutContentRelayBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, so getRoot does not return a fresh view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MomentLinkTextView content;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView deletedTip;

  @NonNull
  public final MomentTranslateLayout momentTranslateLayout;

  private LayoutContentRelayBinding(@NonNull View rootView, @NonNull MomentLinkTextView content,
      @NonNull FrameLayout contentLayout, @NonNull TextView deletedTip,
      @NonNull MomentTranslateLayout momentTranslateLayout) {
    this.rootView = rootView;
    this.content = content;
    this.contentLayout = contentLayout;
    this.deletedTip = deletedTip;
    this.momentTranslateLayout = momentTranslateLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContentRelayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent would let inflate return a detached tree that bind could never reach, so the
    // call stops here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching straight into parent is why bind receives parent rather than the inflated result.
    inflater.inflate(R.layout.layout_content_relay, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutContentRelayBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each step stores the id before it searches, so a missing deleted_tip, for example, leaves id
    // equal to R.id.deleted_tip when the block is left.
    missingId: {
      id = R.id.content;
      MomentLinkTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.deleted_tip;
      TextView deletedTip = ViewBindings.findChildViewById(rootView, id);
      if (deletedTip == null) {
        break missingId;
      }

      id = R.id.moment_translate_layout;
      MomentTranslateLayout momentTranslateLayout = ViewBindings.findChildViewById(rootView, id);
      if (momentTranslateLayout == null) {
        break missingId;
      }

      // Reached only with all four views non-null, which keeps every public field non-null for
      // callers.
      return new LayoutContentRelayBinding(rootView, content, contentLayout, deletedTip,
          momentTranslateLayout);
    }
    // getResourceName gives a name of the form package:id/entry, so a missing content_layout
    // produces "Missing required view with ID: <package>:id/content_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
