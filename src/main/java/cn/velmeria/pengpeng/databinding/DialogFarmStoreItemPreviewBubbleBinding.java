/*
 * Binds the dialog_farm_store_item_preview_bubble layout, exposing its background image, close
 * button and WebImageProxyView icon as typed fields. inflate builds the view tree and hands it to
 * bind, which resolves the three children in order and throws on the first absent one, so a
 * returned instance never holds a null field.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class DialogFarmStoreItemPreviewBubbleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgImage;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final WebImageProxyView iconBubble;

  private DialogFarmStoreItemPreviewBubbleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgImage, @NonNull AppCompatImageView closeBtn,
      @NonNull WebImageProxyView iconBubble) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.closeBtn = closeBtn;
    this.iconBubble = iconBubble;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFarmStoreItemPreviewBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFarmStoreItemPreviewBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_farm_store_item_preview_bubble, parent, false);
    if (attachToParent) {
      // Attachment is done here rather than by the inflater, so bind receives the layout's own
      // root rather than the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFarmStoreItemPreviewBubbleBinding bind(@NonNull View rootView) {
    int id;
    // A failed check breaks straight to the error path with id still set to the ID just looked up,
    // so the later lookups are skipped.
    missingId: {
      id = R.id.bgImage;
      AppCompatImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.icon_bubble;
      WebImageProxyView iconBubble = ViewBindings.findChildViewById(rootView, id);
      if (iconBubble == null) {
        break missingId;
      }

      return new DialogFarmStoreItemPreviewBubbleBinding((ConstraintLayout) rootView, bgImage,
          closeBtn, iconBubble);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message says
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
