/*
 * Binds trade_record_item, a RelativeLayout root holding two LinearLayout groups and five
 * TextViews. The TextViews sit under ids for change, date, expire tip, reason and red envelop
 * name. inflate builds the row, adds it to a parent if asked, and passes it to bind. bind finds
 * the seven children in a fixed order and returns a binding only when all are present; otherwise
 * it throws naming the first missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class TradeRecordItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llRedEnvelop;

  @NonNull
  public final LinearLayout llTradeRecordReason;

  @NonNull
  public final TextView tradeRecordChange;

  @NonNull
  public final TextView tradeRecordDate;

  @NonNull
  public final TextView tradeRecordExpireTip;

  @NonNull
  public final TextView tradeRecordReason;

  @NonNull
  public final TextView tradeRedEnvelopName;

  /**
   * Private, so every instance comes from bind, where each argument has been checked for null.
   */
  private TradeRecordItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llRedEnvelop, @NonNull LinearLayout llTradeRecordReason,
      @NonNull TextView tradeRecordChange, @NonNull TextView tradeRecordDate,
      @NonNull TextView tradeRecordExpireTip, @NonNull TextView tradeRecordReason,
      @NonNull TextView tradeRedEnvelopName) {
    this.rootView = rootView;
    this.llRedEnvelop = llRedEnvelop;
    this.llTradeRecordReason = llTradeRecordReason;
    this.tradeRecordChange = tradeRecordChange;
    this.tradeRecordDate = tradeRecordDate;
    this.tradeRecordExpireTip = tradeRecordExpireTip;
    this.tradeRecordReason = tradeRecordReason;
    this.tradeRedEnvelopName = tradeRedEnvelopName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and false, the row gets the parent's layout params but stays
    // detached; true adds it with addView, and true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.trade_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeRecordItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The label and the later String local share the name missingId; Java keeps labels in a
    // separate namespace, so they do not clash.
    missingId: {
      id = R.id.ll_red_envelop;
      LinearLayout llRedEnvelop = ViewBindings.findChildViewById(rootView, id);
      if (llRedEnvelop == null) {
        break missingId;
      }

      id = R.id.ll_trade_record_reason;
      LinearLayout llTradeRecordReason = ViewBindings.findChildViewById(rootView, id);
      if (llTradeRecordReason == null) {
        break missingId;
      }

      id = R.id.trade_record_change;
      TextView tradeRecordChange = ViewBindings.findChildViewById(rootView, id);
      if (tradeRecordChange == null) {
        break missingId;
      }

      id = R.id.trade_record_date;
      TextView tradeRecordDate = ViewBindings.findChildViewById(rootView, id);
      if (tradeRecordDate == null) {
        break missingId;
      }

      id = R.id.trade_record_expire_tip;
      TextView tradeRecordExpireTip = ViewBindings.findChildViewById(rootView, id);
      if (tradeRecordExpireTip == null) {
        break missingId;
      }

      id = R.id.trade_record_reason;
      TextView tradeRecordReason = ViewBindings.findChildViewById(rootView, id);
      if (tradeRecordReason == null) {
        break missingId;
      }

      // Checked last, so its id is reported only when the six earlier views were all found.
      id = R.id.trade_red_envelop_name;
      TextView tradeRedEnvelopName = ViewBindings.findChildViewById(rootView, id);
      if (tradeRedEnvelopName == null) {
        break missingId;
      }

      // The root cast comes after all lookups; a root that is not a RelativeLayout throws
      // ClassCastException instead of the missing-view error.
      return new TradeRecordItemBinding((RelativeLayout) rootView, llRedEnvelop,
          llTradeRecordReason, tradeRecordChange, tradeRecordDate, tradeRecordExpireTip,
          tradeRecordReason, tradeRedEnvelopName);
    }
    // For example, a missing trade_record_date yields the fixed text followed by the full resource
    // name in package:id/trade_record_date form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
