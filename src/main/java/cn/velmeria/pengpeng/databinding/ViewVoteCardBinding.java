/*
 * Wraps the vote card layout, a LinearLayout holding an icon, count and title text and a recycler,
 * in a holder whose fields are resolved once by id. Both inflate forms end in bind, which looks
 * the four views up in a fixed order and throws on the first one absent, so a returned holder
 * never has a null field.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ViewVoteCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVoteIcon;

  @NonNull
  public final TextView tvVoteCount;

  @NonNull
  public final TextView tvVoteTitle;

  @NonNull
  public final RecyclerView voteCardRecycler;

  private ViewVoteCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivVoteIcon,
      @NonNull TextView tvVoteCount, @NonNull TextView tvVoteTitle,
      @NonNull RecyclerView voteCardRecycler) {
    this.rootView = rootView;
    this.ivVoteIcon = ivVoteIcon;
    this.tvVoteCount = tvVoteCount;
    this.tvVoteTitle = tvVoteTitle;
    this.voteCardRecycler = voteCardRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoteCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoteCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the result is the card's own root; attaching happens below,
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_vote_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoteCardBinding bind(@NonNull View rootView) {
    int id;
    // Failed lookups break out of this block to the throw; only full success returns from inside
    // it.
    missingId: {
      id = R.id.iv_vote_icon;
      ImageView ivVoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteIcon == null) {
        break missingId;
      }

      id = R.id.tv_vote_count;
      TextView tvVoteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteCount == null) {
        break missingId;
      }

      id = R.id.tv_vote_title;
      TextView tvVoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteTitle == null) {
        break missingId;
      }

      // Example: if the icon, count and title are found but this recycler is not, id holds
      // voteCardRecycler when the break runs and the message names it.
      id = R.id.voteCardRecycler;
      RecyclerView voteCardRecycler = ViewBindings.findChildViewById(rootView, id);
      if (voteCardRecycler == null) {
        break missingId;
      }

      return new ViewVoteCardBinding((LinearLayout) rootView, ivVoteIcon, tvVoteCount, tvVoteTitle,
          voteCardRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
