/*
 * Adds the item_moment_content_relay_share_link layout's views to a caller-supplied container and
 * keeps typed references to its image, text, translation and content views. inflate attaches the
 * layout directly to parent and then binds parent itself, so getRoot returns the caller's
 * ViewGroup rather than a view created here. bind resolves each id under its root in a fixed order
 * and throws a NullPointerException naming the first id it cannot find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import moment.widget.MomentLinkTextView;
import moment.widget.MomentTranslateLayout;

public final class ItemMomentContentRelayShareLinkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final WebImageProxyView image;

  @NonNull
  public final TextView imageTextMore;

  @NonNull
  public final LinearLayout momentContentLayout;

  @NonNull
  public final MomentTranslateLayout momentTranslateLayout;

  @NonNull
  public final MomentLinkTextView text;

  @NonNull
  public final MomentLinkTextView tvContent;

  private ItemMomentContentRelayShareLinkBinding(@NonNull View rootView,
      @NonNull WebImageProxyView image, @NonNull TextView imageTextMore,
      @NonNull LinearLayout momentContentLayout,
      @NonNull MomentTranslateLayout momentTranslateLayout, @NonNull MomentLinkTextView text,
      @NonNull MomentLinkTextView tvContent) {
    this.rootView = rootView;
    this.image = image;
    this.imageTextMore = imageTextMore;
    this.momentContentLayout = momentContentLayout;
    this.momentTranslateLayout = momentTranslateLayout;
    this.text = text;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parent-free overload: the inflated views have nowhere to go but parent.
   */
  @NonNull
  public static ItemMomentContentRelayShareLinkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime check on top of @NonNull, which is not enforced; the message is only the parameter
    // name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so calling this twice on one parent adds the
    // layout's views a second time.
    inflater.inflate(R.layout.item_moment_content_relay_share_link, parent);
    // Binds parent rather than the inflate result, so lookups search all of parent's children,
    // including any it held beforehand.
    return bind(parent);
  }

  @NonNull
  public static ItemMomentContentRelayShareLinkBinding bind(@NonNull View rootView) {
    // Set before every lookup, so on break it still names the view that was missing.
    int id;
    missingId: {
      id = R.id.image;
      WebImageProxyView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_text_more;
      TextView imageTextMore = ViewBindings.findChildViewById(rootView, id);
      if (imageTextMore == null) {
        break missingId;
      }

      id = R.id.moment_content_layout;
      LinearLayout momentContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (momentContentLayout == null) {
        break missingId;
      }

      id = R.id.moment_translate_layout;
      MomentTranslateLayout momentTranslateLayout = ViewBindings.findChildViewById(rootView, id);
      if (momentTranslateLayout == null) {
        break missingId;
      }

      id = R.id.text;
      MomentLinkTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_content;
      MomentLinkTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemMomentContentRelayShareLinkBinding(rootView, image, imageTextMore,
          momentContentLayout, momentTranslateLayout, text, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
