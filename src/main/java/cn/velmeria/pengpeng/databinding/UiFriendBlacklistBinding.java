/*
 * Wraps the inflated friend blacklist screen so callers reach its back button, header, title,
 * count, list, refresh layout and bottom tip text through typed fields instead of repeated
 * lookups. Both inflate overloads end in the three-argument one, which inflates the layout and
 * hands it to bind. bind finds each required child by id in a fixed order and builds the holder
 * only when all eight are present. The holder keeps nothing but the view references set once in
 * the constructor, so one instance stays tied to one inflated tree.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import ui.refresh.VstSmartRefreshLayout;

public final class UiFriendBlacklistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBlacklistBack;

  @NonNull
  public final RelativeLayout layoutBlacklistHeader;

  @NonNull
  public final LinearLayout layoutBlacklistTitle;

  @NonNull
  public final ListView listBlacklist;

  @NonNull
  public final VstSmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvBlacklistBottomTips;

  @NonNull
  public final TextView tvBlacklistCount;

  @NonNull
  public final TextView tvBlacklistTitle;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private UiFriendBlacklistBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBlacklistBack, @NonNull RelativeLayout layoutBlacklistHeader,
      @NonNull LinearLayout layoutBlacklistTitle, @NonNull ListView listBlacklist,
      @NonNull VstSmartRefreshLayout smartRefreshLayout, @NonNull TextView tvBlacklistBottomTips,
      @NonNull TextView tvBlacklistCount, @NonNull TextView tvBlacklistTitle) {
    this.rootView = rootView;
    this.btnBlacklistBack = btnBlacklistBack;
    this.layoutBlacklistHeader = layoutBlacklistHeader;
    this.layoutBlacklistTitle = layoutBlacklistTitle;
    this.listBlacklist = listBlacklist;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvBlacklistBottomTips = tvBlacklistBottomTips;
    this.tvBlacklistCount = tvBlacklistCount;
    this.tvBlacklistTitle = tvBlacklistTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiFriendBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiFriendBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a non-null parent still
    // supplies layout params. Attaching happens below, so the tree is added once.
    View root = inflater.inflate(R.layout.ui_friend_blacklist, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiFriendBlacklistBinding bind(@NonNull View rootView) {
    // Reports the id of the first required view that is missing.
    int id;
    // Each lookup stores its id before the null check, and a null result breaks past the return.
    // For example, if the back button is found but the header is not, id holds
    // R.id.layout_blacklist_header when the throw runs.
    missingId: {
      id = R.id.btn_blacklist_back;
      ImageButton btnBlacklistBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBlacklistBack == null) {
        break missingId;
      }

      id = R.id.layout_blacklist_header;
      RelativeLayout layoutBlacklistHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlacklistHeader == null) {
        break missingId;
      }

      id = R.id.layout_blacklist_title;
      LinearLayout layoutBlacklistTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlacklistTitle == null) {
        break missingId;
      }

      id = R.id.list_blacklist;
      ListView listBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (listBlacklist == null) {
        break missingId;
      }

      id = R.id.smart_refreshLayout;
      VstSmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_blacklist_bottom_tips;
      TextView tvBlacklistBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBlacklistBottomTips == null) {
        break missingId;
      }

      id = R.id.tv_blacklist_count;
      TextView tvBlacklistCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBlacklistCount == null) {
        break missingId;
      }

      id = R.id.tv_blacklist_title;
      TextView tvBlacklistTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBlacklistTitle == null) {
        break missingId;
      }

      return new UiFriendBlacklistBinding((LinearLayout) rootView, btnBlacklistBack,
          layoutBlacklistHeader, layoutBlacklistTitle, listBlacklist, smartRefreshLayout,
          tvBlacklistBottomTips, tvBlacklistCount, tvBlacklistTitle);
    }
    // Turns the numeric id into its resource name, so the message names the view rather than an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
