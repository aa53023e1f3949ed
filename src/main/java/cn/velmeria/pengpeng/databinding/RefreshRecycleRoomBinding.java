/*
 * Wraps the refresh_recycle_room layout, a FrameLayout root whose tree must contain footer_room,
 * header_room, list, ptr_with_list_view_loading_view and refresh_layout. inflate creates the tree
 * and passes its root to bind. bind resolves those ids in order, keeps the typed views in final
 * fields, and throws on the first one that is missing. Its lookups match the music comment binding
 * except for the added header_room and the FrameLayout root.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import ui.refresh.VstRefreshClassicsFooter;
import ui.refresh.VstRefreshGifHeader;
import ui.refresh.VstSmartRefreshLayout;

public final class RefreshRecycleRoomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VstRefreshClassicsFooter footerRoom;

  @NonNull
  public final VstRefreshGifHeader headerRoom;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView ptrWithListViewLoadingView;

  @NonNull
  public final VstSmartRefreshLayout refreshLayout;

  private RefreshRecycleRoomBinding(@NonNull FrameLayout rootView,
      @NonNull VstRefreshClassicsFooter footerRoom, @NonNull VstRefreshGifHeader headerRoom,
      @NonNull RecyclerView list, @NonNull TextView ptrWithListViewLoadingView,
      @NonNull VstSmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.footerRoom = footerRoom;
    this.headerRoom = headerRoom;
    this.list = list;
    this.ptrWithListViewLoadingView = ptrWithListViewLoadingView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshRecycleRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshRecycleRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params. Attaching is done explicitly below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.refresh_recycle_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshRecycleRoomBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Each lookup overwrites id before searching. For example, if footer_room, header_room and
      // list are found but ptr_with_list_view_loading_view is absent, id holds that id when the
      // block exits, and refresh_layout is never checked.
      id = R.id.footer_room;
      VstRefreshClassicsFooter footerRoom = ViewBindings.findChildViewById(rootView, id);
      if (footerRoom == null) {
        break missingId;
      }

      id = R.id.header_room;
      // header_room must be a VstRefreshGifHeader and footer_room a VstRefreshClassicsFooter. A
      // view of an unrelated class under either id throws ClassCastException at the assignment
      // rather than returning null.
      VstRefreshGifHeader headerRoom = ViewBindings.findChildViewById(rootView, id);
      if (headerRoom == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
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

      // This cast requires a FrameLayout root; the other views are already typed by their lookups.
      return new RefreshRecycleRoomBinding((FrameLayout) rootView, footerRoom, headerRoom, list,
          ptrWithListViewLoadingView, refreshLayout);
    }
    // Only a break from the block above reaches this point, so id always names the first view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
