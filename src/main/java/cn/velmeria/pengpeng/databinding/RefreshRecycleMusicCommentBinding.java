/*
 * Wraps the refresh_recycle_music_comment layout, a LinearLayout root whose tree must contain five
 * views: footer_room, list, music_comment_empty, ptr_with_list_view_loading_view and
 * refresh_layout. inflate builds the tree and hands its root to bind. bind looks up each id in
 * that order and stops at the first missing one, throwing with its resource name; otherwise it
 * stores all five with the root in final fields.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import ui.refresh.VstRefreshClassicsFooter;
import ui.refresh.VstSmartRefreshLayout;

public final class RefreshRecycleMusicCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VstRefreshClassicsFooter footerRoom;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout musicCommentEmpty;

  @NonNull
  public final TextView ptrWithListViewLoadingView;

  @NonNull
  public final VstSmartRefreshLayout refreshLayout;

  private RefreshRecycleMusicCommentBinding(@NonNull LinearLayout rootView,
      @NonNull VstRefreshClassicsFooter footerRoom, @NonNull RecyclerView list,
      @NonNull LinearLayout musicCommentEmpty, @NonNull TextView ptrWithListViewLoadingView,
      @NonNull VstSmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.footerRoom = footerRoom;
    this.list = list;
    this.musicCommentEmpty = musicCommentEmpty;
    this.ptrWithListViewLoadingView = ptrWithListViewLoadingView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshRecycleMusicCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshRecycleMusicCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation, since attachToRoot is false. The view
    // is attached afterwards by addView when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.refresh_recycle_music_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshRecycleMusicCommentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The order of these five lookups decides which id is reported. For example, if footer_room
      // and list exist but music_comment_empty does not, id ends as R.id.music_comment_empty and
      // the two later lookups are skipped.
      id = R.id.footer_room;
      VstRefreshClassicsFooter footerRoom = ViewBindings.findChildViewById(rootView, id);
      if (footerRoom == null) {
        break missingId;
      }

      id = R.id.list;
      // The RecyclerView, the loading TextView and the refresh layout are only found and stored
      // here. Adapters, listeners and visibility are left to whoever holds the binding.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.music_comment_empty;
      LinearLayout musicCommentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (musicCommentEmpty == null) {
        break missingId;
      }

      id = R.id.ptr_with_list_view_loading_view;
      TextView ptrWithListViewLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (ptrWithListViewLoadingView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      VstSmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root type throws ClassCastException here even
      // when all five children were found.
      return new RefreshRecycleMusicCommentBinding((LinearLayout) rootView, footerRoom, list,
          musicCommentEmpty, ptrWithListViewLoadingView, refreshLayout);
    }
    // getResourceName converts the id held at the break point into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
