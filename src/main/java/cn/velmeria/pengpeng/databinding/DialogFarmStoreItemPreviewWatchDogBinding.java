/*
 * Binds the dialog_farm_store_item_preview_watch_dog layout, exposing its background, close
 * button, description text and watch-dog icon as typed, non-null fields. Both inflate overloads
 * end in bind, which finds each child once in a fixed order and throws naming the first one it
 * cannot find. Instances come only from bind, so each one holds every view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogFarmStoreItemPreviewWatchDogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgImage;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatImageView iconWatchDog;

  private DialogFarmStoreItemPreviewWatchDogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgImage, @NonNull AppCompatImageView closeBtn,
      @NonNull AppCompatTextView description, @NonNull AppCompatImageView iconWatchDog) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.closeBtn = closeBtn;
    this.description = description;
    this.iconWatchDog = iconWatchDog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFarmStoreItemPreviewWatchDogBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root is built without parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFarmStoreItemPreviewWatchDogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater while passing false resolves the root's layout params without
    // attaching it. The explicit addView below does the attaching only on request.
    View root = inflater.inflate(R.layout.dialog_farm_store_item_preview_watch_dog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFarmStoreItemPreviewWatchDogBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so when a check fails it still holds that search's ID.
    // For example, a missing icon_watch_dog leaves id = R.id.icon_watch_dog after three successes.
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

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon_watch_dog;
      AppCompatImageView iconWatchDog = ViewBindings.findChildViewById(rootView, id);
      if (iconWatchDog == null) {
        break missingId;
      }

      // All four children were found. The root must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new DialogFarmStoreItemPreviewWatchDogBinding((ConstraintLayout) rootView, bgImage,
          closeBtn, description, iconWatchDog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
