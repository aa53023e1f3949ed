/*
 * Binds dialog_select_account, a FrameLayout root with an ImageView ivClose, a RecyclerView
 * rvWithdrawChannel and a TextView tvChannelTitle. inflate creates the view tree and passes it to
 * bind. bind finds each child by id, fails fast with the name of the first missing one, and
 * otherwise returns a holder whose final fields are all non-null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogSelectAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvWithdrawChannel;

  @NonNull
  public final TextView tvChannelTitle;

  /**
   * The constructor is private, so the non-null contract on each field rests on the checks in
   * bind.
   */
  private DialogSelectAccountBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvWithdrawChannel, @NonNull TextView tvChannelTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvWithdrawChannel = rvWithdrawChannel;
    this.tvChannelTitle = tvChannelTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false applies the parent's layout params without adding the view.
    // The explicit addView follows only when asked, and a null parent then fails.
    View root = inflater.inflate(R.layout.dialog_select_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go ivClose, then rv_withdraw_channel, then tv_channel_title. For example, if only
    // tv_channel_title is missing, the first two succeed, id ends as R.id.tv_channel_title, and
    // the exception names it.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_withdraw_channel;
      RecyclerView rvWithdrawChannel = ViewBindings.findChildViewById(rootView, id);
      if (rvWithdrawChannel == null) {
        break missingId;
      }

      id = R.id.tv_channel_title;
      TextView tvChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only at the end. A layout whose root type changes would
      // throw ClassCastException here rather than at a lookup.
      return new DialogSelectAccountBinding((FrameLayout) rootView, ivClose, rvWithdrawChannel,
          tvChannelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
