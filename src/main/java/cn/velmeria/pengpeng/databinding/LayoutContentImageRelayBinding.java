/*
 * Binds the five content views of layout_content_image_relay, using the same field ids as the
 * image-content binding, into a caller-supplied container. inflate attaches the layout's content
 * to parent and then calls bind on parent. The binding and getRoot therefore both refer to the
 * caller's container. bind checks the children in a fixed order and throws on the first one
 * missing.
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

import moment.widget.MomentLinkTextView;
import moment.widget.MomentNineGridWraperGif;
import moment.widget.MomentTranslateLayout;

public final class LayoutContentImageRelayBinding implements ViewBinding {
  /**
   * Whatever view bind was given, with no narrower type; after inflate it is the parent passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MomentLinkTextView imageText;

  @NonNull
  public final TextView imageTextMore;

  @NonNull
  public final MomentNineGridWraperGif imagesContainer;

  @NonNull
  public final LinearLayout momentContentLayout;

  @NonNull
  public final MomentTranslateLayout momentTranslateLayout;

  private LayoutContentImageRelayBinding(@NonNull View rootView,
      @NonNull MomentLinkTextView imageText, @NonNull TextView imageTextMore,
      @NonNull MomentNineGridWraperGif imagesContainer, @NonNull LinearLayout momentContentLayout,
      @NonNull MomentTranslateLayout momentTranslateLayout) {
    this.rootView = rootView;
    this.imageText = imageText;
    this.imageTextMore = imageTextMore;
    this.imagesContainer = imagesContainer;
    this.momentContentLayout = momentContentLayout;
    this.momentTranslateLayout = momentTranslateLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only an attaching form exists; the layout's content always goes straight into parent.
   */
  @NonNull
  public static LayoutContentImageRelayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with a named NullPointerException, because the @NonNull annotation alone does
    // not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Without a third argument, inflate attaches to parent whenever parent is non-null, so the
    // content becomes parent's children.
    inflater.inflate(R.layout.layout_content_image_relay, parent);
    // The binding is built over parent, not over a separately returned view, because the children
    // were added to it.
    return bind(parent);
  }

  @NonNull
  public static LayoutContentImageRelayBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on a break it identifies the missing child; the
    // message always names the first absent id in this order.
    missingId: {
      id = R.id.image_text;
      MomentLinkTextView imageText = ViewBindings.findChildViewById(rootView, id);
      if (imageText == null) {
        break missingId;
      }

      id = R.id.image_text_more;
      TextView imageTextMore = ViewBindings.findChildViewById(rootView, id);
      if (imageTextMore == null) {
        break missingId;
      }

      id = R.id.images_container;
      MomentNineGridWraperGif imagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (imagesContainer == null) {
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

      // Reached only after all five lookups succeeded. rootView is stored without a cast, so no
      // layout class is required of the root.
      return new LayoutContentImageRelayBinding(rootView, imageText, imageTextMore, imagesContainer,
          momentContentLayout, momentTranslateLayout);
    }
    // For example, if moment_translate_layout is absent, id is still R.id.moment_translate_layout
    // when getResourceName builds the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
