/*
 * Binds the view_input_box layout, which is inflated straight into a caller-supplied parent so
 * that its views become children of that parent. The binding's root is therefore the parent
 * itself, typed as a plain View. bind collects three required views under that root: a
 * RecyclerView, a FrameLayout and a ViewStub.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ViewInputBoxBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever view was passed to bind, which inflate sets to the
   * parent, not a view this layout creates.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView chatInputKeywordsRecyclerview;

  @NonNull
  public final FrameLayout inputBoxFunctionContainer;

  @NonNull
  public final ViewStub stubInputBoxBar;

  private ViewInputBoxBinding(@NonNull View rootView,
      @NonNull RecyclerView chatInputKeywordsRecyclerview,
      @NonNull FrameLayout inputBoxFunctionContainer, @NonNull ViewStub stubInputBoxBar) {
    this.rootView = rootView;
    this.chatInputKeywordsRecyclerview = chatInputKeywordsRecyclerview;
    this.inputBoxFunctionContainer = inputBoxFunctionContainer;
    this.stubInputBoxBar = stubInputBoxBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this two-argument form exists, since the layout's views need a parent to be added to.
   */
  @NonNull
  public static ViewInputBoxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at runtime despite the annotation, so a null parent fails here with the message
    // "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the new views are added to it and the search
    // below runs over the parent.
    inflater.inflate(R.layout.view_input_box, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInputBoxBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.chat_input_keywords_recyclerview;
      RecyclerView chatInputKeywordsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (chatInputKeywordsRecyclerview == null) {
        break missingId;
      }

      id = R.id.input_box_function_container;
      FrameLayout inputBoxFunctionContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputBoxFunctionContainer == null) {
        break missingId;
      }

      id = R.id.stub_input_box_bar;
      // Holds the ViewStub itself; any view it later inflates into is not referenced by this
      // binding.
      ViewStub stubInputBoxBar = ViewBindings.findChildViewById(rootView, id);
      if (stubInputBoxBar == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any view containing the three ids can serve as the
      // root.
      return new ViewInputBoxBinding(rootView, chatInputKeywordsRecyclerview,
          inputBoxFunctionContainer, stubInputBoxBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
