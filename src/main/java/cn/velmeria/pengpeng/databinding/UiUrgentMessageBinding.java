/*
 * Binds layout ui_urgent_message, whose root is a LinearLayout, to an ImageView and two TextViews
 * held in the fields image, ok and text. Both inflate overloads follow one path: they inflate the
 * layout detached, add it to the parent if asked, then call bind. bind looks up the three IDs in
 * order and throws on the first one that is absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiUrgentMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Declared as TextView, so the view under this ID must be a TextView or a subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView text;

  private UiUrgentMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView ok, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.ok = ok;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiUrgentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiUrgentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the call returns the layout root that bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.ui_urgent_message, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiUrgentMessageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its ID can be reported.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // All three lookups succeeded by this point; the cast still requires the root to be a
      // LinearLayout.
      return new UiUrgentMessageBinding((LinearLayout) rootView, image, ok, text);
    }
    // id still holds the ID of the lookup that returned null, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
