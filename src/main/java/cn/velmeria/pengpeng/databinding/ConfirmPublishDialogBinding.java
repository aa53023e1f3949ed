/*
 * Binds the confirm_publish_dialog layout: inflate produces its RelativeLayout root and hands it
 * to bind. bind looks up four required children and wraps them with the root in one immutable
 * object, or throws, naming the first ID it could not find.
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

public final class ConfirmPublishDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView confirmPublish;

  @NonNull
  public final ImageView ivConfirmClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvIcon;

  private ConfirmPublishDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView confirmPublish, @NonNull ImageView ivConfirmClose,
      @NonNull TextView tvContent, @NonNull TextView tvIcon) {
    this.rootView = rootView;
    this.confirmPublish = confirmPublish;
    this.ivConfirmClose = ivConfirmClose;
    this.tvContent = tvContent;
    this.tvIcon = tvIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmPublishDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmPublishDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately below, and that
    // step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.confirm_publish_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmPublishDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and any null jumps past the return to the throw while id still
    // holds the failed lookup; for example, if only tv_content is missing, confirm_publish and
    // iv_confirm_close are found first, then the error names tv_content.
    missingId: {
      id = R.id.confirm_publish;
      TextView confirmPublish = ViewBindings.findChildViewById(rootView, id);
      if (confirmPublish == null) {
        break missingId;
      }

      id = R.id.iv_confirm_close;
      ImageView ivConfirmClose = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_icon;
      TextView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root type throws ClassCastException.
      return new ConfirmPublishDialogBinding((RelativeLayout) rootView, confirmPublish,
          ivConfirmClose, tvContent, tvIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
