/*
 * Binds a view tree whose root is an RConstraintLayout and exposes five descendants: one web
 * image, one plain image and three text views. Both inflate overloads hand the inflated root to
 * bind. bind resolves each id in field order and constructs the binding only once all five are
 * found. On the first missing id it stops and throws a NullPointerException carrying that id's
 * resource name, so every field of a built instance is non-null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RConstraintLayout;

import image.view.WebImageProxyView;

public final class ViewMessageQuoteLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete type; bind casts the root to RConstraintLayout, so any
   * other root class fails there.
   */
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView ivImage;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvRevoke;

  @NonNull
  public final TextView tvVoice;

  private ViewMessageQuoteLayoutBinding(@NonNull RConstraintLayout rootView,
      @NonNull WebImageProxyView ivImage, @NonNull ImageView ivPlay, @NonNull TextView tvContent,
      @NonNull TextView tvRevoke, @NonNull TextView tvVoice) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivPlay = ivPlay;
    this.tvContent = tvContent;
    this.tvRevoke = tvRevoke;
    this.tvVoice = tvVoice;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessageQuoteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageQuoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only provides layout params; the add is done by the branch below, so
    // attachToParent true needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_message_quote_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageQuoteLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Checked first; if ivImage and tvVoice were both absent, only ivImage's id would appear in
      // the exception.
      id = R.id.ivImage;
      WebImageProxyView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // A view found earlier does not help here: a missing tvRevoke still ends bind through the
      // break with id set to tvRevoke.
      id = R.id.tvRevoke;
      TextView tvRevoke = ViewBindings.findChildViewById(rootView, id);
      if (tvRevoke == null) {
        break missingId;
      }

      id = R.id.tvVoice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      // Reached only after all five lookups pass; the RConstraintLayout cast throws
      // ClassCastException for any other root type.
      return new ViewMessageQuoteLayoutBinding((RConstraintLayout) rootView, ivImage, ivPlay,
          tvContent, tvRevoke, tvVoice);
    }
    // Reached only by a break; the message is the fixed prefix followed by the package:type/entry
    // name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
