/*
 * Binds the horse-selection item layout to five typed child views: a horse image, a number image,
 * a selected marker, a circular avatar and an RTextView. Inflation and binding both end in bind,
 * which checks each id in turn and either returns a fully populated instance with a
 * ConstraintLayout root or throws, naming the first absent view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class ItemHorseSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView ivHorse;

  @NonNull
  public final ImageView ivHorseNumber;

  @NonNull
  public final ImageView ivHorseSelected;

  @NonNull
  public final CircleWebImageProxyView ivUserAvatar;

  @NonNull
  public final RTextView tvHorseGo;

  private ItemHorseSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView ivHorse, @NonNull ImageView ivHorseNumber,
      @NonNull ImageView ivHorseSelected, @NonNull CircleWebImageProxyView ivUserAvatar,
      @NonNull RTextView tvHorseGo) {
    this.rootView = rootView;
    this.ivHorse = ivHorse;
    this.ivHorseNumber = ivHorseNumber;
    this.ivHorseSelected = ivHorseSelected;
    this.ivUserAvatar = ivUserAvatar;
    this.tvHorseGo = tvHorseGo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorseSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which leaves the root without LayoutParams
    // taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorseSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams; attaching is done by hand so the bound root is
    // always the item view, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_horse_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorseSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the first miss breaks out; e.g. if iv_horse_selected is
    // absent, iv_horse and ivHorseNumber were found, the later lookups are skipped, and the
    // message names iv_horse_selected.
    missingId: {
      id = R.id.iv_horse;
      WebImageProxyView ivHorse = ViewBindings.findChildViewById(rootView, id);
      if (ivHorse == null) {
        break missingId;
      }

      id = R.id.ivHorseNumber;
      ImageView ivHorseNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivHorseNumber == null) {
        break missingId;
      }

      id = R.id.iv_horse_selected;
      ImageView ivHorseSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivHorseSelected == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      CircleWebImageProxyView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_horse_go;
      RTextView tvHorseGo = ViewBindings.findChildViewById(rootView, id);
      if (tvHorseGo == null) {
        break missingId;
      }

      // The cast is reached only after all five lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ItemHorseSelectBinding((ConstraintLayout) rootView, ivHorse, ivHorseNumber,
          ivHorseSelected, ivUserAvatar, tvHorseGo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
