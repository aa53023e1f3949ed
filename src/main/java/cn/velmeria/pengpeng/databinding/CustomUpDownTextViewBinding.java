/*
 * Binds the custom_up_down_text_view layout, which is inflated directly into a caller's parent: a
 * LinearLayout content_layout and three text views. inflate attaches the views to parent, then
 * bind searches parent for each child by id. The returned binding's root is that parent. The first
 * id not found ends binding with a NullPointerException naming it.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class CustomUpDownTextViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView upDownTextOne;

  @NonNull
  public final TextView upDownTextThree;

  @NonNull
  public final TextView upDownTextTwo;

  private CustomUpDownTextViewBinding(@NonNull View rootView, @NonNull LinearLayout contentLayout,
      @NonNull TextView upDownTextOne, @NonNull TextView upDownTextThree,
      @NonNull TextView upDownTextTwo) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.upDownTextOne = upDownTextOne;
    this.upDownTextThree = upDownTextThree;
    this.upDownTextTwo = upDownTextTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomUpDownTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check because null can still reach here from Java despite the annotation; inflation
    // needs a parent to attach into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the views to parent, so a second call on the same parent adds another set of
    // children, and bind then finds the first match for each id.
    inflater.inflate(R.layout.custom_up_down_text_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomUpDownTextViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go one, three, two, while the fields are ordered alphabetically; with several views
    // missing, the error names the first in this lookup order.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.up_down_text_one;
      TextView upDownTextOne = ViewBindings.findChildViewById(rootView, id);
      if (upDownTextOne == null) {
        break missingId;
      }

      id = R.id.up_down_text_three;
      TextView upDownTextThree = ViewBindings.findChildViewById(rootView, id);
      if (upDownTextThree == null) {
        break missingId;
      }

      id = R.id.up_down_text_two;
      TextView upDownTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (upDownTextTwo == null) {
        break missingId;
      }

      return new CustomUpDownTextViewBinding(rootView, contentLayout, upDownTextOne,
          upDownTextThree, upDownTextTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
