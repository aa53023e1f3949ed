/*
 * Binds the ui_renlalia_search_new layout. inflate builds the view tree from the layout resource
 * and hands its root to bind, which looks up ten child views by id and stores them in final fields
 * of a new instance. The lookups run in a fixed order inside one labeled block. The first id that
 * yields no view ends the block and becomes a NullPointerException naming that id. The root must
 * be a RelativeLayout, because bind casts it to that type.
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

import cn.velmeria.lmkit.widget.ClearableEditText;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

/**
 * Holds the views of ui_renlalia_search_new. Instances come only from bind, so every public field
 * refers to a view that was actually found and is never null.
 */
public final class UiRenlaliaSearchNewBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. It is typed as RelativeLayout so getRoot can
   * return the narrower type without a cast at the call site.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClearableEditText etSearchNew;

  @NonNull
  public final TextView friendSearchNew;

  @NonNull
  public final PtrWithListView listFriendNew;

  @NonNull
  public final View searchFriendHiddenViewNew;

  @NonNull
  public final TextView searchFriendNoDataTip;

  @NonNull
  public final RelativeLayout searchFriendNoDataViewNew;

  @NonNull
  public final LinearLayout searchInvitLayout;

  @NonNull
  public final RelativeLayout searchInvitLayoutRoot;

  @NonNull
  public final TextView searchMyIdTip;

  @NonNull
  public final LinearLayout renlaliaRootViewNew;

  /**
   * Private so that only bind can build an instance, and only after every lookup succeeded. The
   * constructor just stores the references and does no checks of its own.
   */
  private UiRenlaliaSearchNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ClearableEditText etSearchNew, @NonNull TextView friendSearchNew,
      @NonNull PtrWithListView listFriendNew, @NonNull View searchFriendHiddenViewNew,
      @NonNull TextView searchFriendNoDataTip, @NonNull RelativeLayout searchFriendNoDataViewNew,
      @NonNull LinearLayout searchInvitLayout, @NonNull RelativeLayout searchInvitLayoutRoot,
      @NonNull TextView searchMyIdTip, @NonNull LinearLayout renlaliaRootViewNew) {
    this.rootView = rootView;
    this.etSearchNew = etSearchNew;
    this.friendSearchNew = friendSearchNew;
    this.listFriendNew = listFriendNew;
    this.searchFriendHiddenViewNew = searchFriendHiddenViewNew;
    this.searchFriendNoDataTip = searchFriendNoDataTip;
    this.searchFriendNoDataViewNew = searchFriendNoDataViewNew;
    this.searchInvitLayout = searchInvitLayout;
    this.searchInvitLayoutRoot = searchInvitLayoutRoot;
    this.searchMyIdTip = searchMyIdTip;
    this.renlaliaRootViewNew = renlaliaRootViewNew;
  }

  /**
   * Narrows ViewBinding.getRoot from View to RelativeLayout and returns the same object bind
   * received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static UiRenlaliaSearchNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true. The inflater is never told
   * to attach, so bind always receives the layout's own root. A given parent still lets the
   * inflater build layout params for that root.
   */
  @NonNull
  public static UiRenlaliaSearchNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_renlalia_search_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere. findChildViewById searches only the descendants of
   * rootView, so the root's own id never satisfies a lookup.
   */
  @NonNull
  public static UiRenlaliaSearchNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that
      // failed. For example, if et_search_new is found but friend_search_new is not, the message
      // names friend_search_new.
      id = R.id.et_search_new;
      ClearableEditText etSearchNew = ViewBindings.findChildViewById(rootView, id);
      if (etSearchNew == null) {
        break missingId;
      }

      id = R.id.friend_search_new;
      TextView friendSearchNew = ViewBindings.findChildViewById(rootView, id);
      if (friendSearchNew == null) {
        break missingId;
      }

      id = R.id.list_friend_new;
      PtrWithListView listFriendNew = ViewBindings.findChildViewById(rootView, id);
      if (listFriendNew == null) {
        break missingId;
      }

      id = R.id.search_friend_hidden_view_new;
      View searchFriendHiddenViewNew = ViewBindings.findChildViewById(rootView, id);
      if (searchFriendHiddenViewNew == null) {
        break missingId;
      }

      id = R.id.search_friend_no_data_tip;
      TextView searchFriendNoDataTip = ViewBindings.findChildViewById(rootView, id);
      if (searchFriendNoDataTip == null) {
        break missingId;
      }

      id = R.id.search_friend_no_data_view_new;
      RelativeLayout searchFriendNoDataViewNew = ViewBindings.findChildViewById(rootView, id);
      if (searchFriendNoDataViewNew == null) {
        break missingId;
      }

      id = R.id.search_invit_layout;
      LinearLayout searchInvitLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchInvitLayout == null) {
        break missingId;
      }

      id = R.id.search_invit_layout_root;
      RelativeLayout searchInvitLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (searchInvitLayoutRoot == null) {
        break missingId;
      }

      id = R.id.search_my_id_tip;
      TextView searchMyIdTip = ViewBindings.findChildViewById(rootView, id);
      if (searchMyIdTip == null) {
        break missingId;
      }

      id = R.id.renlalia_root_view_new;
      LinearLayout renlaliaRootViewNew = ViewBindings.findChildViewById(rootView, id);
      if (renlaliaRootViewNew == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view. A root of another type fails here with
      // ClassCastException.
      return new UiRenlaliaSearchNewBinding((RelativeLayout) rootView, etSearchNew, friendSearchNew,
          listFriendNew, searchFriendHiddenViewNew, searchFriendNoDataTip,
          searchFriendNoDataViewNew, searchInvitLayout, searchInvitLayoutRoot, searchMyIdTip,
          renlaliaRootViewNew);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
