/*
 * Binds the item_limit_friend layout, a ConstraintLayout root with three text views and one web
 * image view, to a typed holder. One of the text views is an RTextView from a widget library. Both
 * inflate overloads end in bind, which finds the four children in field order. bind returns a
 * holder only when every child is present, so all public fields are non-null in any instance.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import image.view.WebImageProxyView;

public final class ItemLimitFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLimitContent;

  @NonNull
  public final RTextView tvLimitDuration;

  @NonNull
  public final TextView tvLimitTime;

  @NonNull
  public final WebImageProxyView webLimitImage;

  private ItemLimitFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLimitContent, @NonNull RTextView tvLimitDuration,
      @NonNull TextView tvLimitTime, @NonNull WebImageProxyView webLimitImage) {
    this.rootView = rootView;
    this.tvLimitContent = tvLimitContent;
    this.tvLimitDuration = tvLimitDuration;
    this.tvLimitTime = tvLimitTime;
    this.webLimitImage = webLimitImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLimitFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLimitFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent yields layout params that fit it, and false keeps the view detached until the
    // optional addView below.
    View root = inflater.inflate(R.layout.item_limit_friend, parent, false);
    if (attachToParent) {
      // Calling inflate with attachToParent true and a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLimitFriendBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.tvLimitContent;
      TextView tvLimitContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitContent == null) {
        break missingId;
      }

      id = R.id.tvLimitDuration;
      // The lookup is typed by assignment. If the view with this id exists but is not an
      // RTextView, this line throws a ClassCastException rather than reaching the missing-view
      // exception.
      RTextView tvLimitDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitDuration == null) {
        break missingId;
      }

      id = R.id.tvLimitTime;
      TextView tvLimitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTime == null) {
        break missingId;
      }

      id = R.id.webLimitImage;
      WebImageProxyView webLimitImage = ViewBindings.findChildViewById(rootView, id);
      if (webLimitImage == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout, and any other root type throws a
      // ClassCastException.
      return new ItemLimitFriendBinding((ConstraintLayout) rootView, tvLimitContent,
          tvLimitDuration, tvLimitTime, webLimitImage);
    }
    // id holds the first failed lookup. For example, when tvLimitContent and tvLimitDuration are
    // found but tvLimitTime is not, the message names tvLimitTime, and webLimitImage is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
