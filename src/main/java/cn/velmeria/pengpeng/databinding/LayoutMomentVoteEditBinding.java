/*
 * Binds the vote-editing layout's views to typed fields, so callers reach them without repeated
 * lookups. A caller gets an instance in one of two ways: from inflate, which inflates
 * R.layout.layout_moment_vote_edit and passes the new root to bind, or from bind directly on a
 * view that is already inflated. bind looks up the eight required child IDs in a fixed order and
 * throws as soon as one is missing, so a binding it returns holds a non-null reference in every
 * field. getRoot returns the LinearLayout that the whole tree hangs from.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

/**
 * 动态发布，创建投票
 */
public final class LayoutMomentVoteEditBinding implements ViewBinding {
  /**
   * Holds the view that was passed to bind, cast to LinearLayout; getRoot returns this view rather
   * than any of the child fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etVoteQuestion;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout layoutAddVoteOption;

  /**
   * 创建投票title
   */
  @NonNull
  public final ConstraintLayout layoutVoteQuestion;

  @NonNull
  public final RecyclerView momentVoteRecycler;

  @NonNull
  public final RTextView tvComplete;

  @NonNull
  public final TextView tvVoteQuestionCount;

  private LayoutMomentVoteEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etVoteQuestion, @NonNull FrameLayout flTitle,
      @NonNull AppCompatImageView ivBack, @NonNull LinearLayout layoutAddVoteOption,
      @NonNull ConstraintLayout layoutVoteQuestion, @NonNull RecyclerView momentVoteRecycler,
      @NonNull RTextView tvComplete, @NonNull TextView tvVoteQuestionCount) {
    this.rootView = rootView;
    this.etVoteQuestion = etVoteQuestion;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.layoutAddVoteOption = layoutAddVoteOption;
    this.layoutVoteQuestion = layoutVoteQuestion;
    this.momentVoteRecycler = momentVoteRecycler;
    this.tvComplete = tvComplete;
    this.tvVoteQuestionCount = tvVoteQuestionCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMomentVoteEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_width and layout_height attributes are not
    // resolved against any container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMomentVoteEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed but attachToParent is false, so the root gets layout params generated for
    // that parent while LayoutInflater returns the root itself rather than the parent; attaching
    // is then done by hand below.
    View root = inflater.inflate(R.layout.layout_moment_vote_edit, parent, false);
    // Parent is nullable, but calling this with attachToParent true and a null parent throws
    // NullPointerException on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMomentVoteEditBinding bind(@NonNull View rootView) {
    // Id always holds the ID currently being looked up, so after a break it names exactly the
    // child that was not found.
    int id;
    // Labeled block: each failed lookup breaks out to the error path after it instead of nesting
    // the checks, and reaching the return means all eight views were found.
    missingId: {
      id = R.id.etVoteQuestion;
      // findChildViewById searches the descendants of rootView and the target type comes from the
      // assignment, so a view with this ID but an unrelated class fails with ClassCastException
      // here rather than returning null.
      EditText etVoteQuestion = ViewBindings.findChildViewById(rootView, id);
      if (etVoteQuestion == null) {
        break missingId;
      }

      id = R.id.flTitle;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutAddVoteOption;
      LinearLayout layoutAddVoteOption = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddVoteOption == null) {
        break missingId;
      }

      id = R.id.layoutVoteQuestion;
      ConstraintLayout layoutVoteQuestion = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoteQuestion == null) {
        break missingId;
      }

      // The layout ID is moment_vote_recycler while the field uses a camelCase form; the XML ID,
      // not the field name, is what must match R.id here.
      id = R.id.moment_vote_recycler;
      RecyclerView momentVoteRecycler = ViewBindings.findChildViewById(rootView, id);
      if (momentVoteRecycler == null) {
        break missingId;
      }

      id = R.id.tvComplete;
      RTextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tvVoteQuestionCount;
      TextView tvVoteQuestionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteQuestionCount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a tree whose root is another view class
      // throws ClassCastException even when all children were found.
      return new LayoutMomentVoteEditBinding((LinearLayout) rootView, etVoteQuestion, flTitle,
          ivBack, layoutAddVoteOption, layoutVoteQuestion, momentVoteRecycler, tvComplete,
          tvVoteQuestionCount);
    }
    // getResourceName turns the failing integer ID into its declared resource name, so the
    // exception message names the missing child as it appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
