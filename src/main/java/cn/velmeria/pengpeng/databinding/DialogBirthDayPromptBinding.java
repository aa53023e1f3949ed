/*
 * Binds the dialog_birth_day_prompt layout, whose root is a ConstraintLayout, to three typed
 * fields: a message text, a notice icon and an ok text; both inflate overloads end in bind, which
 * finds the three views by id and throws when any of them is missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogBirthDayPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView noticeIcon;

  @NonNull
  public final TextView ok;

  private DialogBirthDayPromptBinding(@NonNull ConstraintLayout rootView, @NonNull TextView message,
      @NonNull ImageView noticeIcon, @NonNull TextView ok) {
    this.rootView = rootView;
    this.message = message;
    this.noticeIcon = noticeIcon;
    this.ok = ok;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBirthDayPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBirthDayPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards only if asked, so attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_birth_day_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBirthDayPromptBinding bind(@NonNull View rootView) {
    int id;
    // Looks up message, noticeIcon and ok in that order; the first one missing ends the search,
    // and its id names the error.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.noticeIcon;
      ImageView noticeIcon = ViewBindings.findChildViewById(rootView, id);
      if (noticeIcon == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, but only after
      // all three lookups have succeeded.
      return new DialogBirthDayPromptBinding((ConstraintLayout) rootView, message, noticeIcon, ok);
    }
    // Example: if only ok is missing, the first two lookups pass, id stays R.id.ok, and the
    // message ends with its resource name of the form package:id/ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
