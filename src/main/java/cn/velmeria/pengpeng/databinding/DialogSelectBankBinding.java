/*
 * Binds dialog_select_bank: a FrameLayout root with ivClose, rvWithdrawChannel and tvChannelTitle,
 * using the same ids and field types as DialogSelectAccountBinding. inflate builds the tree and
 * forwards it to bind. bind checks each id in turn and either returns a fully populated holder or
 * throws naming the missing view.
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

public final class DialogSelectBankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvWithdrawChannel;

  @NonNull
  public final TextView tvChannelTitle;

  private DialogSelectBankBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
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
  public static DialogSelectBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This line is the only place the choice of layout differs from DialogSelectAccountBinding.
    // dialog_select_bank must therefore declare ivClose, rv_withdraw_channel and tv_channel_title
    // with matching view types.
    View root = inflater.inflate(R.layout.dialog_select_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectBankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The shared id variable records the lookup in progress. After a break it identifies the
    // failed view, and on success it is simply discarded.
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

      // The argument order matches the constructor's parameter order. The cast requires a
      // FrameLayout root.
      return new DialogSelectBankBinding((FrameLayout) rootView, ivClose, rvWithdrawChannel,
          tvChannelTitle);
    }
    // The NullPointerException carries the full resource name of the missing id, for example the
    // name for rv_withdraw_channel when only the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
