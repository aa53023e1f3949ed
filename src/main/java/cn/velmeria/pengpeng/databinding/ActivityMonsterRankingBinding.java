/*
 * Wraps the activity_monster_ranking layout: a refresh container, a list, an image and an
 * empty-state container, all found under a LinearLayout root. Callers inflate, or bind an existing
 * root, and then use the public fields. bind checks each required view in turn and throws naming
 * the first one absent, so a returned binding never has a null field.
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

import cn.velmeria.pengpeng.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import image.view.WebImageProxyView;

public final class ActivityMonsterRankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clEmptyParent;

  @NonNull
  public final WebImageProxyView ivMonster;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityMonsterRankingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clEmptyParent, @NonNull WebImageProxyView ivMonster,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.clEmptyParent = clEmptyParent;
    this.ivMonster = ivMonster;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMonsterRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonsterRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets suitable layout params; the view is added by hand
    // below, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_monster_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMonsterRankingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order clEmptyParent, ivMonster, recyclerView, refreshLayout; if both the
    // image and the list are absent, the message names ivMonster, because the search stops at the
    // first miss.
    missingId: {
      id = R.id.clEmptyParent;
      LinearLayout clEmptyParent = ViewBindings.findChildViewById(rootView, id);
      if (clEmptyParent == null) {
        break missingId;
      }

      id = R.id.ivMonster;
      WebImageProxyView ivMonster = ViewBindings.findChildViewById(rootView, id);
      if (ivMonster == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root to be a LinearLayout.
      return new ActivityMonsterRankingBinding((LinearLayout) rootView, clEmptyParent, ivMonster,
          recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
