/*
 * Binds the dialog_noble_gift_prompt layout: a FrameLayout root with a close image and two
 * AppCompat text views. inflate creates the layout and passes its root to bind. bind resolves
 * ivClose, tvCheckNobleLevel and tvPrompt in order and throws a NullPointerException naming the
 * first id it cannot find, so a returned binding always holds three non-null views.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogNobleGiftPromptBinding implements ViewBinding {
@NonNull
private final FrameLayout rootView;

@NonNull
public final AppCompatImageView ivClose;

@NonNull
public final AppCompatTextView tvCheckNobleLevel;

@NonNull
public final AppCompatTextView tvPrompt;

private DialogNobleGiftPromptBinding(@NonNull FrameLayout rootView,
    @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvCheckNobleLevel,
    @NonNull AppCompatTextView tvPrompt) {
  // The root is stored privately and reached only through getRoot, which returns it typed as
  // FrameLayout.
  this.rootView = rootView;
  this.ivClose = ivClose;
  this.tvCheckNobleLevel = tvCheckNobleLevel;
  this.tvPrompt = tvPrompt;
}

@Override
@NonNull
public FrameLayout getRoot() {
  return rootView;
}

@NonNull
public static DialogNobleGiftPromptBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static DialogNobleGiftPromptBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot false keeps the returned view as the layout root, with layout params taken from
  // parent when one is given. Attaching is a separate addView call, which needs a non-null parent
  // when attachToParent is true.
  View root = inflater.inflate(R.layout.dialog_noble_gift_prompt, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static DialogNobleGiftPromptBinding bind(@NonNull View rootView) {
  // Leaves the block with the id of the first missing view.
  int id;
  missingId: {
    // ivClose is checked first. If it and tvPrompt are both absent, id holds R.id.ivClose at the
    // break.
    id = R.id.ivClose;
    AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
    if (ivClose == null) {
      break missingId;
    }

    id = R.id.tvCheckNobleLevel;
    AppCompatTextView tvCheckNobleLevel = ViewBindings.findChildViewById(rootView, id);
    if (tvCheckNobleLevel == null) {
      break missingId;
    }

    id = R.id.tvPrompt;
    AppCompatTextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
    if (tvPrompt == null) {
      break missingId;
    }

    // Runs only when every lookup succeeded. The cast throws ClassCastException if the root is not
    // a FrameLayout.
    return new DialogNobleGiftPromptBinding((FrameLayout) rootView, ivClose, tvCheckNobleLevel,
        tvPrompt);
  }
  // The numeric id left by the failed step is turned into its resource name for the exception
  // message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
