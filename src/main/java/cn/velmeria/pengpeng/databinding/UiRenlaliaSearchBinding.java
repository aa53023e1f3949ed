/*
 * Wraps the search screen's view tree: a ClearableEditText, a PtrWithListView, a GridView and
 * several layout and plain views. Both inflate overloads delegate to bind, which checks the eight
 * IDs in a fixed order and throws on the first absent one, so the constructor only ever receives
 * non-null views. The binding only holds references and sets no listeners or state on the views.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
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
 * Binds R.layout.ui_renlalia_search. All eight children are required, and the root must be a
 * RelativeLayout.
 */
public final class UiRenlaliaSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and non-null for the binding's lifetime, since bind never passes a
   * missing view to the constructor.
   */
  @NonNull
  public final ClearableEditText etSearchNew;

  @NonNull
  public final TextView friendSearchNew;

  @NonNull
  public final PtrWithListView listRenlalia;

  @NonNull
  public final View searchEmpty;

  @NonNull
  public final GridView searchFriendLabelGridview;

  @NonNull
  public final RelativeLayout searchFriendWithLabel;

  @NonNull
  public final View searchRenlaliaHiddenView;

  @NonNull
  public final LinearLayout renlaliaRootViewNew;

  /**
   * Argument order matches the field order and the bind lookup order. Swapping the two View
   * arguments would still compile but would bind the wrong views.
   */
  private UiRenlaliaSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ClearableEditText etSearchNew, @NonNull TextView friendSearchNew,
      @NonNull PtrWithListView listRenlalia, @NonNull View searchEmpty,
      @NonNull GridView searchFriendLabelGridview,
      @NonNull RelativeLayout searchFriendWithLabel, @NonNull View searchRenlaliaHiddenView,
      @NonNull LinearLayout renlaliaRootViewNew) {
    this.rootView = rootView;
    this.etSearchNew = etSearchNew;
    this.friendSearchNew = friendSearchNew;
    this.listRenlalia = listRenlalia;
    this.searchEmpty = searchEmpty;
    this.searchFriendLabelGridview = searchFriendLabelGridview;
    this.searchFriendWithLabel = searchFriendWithLabel;
    this.searchRenlaliaHiddenView = searchRenlaliaHiddenView;
    this.renlaliaRootViewNew = renlaliaRootViewNew;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiRenlaliaSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiRenlaliaSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is done separately so
    // the root is added once, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.ui_renlalia_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiRenlaliaSearchBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    missingId: {
      // Check order decides which name is reported: with both et_search_new and list_renlalia
      // absent, the break fires here and the message names et_search_new.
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

      id = R.id.list_renlalia;
      PtrWithListView listRenlalia = ViewBindings.findChildViewById(rootView, id);
      if (listRenlalia == null) {
        break missingId;
      }

      // This field and searchRenlaliaHiddenView are typed as plain View, so any view class carrying
      // the ID passes the check.
      id = R.id.search_empty;
      View searchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (searchEmpty == null) {
        break missingId;
      }

      id = R.id.search_friend_label_gridview;
      // Assigning the generic lookup to a GridView throws ClassCastException if the view carrying
      // this ID is some other class, unlike the plain View fields.
      GridView searchFriendLabelGridview = ViewBindings.findChildViewById(rootView, id);
      if (searchFriendLabelGridview == null) {
        break missingId;
      }

      id = R.id.search_friend_with_label;
      RelativeLayout searchFriendWithLabel = ViewBindings.findChildViewById(rootView, id);
      if (searchFriendWithLabel == null) {
        break missingId;
      }

      id = R.id.search_renlalia_hidden_view;
      View searchRenlaliaHiddenView = ViewBindings.findChildViewById(rootView, id);
      if (searchRenlaliaHiddenView == null) {
        break missingId;
      }

      id = R.id.renlalia_root_view_new;
      LinearLayout renlaliaRootViewNew = ViewBindings.findChildViewById(rootView, id);
      if (renlaliaRootViewNew == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type surfaces only after all eight children
      // are found. It shows up as a ClassCastException rather than the missing-ID exception.
      return new UiRenlaliaSearchBinding((RelativeLayout) rootView, etSearchNew, friendSearchNew,
          listRenlalia, searchEmpty, searchFriendLabelGridview, searchFriendWithLabel,
          searchRenlaliaHiddenView, renlaliaRootViewNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
