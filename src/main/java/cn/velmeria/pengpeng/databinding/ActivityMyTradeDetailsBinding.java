/*
 * Holds typed references to the trade-details layout's ConstraintLayout root and its four required
 * child views. inflate creates the layout without attaching it, adds it to the parent if asked,
 * and passes it to bind. bind looks up each child by id in a fixed order and builds the holder
 * only when all four are found. The first id that is not found ends the lookup and is reported by
 * resource name in a NullPointerException.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ActivityMyTradeDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout appbar;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final AppCompatTextView emptyView;

  @NonNull
  public final ProgressBar waitingProgressbar;

  private ActivityMyTradeDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout appbar, @NonNull RecyclerView content,
      @NonNull AppCompatTextView emptyView, @NonNull ProgressBar waitingProgressbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.content = content;
    this.emptyView = emptyView;
    this.waitingProgressbar = waitingProgressbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyTradeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyTradeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce layout params; attaching happens separately so that bind
    // always receives the layout's own root. If attachToParent is true and parent is null, addView
    // throws.
    View root = inflater.inflate(R.layout.activity_my_trade_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyTradeDetailsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the missing view's id,
    // which skips the constructor call.
    missingId: {
      id = R.id.appbar;
      LinearLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.content;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.empty_view;
      AppCompatTextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.waiting_progressbar;
      ProgressBar waitingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (waitingProgressbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityMyTradeDetailsBinding((ConstraintLayout) rootView, appbar, content,
          emptyView, waitingProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
