/*
 * Binds the menu view layout, whose center image, icon and name text are inflated straight into a
 * caller-supplied parent rather than under a root of their own. inflate attaches the layout to
 * parent and then binds against parent itself, so getRoot returns that parent. bind finds the
 * three children by id and throws naming the first one absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class LayoutMenuViewBinding implements ViewBinding {
  /**
   * The view passed to bind; after inflate it is the parent container, not a view created from the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivCenterRecordJp;

  @NonNull
  public final AppCompatImageView ivMenuIcon;

  @NonNull
  public final AppCompatTextView tvMenuName;

  private LayoutMenuViewBinding(@NonNull View rootView,
      @NonNull ImageView ivCenterRecordJp, @NonNull AppCompatImageView ivMenuIcon,
      @NonNull AppCompatTextView tvMenuName) {
    this.rootView = rootView;
    this.ivCenterRecordJp = ivCenterRecordJp;
    this.ivMenuIcon = ivMenuIcon;
    this.tvMenuName = tvMenuName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, since the layout has nowhere to be added and bind would
    // have no view to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_menu_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMenuViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_center_record_jp;
      ImageView ivCenterRecordJp = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterRecordJp == null) {
        break missingId;
      }

      id = R.id.ivMenuIcon;
      AppCompatImageView ivMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuIcon == null) {
        break missingId;
      }

      id = R.id.tvMenuName;
      AppCompatTextView tvMenuName = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuName == null) {
        break missingId;
      }

      // rootView is stored uncast because it can be any container that holds these children.
      return new LayoutMenuViewBinding(rootView, ivCenterRecordJp, ivMenuIcon, tvMenuName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
