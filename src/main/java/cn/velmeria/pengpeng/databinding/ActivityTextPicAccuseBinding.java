/*
 * Gives typed access to the views of the activity_text_pic_accuse layout. The inflate overloads
 * inflate the layout and pass its root to bind. bind resolves five child views and the
 * v5_common_header include, wrapping the include in a CommonHeaderBinding, before calling the
 * private constructor. The first id that cannot be found ends bind with a NullPointerException
 * naming it, so a returned instance never holds a null field.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ActivityTextPicAccuseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmitAccuse;

  @NonNull
  public final EditText etAccuseContent;

  @NonNull
  public final RecyclerView rvPic;

  @NonNull
  public final AppCompatTextView tvAccuseDesc;

  @NonNull
  public final AppCompatTextView tvUploadAccuse;

  @NonNull
  public final CommonHeaderBinding v5CommonHeader;

  /**
   * Reached only from bind, after every lookup has returned a non-null view.
   */
  private ActivityTextPicAccuseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSubmitAccuse, @NonNull EditText etAccuseContent,
      @NonNull RecyclerView rvPic, @NonNull AppCompatTextView tvAccuseDesc,
      @NonNull AppCompatTextView tvUploadAccuse, @NonNull CommonHeaderBinding v5CommonHeader) {
    this.rootView = rootView;
    this.btnSubmitAccuse = btnSubmitAccuse;
    this.etAccuseContent = etAccuseContent;
    this.rvPic = rvPic;
    this.tvAccuseDesc = tvAccuseDesc;
    this.tvUploadAccuse = tvUploadAccuse;
    this.v5CommonHeader = v5CommonHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextPicAccuseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextPicAccuseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout parameters.
    // Attaching is then done by hand only when attachToParent is true, and parent must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.activity_text_pic_accuse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws with root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTextPicAccuseBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Returning from inside the block means the lines after it run only after a break. At that
    // point id holds the first failing id, for example R.id.rvPic when the third lookup fails.
    missingId: {
      id = R.id.btnSubmitAccuse;
      AppCompatButton btnSubmitAccuse = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitAccuse == null) {
        break missingId;
      }

      id = R.id.etAccuseContent;
      EditText etAccuseContent = ViewBindings.findChildViewById(rootView, id);
      if (etAccuseContent == null) {
        break missingId;
      }

      id = R.id.rvPic;
      RecyclerView rvPic = ViewBindings.findChildViewById(rootView, id);
      if (rvPic == null) {
        break missingId;
      }

      id = R.id.tvAccuseDesc;
      AppCompatTextView tvAccuseDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAccuseDesc == null) {
        break missingId;
      }

      id = R.id.tvUploadAccuse;
      AppCompatTextView tvUploadAccuse = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadAccuse == null) {
        break missingId;
      }

      id = R.id.v5_common_header;
      View v5CommonHeader = ViewBindings.findChildViewById(rootView, id);
      if (v5CommonHeader == null) {
        break missingId;
      }
      // Built only after the include's view is found. Exceptions from CommonHeaderBinding.bind are
      // not caught here.
      CommonHeaderBinding binding_v5CommonHeader = CommonHeaderBinding.bind(v5CommonHeader);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have succeeded.
      return new ActivityTextPicAccuseBinding((ConstraintLayout) rootView, btnSubmitAccuse,
          etAccuseContent, rvPic, tvAccuseDesc, tvUploadAccuse, binding_v5CommonHeader);
    }
    // The id is turned into its package:type/entry name for the message. Only the first missing
    // view is reported, because later lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
