/*
 * Wraps the view_latest_pictures layout in a typed holder. inflate builds the view tree and hands
 * it to bind, which finds the image view by id, casts the root to LinearLayout and stores both in
 * final public fields. The root is exposed twice, through getRoot and as popLatestPictureLayout,
 * so both refer to one object. A failed lookup ends in a NullPointerException naming the missing
 * resource.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ViewLatestPicturesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView popLatestImg;

  /**
   * Same instance as rootView; bind assigns the root to both fields.
   */
  @NonNull
  public final LinearLayout popLatestPictureLayout;

  private ViewLatestPicturesBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView popLatestImg, @NonNull LinearLayout popLatestPictureLayout) {
    this.rootView = rootView;
    this.popLatestImg = popLatestImg;
    this.popLatestPictureLayout = popLatestPictureLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLatestPicturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLatestPicturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout parameters; the
    // explicit addView below attaches, and with attachToParent true a null parent cannot be used.
    View root = inflater.inflate(R.layout.view_latest_pictures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLatestPicturesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error path, with id still
    // holding the resource that was not found.
    missingId: {
      id = R.id.pop_latest_img;
      SimpleDraweeView popLatestImg = ViewBindings.findChildViewById(rootView, id);
      if (popLatestImg == null) {
        break missingId;
      }

      // No lookup is needed because this is the root itself; a root that is not a LinearLayout
      // fails here with ClassCastException instead.
      LinearLayout popLatestPictureLayout = (LinearLayout) rootView;

      return new ViewLatestPicturesBinding((LinearLayout) rootView, popLatestImg,
          popLatestPictureLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
