/*
 * Binds nft_bid_dialog: its ConstraintLayout root plus four children found by id. The root is
 * exposed both through getRoot and as the dialogRoot field. inflate creates the views and bind
 * either returns a complete binding or throws with the resource name of the first child it could
 * not find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.StatusView;
import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RView;

public final class NftBidDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView, exposed as a public field alongside getRoot.
   */
  @NonNull
  public final ConstraintLayout dialogRoot;

  @NonNull
  public final RecyclerView rvNftExtractDialog;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final RView vNftExtractDialogBg;

  @NonNull
  public final ImageView vNftExtractDialogClose;

  /**
   * Private; only bind calls it, passing the root twice, once as rootView and once as dialogRoot.
   */
  private NftBidDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogRoot, @NonNull RecyclerView rvNftExtractDialog,
      @NonNull StatusView statusView, @NonNull RView vNftExtractDialogBg,
      @NonNull ImageView vNftExtractDialogClose) {
    this.rootView = rootView;
    this.dialogRoot = dialogRoot;
    this.rvNftExtractDialog = rvNftExtractDialog;
    this.statusView = statusView;
    this.vNftExtractDialogBg = vNftExtractDialogBg;
    this.vNftExtractDialogClose = vNftExtractDialogClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NftBidDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NftBidDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is manual, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.nft_bid_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NftBidDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name the missing one.
    int id;
    missingId: {
      // The root is taken by cast rather than by id because findChildViewById searches below
      // rootView, not rootView itself. This step sets no id and never reaches the error path, but
      // a non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout dialogRoot = (ConstraintLayout) rootView;

      // Lookups run in this order, so if rv_nft_extract_dialog and statusView are both absent,
      // only rv_nft_extract_dialog is reported.
      id = R.id.rv_nft_extract_dialog;
      RecyclerView rvNftExtractDialog = ViewBindings.findChildViewById(rootView, id);
      if (rvNftExtractDialog == null) {
        break missingId;
      }

      id = R.id.statusView;
      StatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.v_nft_extract_dialog_bg;
      RView vNftExtractDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (vNftExtractDialogBg == null) {
        break missingId;
      }

      id = R.id.v_nft_extract_dialog_close;
      ImageView vNftExtractDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (vNftExtractDialogClose == null) {
        break missingId;
      }

      return new NftBidDialogBinding((ConstraintLayout) rootView, dialogRoot, rvNftExtractDialog,
          statusView, vNftExtractDialogBg, vNftExtractDialogClose);
    }
    // getResourceName turns the last id tried into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
