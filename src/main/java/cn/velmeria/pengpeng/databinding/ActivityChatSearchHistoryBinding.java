/*
 * Binds the activity_chat_search_history layout, a LinearLayout root holding an RFrameLayout and
 * two TextViews, to final fields. inflate turns the layout resource into views and passes the root
 * to bind. bind resolves the three children by id and either returns a complete binding or throws,
 * so a partly filled object is never handed out.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RFrameLayout;

public final class ActivityChatSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RFrameLayout flChatSearchHistory;

  @NonNull
  public final TextView tvChatSearchDate;

  @NonNull
  public final TextView tvChatSearchMedia;

  /**
   * Private, so bind is the only way in, and the null checks there are what back the non-null
   * field annotations.
   */
  private ActivityChatSearchHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RFrameLayout flChatSearchHistory, @NonNull TextView tvChatSearchDate,
      @NonNull TextView tvChatSearchMedia) {
    this.rootView = rootView;
    this.flChatSearchHistory = flChatSearchHistory;
    this.tvChatSearchDate = tvChatSearchDate;
    this.tvChatSearchMedia = tvChatSearchMedia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater returns the inflated root itself rather than the
    // parent, which is why bind receives the layout's own top view.
    View root = inflater.inflate(R.layout.activity_chat_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatSearchHistoryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.fl_chat_search_history;
      RFrameLayout flChatSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (flChatSearchHistory == null) {
        break missingId;
      }

      id = R.id.tv_chat_search_date;
      TextView tvChatSearchDate = ViewBindings.findChildViewById(rootView, id);
      if (tvChatSearchDate == null) {
        break missingId;
      }

      id = R.id.tv_chat_search_media;
      TextView tvChatSearchMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvChatSearchMedia == null) {
        break missingId;
      }

      return new ActivityChatSearchHistoryBinding((LinearLayout) rootView, flChatSearchHistory,
          tvChatSearchDate, tvChatSearchMedia);
    }
    // Reached only through a break, with id holding the lookup that failed; getResourceName turns
    // that integer into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
