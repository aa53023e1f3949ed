/*
 * Binds the ui_red_envelop layout to typed fields under a LinearLayout root: one Button, three
 * EditTexts, a WebImageProxyView, a ConstraintLayout and five TextViews. inflate builds the tree
 * and hands it to bind. bind looks each child up in a fixed order and constructs the binding only
 * when all of them are present. llContainer is the root itself, so getRoot and llContainer return
 * the same object.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class UiRedEnvelopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btRedEnvelopSend;

  @NonNull
  public final EditText etRedEnvelopCount;

  @NonNull
  public final EditText etRedEnvelopPostscript;

  @NonNull
  public final EditText etTotalCoin;

  @NonNull
  public final WebImageProxyView ivCoverWImage;

  /**
   * This is the same object as rootView. bind takes it from the root instead of looking it up by
   * ID, so it is never reported as missing.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ConstraintLayout redEnvelopCoverCl;

  @NonNull
  public final TextView tvCoverName;

  @NonNull
  public final TextView tvRedEnvelopBuyCoin;

  @NonNull
  public final TextView tvRedEnvelopError;

  @NonNull
  public final TextView tvRedEnvelopHint;

  @NonNull
  public final TextView tvRedEnvelopMyCoin;

  /**
   * The constructor is private, so every instance comes from bind, which passes a non-null value
   * for each argument.
   */
  private UiRedEnvelopBinding(@NonNull LinearLayout rootView, @NonNull Button btRedEnvelopSend,
      @NonNull EditText etRedEnvelopCount, @NonNull EditText etRedEnvelopPostscript,
      @NonNull EditText etTotalCoin, @NonNull WebImageProxyView ivCoverWImage,
      @NonNull LinearLayout llContainer, @NonNull ConstraintLayout redEnvelopCoverCl,
      @NonNull TextView tvCoverName, @NonNull TextView tvRedEnvelopBuyCoin,
      @NonNull TextView tvRedEnvelopError, @NonNull TextView tvRedEnvelopHint,
      @NonNull TextView tvRedEnvelopMyCoin) {
    this.rootView = rootView;
    this.btRedEnvelopSend = btRedEnvelopSend;
    this.etRedEnvelopCount = etRedEnvelopCount;
    this.etRedEnvelopPostscript = etRedEnvelopPostscript;
    this.etTotalCoin = etTotalCoin;
    this.ivCoverWImage = ivCoverWImage;
    this.llContainer = llContainer;
    this.redEnvelopCoverCl = redEnvelopCoverCl;
    this.tvCoverName = tvCoverName;
    this.tvRedEnvelopBuyCoin = tvRedEnvelopBuyCoin;
    this.tvRedEnvelopError = tvRedEnvelopError;
    this.tvRedEnvelopHint = tvRedEnvelopHint;
    this.tvRedEnvelopMyCoin = tvRedEnvelopMyCoin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiRedEnvelopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiRedEnvelopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. The addView below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ui_red_envelop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiRedEnvelopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Eleven child lookups run in this order, and id is reassigned before each one. When a
      // lookup returns null, the break leaves id naming that view, and the message built after the
      // block identifies it. Only the first missing view is reported, even when several are
      // absent.
      id = R.id.bt_red_envelop_send;
      Button btRedEnvelopSend = ViewBindings.findChildViewById(rootView, id);
      if (btRedEnvelopSend == null) {
        break missingId;
      }

      id = R.id.et_red_envelop_count;
      EditText etRedEnvelopCount = ViewBindings.findChildViewById(rootView, id);
      if (etRedEnvelopCount == null) {
        break missingId;
      }

      id = R.id.et_red_envelop_postscript;
      EditText etRedEnvelopPostscript = ViewBindings.findChildViewById(rootView, id);
      if (etRedEnvelopPostscript == null) {
        break missingId;
      }

      id = R.id.et_total_coin;
      EditText etTotalCoin = ViewBindings.findChildViewById(rootView, id);
      if (etTotalCoin == null) {
        break missingId;
      }

      id = R.id.ivCoverWImage;
      WebImageProxyView ivCoverWImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverWImage == null) {
        break missingId;
      }

      // There is no ID lookup here because the root doubles as llContainer. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.redEnvelopCoverCl;
      ConstraintLayout redEnvelopCoverCl = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopCoverCl == null) {
        break missingId;
      }

      id = R.id.tvCoverName;
      TextView tvCoverName = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverName == null) {
        break missingId;
      }

      id = R.id.tv_red_envelop_buy_coin;
      TextView tvRedEnvelopBuyCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvRedEnvelopBuyCoin == null) {
        break missingId;
      }

      id = R.id.tv_red_envelop_error;
      TextView tvRedEnvelopError = ViewBindings.findChildViewById(rootView, id);
      if (tvRedEnvelopError == null) {
        break missingId;
      }

      id = R.id.tv_red_envelop_hint;
      TextView tvRedEnvelopHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRedEnvelopHint == null) {
        break missingId;
      }

      id = R.id.tv_red_envelop_my_coin;
      TextView tvRedEnvelopMyCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvRedEnvelopMyCoin == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Three EditTexts and five
      // TextViews share types, so a swapped argument would still compile but bind the wrong view.
      // rootView and llContainer receive the same root.
      return new UiRedEnvelopBinding((LinearLayout) rootView, btRedEnvelopSend, etRedEnvelopCount,
          etRedEnvelopPostscript, etTotalCoin, ivCoverWImage, llContainer, redEnvelopCoverCl,
          tvCoverName, tvRedEnvelopBuyCoin, tvRedEnvelopError, tvRedEnvelopHint, tvRedEnvelopMyCoin);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // resource name for the message, and it throws Resources.NotFoundException if the id has no
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
