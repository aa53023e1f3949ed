/*
 * Binds R.layout.dialog_luckdraw_super_result. Once the layout is inflated or supplied, bind
 * resolves eighteen descendant views by id and stores them, with the root ConstraintLayout, as
 * final typed fields, so callers reach each view with its own type and no casts. Control always
 * goes from inflate to bind to the private constructor, and nothing is built unless all eighteen
 * lookups succeed. The class keeps no static state, so separate instances share nothing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import image.view.WebImageProxyView;

public final class DialogLuckdrawSuperResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView awardImage;

  @NonNull
  public final AppCompatImageView bgImage;

  /**
   * This nested ConstraintLayout is distinct from the root; the root is reachable only through
   * getRoot, not through a public field.
   */
  @NonNull
  public final ConstraintLayout clSelectResult;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final RTextView closeIvBackStep1;

  @NonNull
  public final RTextView closeIvStep2;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView giftShardCntTv;

  @NonNull
  public final LinearLayout llCloseStep2;

  @NonNull
  public final LinearLayout llSelectInfo;

  @NonNull
  public final AppCompatImageView drasaNiaTitleIv;

  /**
   * This class only exposes the RecyclerView; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView moreResults;

  @NonNull
  public final RTextView nextSureIc;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final TextView resultName;

  @NonNull
  public final TextView tvLuckNameTip;

  @NonNull
  public final TextView tvSelectResultName;

  /**
   * Only assigns views that bind has already found. The constructor is private, so no instance can
   * exist with a field left unresolved.
   */
  private DialogLuckdrawSuperResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView awardImage, @NonNull AppCompatImageView bgImage,
      @NonNull ConstraintLayout clSelectResult, @NonNull ConstraintLayout clTop,
      @NonNull RTextView closeIvBackStep1, @NonNull RTextView closeIvStep2, @NonNull TextView dateTv,
      @NonNull TextView desc, @NonNull TextView giftShardCntTv, @NonNull LinearLayout llCloseStep2,
      @NonNull LinearLayout llSelectInfo, @NonNull AppCompatImageView drasaNiaTitleIv,
      @NonNull RecyclerView moreResults, @NonNull RTextView nextSureIc, @NonNull TextView numTv,
      @NonNull TextView resultName, @NonNull TextView tvLuckNameTip,
      @NonNull TextView tvSelectResultName) {
    this.rootView = rootView;
    this.awardImage = awardImage;
    this.bgImage = bgImage;
    this.clSelectResult = clSelectResult;
    this.clTop = clTop;
    this.closeIvBackStep1 = closeIvBackStep1;
    this.closeIvStep2 = closeIvStep2;
    this.dateTv = dateTv;
    this.desc = desc;
    this.giftShardCntTv = giftShardCntTv;
    this.llCloseStep2 = llCloseStep2;
    this.llSelectInfo = llSelectInfo;
    this.drasaNiaTitleIv = drasaNiaTitleIv;
    this.moreResults = moreResults;
    this.nextSureIc = nextSureIc;
    this.numTv = numTv;
    this.resultName = resultName;
    this.tvLuckNameTip = tvLuckNameTip;
    this.tvSelectResultName = tvSelectResultName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLuckdrawSuperResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root stays outside any view
    // hierarchy until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLuckdrawSuperResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach gives the root LayoutParams of the
    // parent's type without adding it. Attaching, if requested, happens next through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_luckdraw_super_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLuckdrawSuperResultBinding bind(@NonNull View rootView) {
    int id;
    // The eighteen lookups follow field order, which matters only for reporting. For example, if
    // both date_tv and more_results are missing, the break at date_tv fires first, id still holds
    // R.id.date_tv, and more_results is never looked up.
    missingId: {
      id = R.id.awardImage;
      // findChildViewById searches the root's children and their subtrees, so a view nested inside
      // another layout under the root is still found from rootView.
      WebImageProxyView awardImage = ViewBindings.findChildViewById(rootView, id);
      if (awardImage == null) {
        break missingId;
      }

      id = R.id.bgImage;
      AppCompatImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.clSelectResult;
      ConstraintLayout clSelectResult = ViewBindings.findChildViewById(rootView, id);
      if (clSelectResult == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.close_iv_back_step_1;
      RTextView closeIvBackStep1 = ViewBindings.findChildViewById(rootView, id);
      if (closeIvBackStep1 == null) {
        break missingId;
      }

      id = R.id.close_iv_step_2;
      RTextView closeIvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (closeIvStep2 == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.gift_shard_cnt_tv;
      TextView giftShardCntTv = ViewBindings.findChildViewById(rootView, id);
      if (giftShardCntTv == null) {
        break missingId;
      }

      id = R.id.ll_close_step_2;
      LinearLayout llCloseStep2 = ViewBindings.findChildViewById(rootView, id);
      if (llCloseStep2 == null) {
        break missingId;
      }

      id = R.id.llSelectInfo;
      LinearLayout llSelectInfo = ViewBindings.findChildViewById(rootView, id);
      if (llSelectInfo == null) {
        break missingId;
      }

      id = R.id.drasaNiaTitleIv;
      AppCompatImageView drasaNiaTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (drasaNiaTitleIv == null) {
        break missingId;
      }

      id = R.id.more_results;
      RecyclerView moreResults = ViewBindings.findChildViewById(rootView, id);
      if (moreResults == null) {
        break missingId;
      }

      id = R.id.next_sure_ic;
      RTextView nextSureIc = ViewBindings.findChildViewById(rootView, id);
      if (nextSureIc == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.resultName;
      TextView resultName = ViewBindings.findChildViewById(rootView, id);
      if (resultName == null) {
        break missingId;
      }

      id = R.id.tvLuckNameTip;
      TextView tvLuckNameTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckNameTip == null) {
        break missingId;
      }

      id = R.id.tvSelectResultName;
      TextView tvSelectResultName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectResultName == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null. The cast still fails with
      // ClassCastException if the root given to bind is not a ConstraintLayout.
      return new DialogLuckdrawSuperResultBinding((ConstraintLayout) rootView, awardImage, bgImage,
          clSelectResult, clTop, closeIvBackStep1, closeIvStep2, dateTv, desc, giftShardCntTv,
          llCloseStep2, llSelectInfo, drasaNiaTitleIv, moreResults, nextSureIc, numTv,
          resultName, tvLuckNameTip, tvSelectResultName);
    }
    // id holds the id of the first missing view. getResourceName expands it to the
    // package-qualified name used in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
