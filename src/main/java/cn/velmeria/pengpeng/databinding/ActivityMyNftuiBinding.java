/*
 * Binds the activity_my_nftui layout: a pull-to-refresh container with a gif header, a
 * RecyclerView list, a StatusView and a bottom RLinearLayout holding two RTextView items. Callers
 * inflate or bind the view tree, after which the seven public fields give direct typed access.
 * bind verifies that each child exists before any field is set, and the fields are final, so the
 * result does not change afterwards. The root is a plain LinearLayout, which both the cast in bind
 * and getRoot rely on.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.StatusView;
import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import ui.refresh.VstRefreshGifHeader;
import ui.refresh.VstSmartRefreshLayout;

public final class ActivityMyNftuiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VstRefreshGifHeader headerView;

  @NonNull
  public final RLinearLayout llMyNftBottom;

  @NonNull
  public final VstSmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMyNft;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final RTextView tvExtractMyNft;

  @NonNull
  public final RTextView tvSaveMyNft;

  private ActivityMyNftuiBinding(@NonNull LinearLayout rootView,
      @NonNull VstRefreshGifHeader headerView, @NonNull RLinearLayout llMyNftBottom,
      @NonNull VstSmartRefreshLayout refreshLayout, @NonNull RecyclerView rvMyNft,
      @NonNull StatusView statusView, @NonNull RTextView tvExtractMyNft,
      @NonNull RTextView tvSaveMyNft) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.llMyNftBottom = llMyNftBottom;
    this.refreshLayout = refreshLayout;
    this.rvMyNft = rvMyNft;
    this.statusView = statusView;
    this.tvExtractMyNft = tvExtractMyNft;
    this.tvSaveMyNft = tvSaveMyNft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout parameters and is left detached.
   */
  @NonNull
  public static ActivityMyNftuiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach set to false lets the inflater read layout parameters from parent.
   * The view is then attached by addView only when attachToParent is true, which needs a non-null
   * parent.
   */
  @NonNull
  public static ActivityMyNftuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_nftui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Some field names differ from their resource ids because the ids use underscores: llMyNftBottom
   * comes from ll_my_nft_bottom and rvMyNft from rv_my_nft. Search for the snake_case id when
   * tracing a view into the layout.
   */
  @NonNull
  public static ActivityMyNftuiBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Lookup order is headerView, llMyNftBottom, refreshLayout, rvMyNft, statusView,
    // tvExtractMyNft, tvSaveMyNft. Only the first absent one is reported, so fixing the layout may
    // surface the next missing id on the following run.
    missingId: {
      id = R.id.headerView;
      VstRefreshGifHeader headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.ll_my_nft_bottom;
      RLinearLayout llMyNftBottom = ViewBindings.findChildViewById(rootView, id);
      if (llMyNftBottom == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      VstSmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_my_nft;
      RecyclerView rvMyNft = ViewBindings.findChildViewById(rootView, id);
      if (rvMyNft == null) {
        break missingId;
      }

      id = R.id.statusView;
      StatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tv_extract_my_nft;
      RTextView tvExtractMyNft = ViewBindings.findChildViewById(rootView, id);
      if (tvExtractMyNft == null) {
        break missingId;
      }

      id = R.id.tv_save_my_nft;
      RTextView tvSaveMyNft = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveMyNft == null) {
        break missingId;
      }

      return new ActivityMyNftuiBinding((LinearLayout) rootView, headerView, llMyNftBottom,
          refreshLayout, rvMyNft, statusView, tvExtractMyNft, tvSaveMyNft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
