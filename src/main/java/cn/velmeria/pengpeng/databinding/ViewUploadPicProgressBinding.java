/*
 * Inflates the upload progress layout straight into a caller's container and binds its one text
 * view, using the container itself as the root.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ViewUploadPicProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView uploadPicTextView;

  private ViewUploadPicProgressBinding(@NonNull View rootView,
      @NonNull TextView uploadPicTextView) {
    this.rootView = rootView;
    this.uploadPicTextView = uploadPicTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUploadPicProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at run time, so this explicit check turns a null parent into a
    // NullPointerException named parent before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, which is why parent, not the
    // inflated result, is handed to bind as the root.
    inflater.inflate(R.layout.view_upload_pic_progress, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewUploadPicProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.upload_pic_text_view;
      TextView uploadPicTextView = ViewBindings.findChildViewById(rootView, id);
      if (uploadPicTextView == null) {
        break missingId;
      }

      return new ViewUploadPicProgressBinding(rootView, uploadPicTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
