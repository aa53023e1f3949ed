/*
 * Resolves the views of R.layout.activity_take_amount into final typed fields. inflate inflates
 * the layout and hands the root to bind, which looks up each required id in turn under that root.
 * It builds the binding only if all fifteen views are found; otherwise it throws with the resource
 * name of the first id that is absent. The root itself is cast to LinearLayout and returned by
 * getRoot.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

/**
 * Every field is final and non-null, set only by the private constructor that bind calls after all
 * lookups succeed.
 */
public final class ActivityTakeAmountBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers get the narrowed LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ConstraintLayout layoutAccount;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAccountContent;

  @NonNull
  public final RTextView tvApply;

  /**
   * tvCount is typed EditText, so callers can read and edit user input through it.
   */
  @NonNull
  public final EditText tvCount;

  @NonNull
  public final TextView tvCountAll;

  @NonNull
  public final TextView tvCountHint;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvHint3;

  @NonNull
  public final TextView tvHint4;

  @NonNull
  public final TextView tvHintEnd;

  @NonNull
  public final TextView tvHintStart;

  @NonNull
  public final TextView tvWithdrawMoneyStr;

  /**
   * Held as a plain View, so any view type with this id satisfies bind.
   */
  @NonNull
  public final View viewLine;

  private ActivityTakeAmountBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRight,
      @NonNull ConstraintLayout layoutAccount, @NonNull TextView tvAccount,
      @NonNull TextView tvAccountContent, @NonNull RTextView tvApply, @NonNull EditText tvCount,
      @NonNull TextView tvCountAll, @NonNull TextView tvCountHint, @NonNull TextView tvHint,
      @NonNull TextView tvHint3, @NonNull TextView tvHint4, @NonNull TextView tvHintEnd,
      @NonNull TextView tvHintStart, @NonNull TextView tvWithdrawMoneyStr, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.layoutAccount = layoutAccount;
    this.tvAccount = tvAccount;
    this.tvAccountContent = tvAccountContent;
    this.tvApply = tvApply;
    this.tvCount = tvCount;
    this.tvCountAll = tvCountAll;
    this.tvCountHint = tvCountHint;
    this.tvHint = tvHint;
    this.tvHint3 = tvHint3;
    this.tvHint4 = tvHint4;
    this.tvHintEnd = tvHintEnd;
    this.tvHintStart = tvHintStart;
    this.tvWithdrawMoneyStr = tvWithdrawMoneyStr;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakeAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakeAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for parent while the
    // step below handles attachment. parent must be non-null when attachToParent is true, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_take_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakeAmountBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the view that was not found.
    int id;
    // Each lookup breaks out of this labeled block on the first null; the lookup order decides
    // which id is reported when several are absent.
    missingId: {
      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.layoutAccount;
      ConstraintLayout layoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccount == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvAccountContent;
      TextView tvAccountContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountContent == null) {
        break missingId;
      }

      id = R.id.tvApply;
      RTextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tvCount;
      EditText tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvCountAll;
      TextView tvCountAll = ViewBindings.findChildViewById(rootView, id);
      if (tvCountAll == null) {
        break missingId;
      }

      id = R.id.tvCountHint;
      TextView tvCountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCountHint == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvHint3;
      TextView tvHint3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint3 == null) {
        break missingId;
      }

      id = R.id.tvHint4;
      TextView tvHint4 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint4 == null) {
        break missingId;
      }

      id = R.id.tvHintEnd;
      TextView tvHintEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvHintEnd == null) {
        break missingId;
      }

      id = R.id.tvHintStart;
      TextView tvHintStart = ViewBindings.findChildViewById(rootView, id);
      if (tvHintStart == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_money_str;
      TextView tvWithdrawMoneyStr = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawMoneyStr == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ActivityTakeAmountBinding((LinearLayout) rootView, ivRight, layoutAccount,
          tvAccount, tvAccountContent, tvApply, tvCount, tvCountAll, tvCountHint, tvHint, tvHint3,
          tvHint4, tvHintEnd, tvHintStart, tvWithdrawMoneyStr, viewLine);
    }
    // getResourceName turns the int id into a readable package:type/name string for the message;
    // an id unknown to the resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
