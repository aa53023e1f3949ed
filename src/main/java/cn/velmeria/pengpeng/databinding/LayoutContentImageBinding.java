/*
 * Binds the views of layout_content_image directly inside a caller-supplied parent, not under a
 * root of its own. inflate adds the layout's content into parent and then binds against parent.
 * getRoot therefore returns the caller's container. The five children are looked up in a fixed
 * order, and the first missing one aborts with an exception.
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

public final class LayoutContentImageBinding implements ViewBinding {
  /**
   * Typed as plain View, not a specific layout class, because it is whatever container the views
   * were bound against, often the parent given to inflate.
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

  private LayoutContentImageBinding(@NonNull View rootView, @NonNull MomentLinkTextView imageText,
      @NonNull TextView imageTextMore, @NonNull MomentNineGridWraperGif imagesContainer,
      @NonNull LinearLayout momentContentLayout,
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
   * There is no parent-less or non-attaching overload, because this layout is only ever inflated
   * into an existing container.
   */
  @NonNull
  public static LayoutContentImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime check behind the @NonNull annotation, so a null parent fails at once with a clear
    // message instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent.
    inflater.inflate(R.layout.layout_content_image, parent);
    // The children now sit under parent, so parent is searched. The binding wraps parent itself,
    // and the caller keeps ownership of it.
    return bind(parent);
  }

  @NonNull
  public static LayoutContentImageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves id naming the view that was not
    // found. Later lookups are skipped.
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

      // No cast is needed, since the root is kept as a plain View; any container that holds the
      // five children can be bound.
      return new LayoutContentImageBinding(rootView, imageText, imageTextMore, imagesContainer,
          momentContentLayout, momentTranslateLayout);
    }
    // For example, if images_container is absent, id remains R.id.images_container, and its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
