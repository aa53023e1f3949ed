/*
 * Wraps the inflated welcome widget layout and exposes its three text views, the middle one an
 * RTextView. inflate builds the view tree from the layout resource and hands the root to bind.
 * bind can also wrap a root inflated elsewhere, as long as it is a RelativeLayout containing all
 * three ids. A missing child stops construction with a NullPointerException naming its id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

public final class WidgetRandomMatchWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvRandomMatchWelcomeDesc;

  @NonNull
  public final RTextView tvRandomMatchWelcomeDetail;

  @NonNull
  public final TextView tvRandomMatchWelcomeTitle;

  private WidgetRandomMatchWelcomeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvRandomMatchWelcomeDesc, @NonNull RTextView tvRandomMatchWelcomeDetail,
      @NonNull TextView tvRandomMatchWelcomeTitle) {
    this.rootView = rootView;
    this.tvRandomMatchWelcomeDesc = tvRandomMatchWelcomeDesc;
    this.tvRandomMatchWelcomeDetail = tvRandomMatchWelcomeDetail;
    this.tvRandomMatchWelcomeTitle = tvRandomMatchWelcomeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRandomMatchWelcomeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRandomMatchWelcomeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, so inflate returns the layout's own
    // root rather than the parent, which is what bind needs. The root is added to the parent
    // separately afterwards.
    View root = inflater.inflate(R.layout.widget_random_match_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRandomMatchWelcomeBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with that view's id for the error below.
    int id;
    missingId: {
      // Checks go desc, detail, title. With detail and title both absent, the error names
      // tvRandomMatchWelcomeDetail, because id is overwritten only before each lookup.
      id = R.id.tvRandomMatchWelcomeDesc;
      TextView tvRandomMatchWelcomeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomMatchWelcomeDesc == null) {
        break missingId;
      }

      id = R.id.tvRandomMatchWelcomeDetail;
      RTextView tvRandomMatchWelcomeDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomMatchWelcomeDetail == null) {
        break missingId;
      }

      id = R.id.tvRandomMatchWelcomeTitle;
      TextView tvRandomMatchWelcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomMatchWelcomeTitle == null) {
        break missingId;
      }

      return new WidgetRandomMatchWelcomeBinding((RelativeLayout) rootView,
          tvRandomMatchWelcomeDesc, tvRandomMatchWelcomeDetail, tvRandomMatchWelcomeTitle);
    }
    // The message joins a fixed prefix with the resource name, for example ending in
    // id/tvRandomMatchWelcomeTitle when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
