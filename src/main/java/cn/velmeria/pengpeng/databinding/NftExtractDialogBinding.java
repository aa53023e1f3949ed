/*
 * Holds typed references to the ten child views of nft_extract_dialog under a ConstraintLayout
 * root. bind finds each child by id in a fixed order, breaks to a shared error path at the first
 * absent one, and throws naming it. Only a fully resolved layout yields a binding. Ids such as
 * rv_nft_extract_dialog and statusView also appear in NftBidDialogBinding, but each lookup is
 * scoped to its own root, so they do not clash.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.StatusView;
import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public final class NftExtractDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as REditText; the layout view with et_nft_extract_dialog must be that class or
   * compatible, or the lookup's cast fails.
   */
  @NonNull
  public final REditText etNftExtractDialog;

  /**
   * A TextView despite the et prefix; bind looks it up as TextView.
   */
  @NonNull
  public final TextView etNftExtractDialogInfo2;

  @NonNull
  public final RLinearLayout llNftExtractDialog;

  @NonNull
  public final RecyclerView rvNftExtractDialog;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final RTextView tvNftExtractDialogCommit;

  @NonNull
  public final TextView tvNftExtractDialogTransFee;

  @NonNull
  public final RView vNftExtractDialogBg;

  @NonNull
  public final ImageView vNftExtractDialogClose;

  /**
   * Plain View, so any view carrying v_nft_extract_dialog_dismiss satisfies bind.
   */
  @NonNull
  public final View vNftExtractDialogDismiss;

  /**
   * Private; only bind calls it, after confirming all ten children are non-null.
   */
  private NftExtractDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull REditText etNftExtractDialog, @NonNull TextView etNftExtractDialogInfo2,
      @NonNull RLinearLayout llNftExtractDialog, @NonNull RecyclerView rvNftExtractDialog,
      @NonNull StatusView statusView, @NonNull RTextView tvNftExtractDialogCommit,
      @NonNull TextView tvNftExtractDialogTransFee, @NonNull RView vNftExtractDialogBg,
      @NonNull ImageView vNftExtractDialogClose, @NonNull View vNftExtractDialogDismiss) {
    this.rootView = rootView;
    this.etNftExtractDialog = etNftExtractDialog;
    this.etNftExtractDialogInfo2 = etNftExtractDialogInfo2;
    this.llNftExtractDialog = llNftExtractDialog;
    this.rvNftExtractDialog = rvNftExtractDialog;
    this.statusView = statusView;
    this.tvNftExtractDialogCommit = tvNftExtractDialogCommit;
    this.tvNftExtractDialogTransFee = tvNftExtractDialogTransFee;
    this.vNftExtractDialogBg = vNftExtractDialogBg;
    this.vNftExtractDialogClose = vNftExtractDialogClose;
    this.vNftExtractDialogDismiss = vNftExtractDialogDismiss;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NftExtractDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NftExtractDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is manual below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.nft_extract_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NftExtractDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name the missing one.
    int id;
    // Every break from this labeled block leads to the throw; the return is reached only when all
    // ten lookups succeed.
    missingId: {
      // Example: if et_nft_extract_dialog and et_nft_extract_dialog_info2 exist but
      // ll_nft_extract_dialog does not, id stays at ll_nft_extract_dialog, the last seven lookups
      // are skipped, and the message names it.
      id = R.id.et_nft_extract_dialog;
      REditText etNftExtractDialog = ViewBindings.findChildViewById(rootView, id);
      if (etNftExtractDialog == null) {
        break missingId;
      }

      id = R.id.et_nft_extract_dialog_info2;
      TextView etNftExtractDialogInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (etNftExtractDialogInfo2 == null) {
        break missingId;
      }

      id = R.id.ll_nft_extract_dialog;
      RLinearLayout llNftExtractDialog = ViewBindings.findChildViewById(rootView, id);
      if (llNftExtractDialog == null) {
        break missingId;
      }

      id = R.id.rv_nft_extract_dialog;
      RecyclerView rvNftExtractDialog = ViewBindings.findChildViewById(rootView, id);
      if (rvNftExtractDialog == null) {
        break missingId;
      }

      // This id is camelCase statusView, unlike the snake_case ids around it, and must match the
      // layout as written.
      id = R.id.statusView;
      StatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tv_nft_extract_dialog_commit;
      RTextView tvNftExtractDialogCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvNftExtractDialogCommit == null) {
        break missingId;
      }

      id = R.id.tv_nft_extract_dialog_trans_fee;
      TextView tvNftExtractDialogTransFee = ViewBindings.findChildViewById(rootView, id);
      if (tvNftExtractDialogTransFee == null) {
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

      id = R.id.v_nft_extract_dialog_dismiss;
      View vNftExtractDialogDismiss = ViewBindings.findChildViewById(rootView, id);
      if (vNftExtractDialogDismiss == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast is checked only after every child has been
      // found.
      return new NftExtractDialogBinding((ConstraintLayout) rootView, etNftExtractDialog,
          etNftExtractDialogInfo2, llNftExtractDialog, rvNftExtractDialog, statusView,
          tvNftExtractDialogCommit, tvNftExtractDialogTransFee, vNftExtractDialogBg,
          vNftExtractDialogClose, vNftExtractDialogDismiss);
    }
    // getResourceName renders the last id tried as package:type/name; the NullPointerException
    // carries that text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
