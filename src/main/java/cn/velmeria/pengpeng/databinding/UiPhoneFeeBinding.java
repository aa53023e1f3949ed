/*
 * Binds the ui_phone_fee layout. inflate builds the tree from the resource, and bind finds each of
 * six required children by id in order, then passes them with the LinearLayout root to the private
 * constructor. The first child not found ends the lookup with a NullPointerException naming its
 * id, so a returned binding never holds null fields.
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

import cn.velmeria.lmkit.widget.ClearableEditText;
import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

/**
 * Fields are final and public, set once from bind; ClearableEditText and RTextView come from other
 * packages but are found by id the same way as framework views.
 */
public final class UiPhoneFeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RTextView btnBuyPhoneFee;

  @NonNull
  public final ClearableEditText etPhoneNum;

  @NonNull
  public final RecyclerView rcvPhoneChannel;

  @NonNull
  public final RecyclerView rcvPhoneFeeLevel;

  @NonNull
  public final TextView tvCurrentMoneyTitle;

  @NonNull
  public final TextView tvPhoneFeeMoney;

  private UiPhoneFeeBinding(@NonNull LinearLayout rootView, @NonNull RTextView btnBuyPhoneFee,
      @NonNull ClearableEditText etPhoneNum, @NonNull RecyclerView rcvPhoneChannel,
      @NonNull RecyclerView rcvPhoneFeeLevel, @NonNull TextView tvCurrentMoneyTitle,
      @NonNull TextView tvPhoneFeeMoney) {
    this.rootView = rootView;
    this.btnBuyPhoneFee = btnBuyPhoneFee;
    this.etPhoneNum = etPhoneNum;
    this.rcvPhoneChannel = rcvPhoneChannel;
    this.rcvPhoneFeeLevel = rcvPhoneFeeLevel;
    this.tvCurrentMoneyTitle = tvCurrentMoneyTitle;
    this.tvPhoneFeeMoney = tvPhoneFeeMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPhoneFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPhoneFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the root's layout params; attach is left false so the returned view is
    // the layout root, which bind needs.
    View root = inflater.inflate(R.layout.ui_phone_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If attachToParent was true, the root is already in parent when bind runs, and it stays there
    // if bind throws.
    return bind(root);
  }

  @NonNull
  public static UiPhoneFeeBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; id then holds the view that was not found.
    int id;
    missingId: {
      // Lookup order matters only for the error. With both recycler views absent, id stops at
      // R.id.rcv_phone_channel, so the message names that one.
      id = R.id.btn_buy_phone_fee;
      RTextView btnBuyPhoneFee = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyPhoneFee == null) {
        break missingId;
      }

      id = R.id.et_phone_num;
      ClearableEditText etPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNum == null) {
        break missingId;
      }

      id = R.id.rcv_phone_channel;
      RecyclerView rcvPhoneChannel = ViewBindings.findChildViewById(rootView, id);
      if (rcvPhoneChannel == null) {
        break missingId;
      }

      id = R.id.rcv_phone_fee_level;
      RecyclerView rcvPhoneFeeLevel = ViewBindings.findChildViewById(rootView, id);
      if (rcvPhoneFeeLevel == null) {
        break missingId;
      }

      id = R.id.tv_current_money_title;
      TextView tvCurrentMoneyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentMoneyTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone_fee_money;
      TextView tvPhoneFeeMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneFeeMoney == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout; a root of another type fails here with ClassCastException
      // even when all six ids were found.
      return new UiPhoneFeeBinding((LinearLayout) rootView, btnBuyPhoneFee, etPhoneNum,
          rcvPhoneChannel, rcvPhoneFeeLevel, tvCurrentMoneyTitle, tvPhoneFeeMoney);
    }
    // Converts the failing id into its resource name for the message, using the root's own
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
