/*
 * Binds the fragment_family_ranking_child layout so its list, empty text, header controls, bottom
 * card and sticky view are reachable as typed fields. Both inflate overloads end in bind, which
 * searches the root for nine required views in declaration order. It either returns an instance
 * holding all of them or throws naming the first absent one.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

public final class FragmentFamilyRankingChildBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout, so this layout's top element
   * must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bottom;

  @NonNull
  public final PtrWithListView content;

  @NonNull
  public final AppCompatTextView empty;

  @NonNull
  public final AppCompatImageButton headerOptionsCreate;

  @NonNull
  public final AppCompatImageButton headerOptionsHelp;

  @NonNull
  public final AppCompatTextView headerTitle;

  @NonNull
  public final AppCompatImageButton headerUp;

  @NonNull
  public final View sticky;

  @NonNull
  public final ConstraintLayout v5CommonHeader;

  private FragmentFamilyRankingChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView bottom, @NonNull PtrWithListView content,
      @NonNull AppCompatTextView empty, @NonNull AppCompatImageButton headerOptionsCreate,
      @NonNull AppCompatImageButton headerOptionsHelp, @NonNull AppCompatTextView headerTitle,
      @NonNull AppCompatImageButton headerUp, @NonNull View sticky,
      @NonNull ConstraintLayout v5CommonHeader) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.content = content;
    this.empty = empty;
    this.headerOptionsCreate = headerOptionsCreate;
    this.headerOptionsHelp = headerOptionsHelp;
    this.headerTitle = headerTitle;
    this.headerUp = headerUp;
    this.sticky = sticky;
    this.v5CommonHeader = v5CommonHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyRankingChildBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyRankingChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told never to attach because, when attaching, it returns the parent rather than
    // the inflated layout; the manual addView below gives the same result while keeping root
    // pointing at the layout.
    View root = inflater.inflate(R.layout.fragment_family_ranking_child, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyRankingChildBinding bind(@NonNull View rootView) {
    int id;
    // The id assignment precedes each search so a break carries the failing id out of the block.
    // With bottom, content and empty present but header_options_create missing, the block ends at
    // that check, id stays R.id.header_options_create, and header_options_help onward is never
    // searched.
    missingId: {
      id = R.id.bottom;
      CardView bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.content;
      PtrWithListView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.empty;
      AppCompatTextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.header_options_create;
      AppCompatImageButton headerOptionsCreate = ViewBindings.findChildViewById(rootView, id);
      if (headerOptionsCreate == null) {
        break missingId;
      }

      id = R.id.header_options_help;
      AppCompatImageButton headerOptionsHelp = ViewBindings.findChildViewById(rootView, id);
      if (headerOptionsHelp == null) {
        break missingId;
      }

      id = R.id.header_title;
      AppCompatTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.header_up;
      AppCompatImageButton headerUp = ViewBindings.findChildViewById(rootView, id);
      if (headerUp == null) {
        break missingId;
      }

      id = R.id.sticky;
      View sticky = ViewBindings.findChildViewById(rootView, id);
      if (sticky == null) {
        break missingId;
      }

      id = R.id.v5_common_header;
      ConstraintLayout v5CommonHeader = ViewBindings.findChildViewById(rootView, id);
      if (v5CommonHeader == null) {
        break missingId;
      }

      // Only reached when no lookup broke out; the root is cast here, not checked earlier, so a
      // wrong root type fails only after all views are found.
      return new FragmentFamilyRankingChildBinding((ConstraintLayout) rootView, bottom, content,
          empty, headerOptionsCreate, headerOptionsHelp, headerTitle, headerUp, sticky,
          v5CommonHeader);
    }
    // The numeric id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
