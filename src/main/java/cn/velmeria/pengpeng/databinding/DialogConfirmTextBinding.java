/*
 * Binds a confirm-text dialog: a scrollable area holding content text, plus a confirm button, all
 * under a FrameLayout root. inflate builds the tree and defers to bind, which checks the three ids
 * in order. bind either returns a complete holder or throws naming the first absent id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

public final class DialogConfirmTextBinding implements ViewBinding {
  /**
   * The root must be a FrameLayout. Any other type makes the cast in bind throw
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RTextView confirmTv;

  /**
   * Found by its own id like the text inside it. bind does not check that contentTv sits within
   * this ScrollView.
   */
  @NonNull
  public final ScrollView contentLayout;

  @NonNull
  public final AppCompatTextView contentTv;

  private DialogConfirmTextBinding(@NonNull FrameLayout rootView, @NonNull RTextView confirmTv,
      @NonNull ScrollView contentLayout, @NonNull AppCompatTextView contentTv) {
    this.rootView = rootView;
    this.confirmTv = confirmTv;
    this.contentLayout = contentLayout;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Attachment happens below, and only when asked for.
    View root = inflater.inflate(R.layout.dialog_confirm_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmTextBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so on a break it names the view that was not found.
    // confirmTv is checked first.
    missingId: {
      id = R.id.confirmTv;
      RTextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contentTv;
      AppCompatTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      return new DialogConfirmTextBinding((FrameLayout) rootView, confirmTv, contentLayout,
          contentTv);
    }
    // Converts the failing id, for example contentTv, to its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
