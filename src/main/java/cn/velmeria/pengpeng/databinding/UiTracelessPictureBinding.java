/*
 * Binds the ui_traceless_picture layout: two buttons, an image, a nested RelativeLayout and two
 * text views, all under a RelativeLayout root. inflate creates the tree and delegates to bind.
 * bind requires every one of the six ids to resolve before it builds the immutable holder and
 * otherwise throws, naming the first id it could not find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiTracelessPictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final ImageView imgPicture;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView tipSetDuration;

  private UiTracelessPictureBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonOk, @NonNull ImageView imgPicture,
      @NonNull RelativeLayout layoutBottom, @NonNull TextView textDuration,
      @NonNull TextView tipSetDuration) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.imgPicture = imgPicture;
    this.layoutBottom = layoutBottom;
    this.textDuration = textDuration;
    this.tipSetDuration = tipSetDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiTracelessPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiTracelessPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only to derive layout params; attachToParent true with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.ui_traceless_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiTracelessPictureBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in the order the fields are declared, and any null jumps past the return. If
    // both buttons are found but img_picture is absent, id still holds R.id.img_picture, and that
    // name ends up in the exception.
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.img_picture;
      ImageView imgPicture = ViewBindings.findChildViewById(rootView, id);
      if (imgPicture == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      // The nested RelativeLayout is found by id like any leaf view; its own children are not
      // captured unless they are listed here.
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.text_duration;
      TextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.tip_set_duration;
      TextView tipSetDuration = ViewBindings.findChildViewById(rootView, id);
      if (tipSetDuration == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is handed a view that is not a
      // RelativeLayout.
      return new UiTracelessPictureBinding((RelativeLayout) rootView, buttonCancel, buttonOk,
          imgPicture, layoutBottom, textDuration, tipSetDuration);
    }
    // Runs only after a break, so id always names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
