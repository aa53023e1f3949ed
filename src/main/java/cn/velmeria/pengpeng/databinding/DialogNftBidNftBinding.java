/*
 * Binds the dialog_nft_bid_nft layout: a FrameLayout root holding a price REditText and two
 * AppCompatButtons. inflate creates the layout and passes its root to bind. bind resolves the
 * price field, then the cancel and confirm buttons, and builds the binding only when all three
 * exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.REditText;

public final class DialogNftBidNftBinding implements ViewBinding {
@NonNull
private final FrameLayout rootView;

/**
 * Only a reference to the input view. Reading or validating the price is left to whatever uses
 * this binding.
 */
@NonNull
public final REditText etNftBidDialogPrice;

@NonNull
public final AppCompatButton nftBidCancel;

@NonNull
public final AppCompatButton nftBidConfirm;

private DialogNftBidNftBinding(@NonNull FrameLayout rootView,
    @NonNull REditText etNftBidDialogPrice, @NonNull AppCompatButton nftBidCancel,
    @NonNull AppCompatButton nftBidConfirm) {
  this.rootView = rootView;
  this.etNftBidDialogPrice = etNftBidDialogPrice;
  this.nftBidCancel = nftBidCancel;
  this.nftBidConfirm = nftBidConfirm;
}

@Override
@NonNull
public FrameLayout getRoot() {
  return rootView;
}

@NonNull
public static DialogNftBidNftBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static DialogNftBidNftBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflating detached returns the layout root instead of parent, and a given parent still
  // provides layout params. addView attaches the root when attachToParent is true, so a parent is
  // required then.
  View root = inflater.inflate(R.layout.dialog_nft_bid_nft, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static DialogNftBidNftBinding bind(@NonNull View rootView) {
  // Leaves the block with the id of the first missing view.
  int id;
  missingId: {
    // The price field is checked first. If it and nft_bid_confirm are both missing, the exception
    // names et_nft_bid_dialog_price.
    id = R.id.et_nft_bid_dialog_price;
    REditText etNftBidDialogPrice = ViewBindings.findChildViewById(rootView, id);
    if (etNftBidDialogPrice == null) {
      break missingId;
    }

    id = R.id.nft_bid_cancel;
    AppCompatButton nftBidCancel = ViewBindings.findChildViewById(rootView, id);
    if (nftBidCancel == null) {
      break missingId;
    }

    id = R.id.nft_bid_confirm;
    AppCompatButton nftBidConfirm = ViewBindings.findChildViewById(rootView, id);
    if (nftBidConfirm == null) {
      break missingId;
    }

    // The root cast runs after all three lookups. A root other than a FrameLayout throws
    // ClassCastException here.
    return new DialogNftBidNftBinding((FrameLayout) rootView, etNftBidDialogPrice, nftBidCancel,
        nftBidConfirm);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
