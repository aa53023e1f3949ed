/*
 * Holds typed references to the views of the custom_moment_record_view layout: a RelativeLayout
 * root with a WebImageProxyView, two TextViews and an ImageView. Callers either inflate the layout
 * through an inflate overload, which ends in bind, or pass a root inflated elsewhere straight to
 * bind. bind looks up every required child once, and the final fields then never change.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class CustomMomentRecordViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebImageProxyView momentRecordImage;

  @NonNull
  public final TextView momentRecordPlayCount;

  @NonNull
  public final ImageView playOrStop;

  @NonNull
  public final TextView textTip;

  private CustomMomentRecordViewBinding(@NonNull RelativeLayout rootView,
      @NonNull WebImageProxyView momentRecordImage, @NonNull TextView momentRecordPlayCount,
      @NonNull ImageView playOrStop, @NonNull TextView textTip) {
    this.rootView = rootView;
    this.momentRecordImage = momentRecordImage;
    this.momentRecordPlayCount = momentRecordPlayCount;
    this.playOrStop = playOrStop;
    this.textTip = textTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMomentRecordViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from a container and comes back unattached,
    // so the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMomentRecordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build the root's LayoutParams
    // from parent without attaching it. Attaching is done separately below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.custom_moment_record_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMomentRecordViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so when a view is missing the block exits with id still
      // naming it. For example, a missing text_tip leaves id at R.id.text_tip.
      id = R.id.moment_record_image;
      WebImageProxyView momentRecordImage = ViewBindings.findChildViewById(rootView, id);
      if (momentRecordImage == null) {
        break missingId;
      }

      id = R.id.moment_record_play_count;
      TextView momentRecordPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (momentRecordPlayCount == null) {
        break missingId;
      }

      id = R.id.play_or_stop;
      ImageView playOrStop = ViewBindings.findChildViewById(rootView, id);
      if (playOrStop == null) {
        break missingId;
      }

      id = R.id.text_tip;
      TextView textTip = ViewBindings.findChildViewById(rootView, id);
      if (textTip == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new CustomMomentRecordViewBinding((RelativeLayout) rootView, momentRecordImage,
          momentRecordPlayCount, playOrStop, textTip);
    }
    // Only the first missing id is reported. getResourceName turns the int id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
