/*
 * Binds the item_moment_translate_layout layout, whose root is a LinearLayout, to fields for a
 * MomentLinkTextView, a TextView, the root itself and a child LinearLayout. inflate produces the
 * tree and hands it to bind. bind resolves three children by id and throws NullPointerException
 * carrying the resource name of the first one that is absent. translateLayout is the only field
 * that is not looked up; it is taken from the root.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import moment.widget.MomentLinkTextView;

public final class ItemMomentTranslateLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MomentLinkTextView imageTextTranslate;

  @NonNull
  public final TextView imageTextTranslateVis;

  /**
   * This is the same object as rootView, so anything done through translateLayout or through
   * getRoot() acts on one view.
   */
  @NonNull
  public final LinearLayout translateLayout;

  @NonNull
  public final LinearLayout translateProgress;

  private ItemMomentTranslateLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MomentLinkTextView imageTextTranslate, @NonNull TextView imageTextTranslateVis,
      @NonNull LinearLayout translateLayout, @NonNull LinearLayout translateProgress) {
    this.rootView = rootView;
    this.imageTextTranslate = imageTextTranslate;
    this.imageTextTranslateVis = imageTextTranslateVis;
    this.translateLayout = translateLayout;
    this.translateProgress = translateProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentTranslateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentTranslateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the parent's layout params are used here; attaching happens on the next line when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_moment_translate_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentTranslateLayoutBinding bind(@NonNull View rootView) {
    // id records the lookup in progress; if image_text_translate_vis is missing, the break leaves
    // id at that value and the exception names it.
    int id;
    missingId: {
      id = R.id.image_text_translate;
      MomentLinkTextView imageTextTranslate = ViewBindings.findChildViewById(rootView, id);
      if (imageTextTranslate == null) {
        break missingId;
      }

      id = R.id.image_text_translate_vis;
      TextView imageTextTranslateVis = ViewBindings.findChildViewById(rootView, id);
      if (imageTextTranslateVis == null) {
        break missingId;
      }

      // The root layout itself is the translate layout
      LinearLayout translateLayout = (LinearLayout) rootView;

      // The root is cast before this lookup, so a root that is not a LinearLayout throws
      // ClassCastException before translate_progress is ever searched for.
      id = R.id.translate_progress;
      LinearLayout translateProgress = ViewBindings.findChildViewById(rootView, id);
      if (translateProgress == null) {
        break missingId;
      }

      return new ItemMomentTranslateLayoutBinding((LinearLayout) rootView, imageTextTranslate,
          imageTextTranslateVis, translateLayout, translateProgress);
    }
    // Reached only through a break, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
