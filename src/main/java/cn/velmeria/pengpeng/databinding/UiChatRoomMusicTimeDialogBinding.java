/*
 * Gives typed, non-null access to the root and eighteen child views of the
 * ui_chat_room_music_time_dialog layout. Callers either inflate the layout through one of the two
 * inflate overloads or hand an existing root to bind. Both paths end in bind, which looks up each
 * child by its resource id and passes all of them, with the root cast to FrameLayout, to the
 * private constructor. Every reference is final, so the views an instance holds never change
 * during its lifetime.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiChatRoomMusicTimeDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and exposed only through getRoot, whose
   * FrameLayout return type narrows the View type declared by ViewBinding.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The none, ten, twenty, thirty and custom rows each have a RelativeLayout field, an ImageView
   * field ending in Selected and a TextView field ending in Text. Only the custom row adds a
   * second TextView, musicTimeCustomValue; the title and subtitle views belong to no row.
   */
  @NonNull
  public final RelativeLayout musicTimeCustom;

  @NonNull
  public final ImageView musicTimeCustomSelected;

  @NonNull
  public final TextView musicTimeCustomText;

  @NonNull
  public final TextView musicTimeCustomValue;

  @NonNull
  public final RelativeLayout musicTimeNone;

  @NonNull
  public final ImageView musicTimeNoneSelected;

  @NonNull
  public final TextView musicTimeNoneText;

  @NonNull
  public final TextView musicTimeSubtitle;

  @NonNull
  public final RelativeLayout musicTimeTen;

  @NonNull
  public final ImageView musicTimeTenSelected;

  @NonNull
  public final TextView musicTimeTenText;

  @NonNull
  public final RelativeLayout musicTimeThirty;

  @NonNull
  public final ImageView musicTimeThirtySelected;

  @NonNull
  public final TextView musicTimeThirtyText;

  @NonNull
  public final TextView musicTimeTitle;

  @NonNull
  public final RelativeLayout musicTimeTwenty;

  @NonNull
  public final ImageView musicTimeTwentySelected;

  @NonNull
  public final TextView musicTimeTwentyText;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null. The constructor just stores them.
   */
  private UiChatRoomMusicTimeDialogBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout musicTimeCustom, @NonNull ImageView musicTimeCustomSelected,
      @NonNull TextView musicTimeCustomText, @NonNull TextView musicTimeCustomValue,
      @NonNull RelativeLayout musicTimeNone, @NonNull ImageView musicTimeNoneSelected,
      @NonNull TextView musicTimeNoneText, @NonNull TextView musicTimeSubtitle,
      @NonNull RelativeLayout musicTimeTen, @NonNull ImageView musicTimeTenSelected,
      @NonNull TextView musicTimeTenText, @NonNull RelativeLayout musicTimeThirty,
      @NonNull ImageView musicTimeThirtySelected, @NonNull TextView musicTimeThirtyText,
      @NonNull TextView musicTimeTitle, @NonNull RelativeLayout musicTimeTwenty,
      @NonNull ImageView musicTimeTwentySelected, @NonNull TextView musicTimeTwentyText) {
    this.rootView = rootView;
    this.musicTimeCustom = musicTimeCustom;
    this.musicTimeCustomSelected = musicTimeCustomSelected;
    this.musicTimeCustomText = musicTimeCustomText;
    this.musicTimeCustomValue = musicTimeCustomValue;
    this.musicTimeNone = musicTimeNone;
    this.musicTimeNoneSelected = musicTimeNoneSelected;
    this.musicTimeNoneText = musicTimeNoneText;
    this.musicTimeSubtitle = musicTimeSubtitle;
    this.musicTimeTen = musicTimeTen;
    this.musicTimeTenSelected = musicTimeTenSelected;
    this.musicTimeTenText = musicTimeTenText;
    this.musicTimeThirty = musicTimeThirty;
    this.musicTimeThirtySelected = musicTimeThirtySelected;
    this.musicTimeThirtyText = musicTimeThirtyText;
    this.musicTimeTitle = musicTimeTitle;
    this.musicTimeTwenty = musicTimeTwenty;
    this.musicTimeTwentySelected = musicTimeTwentySelected;
    this.musicTimeTwentyText = musicTimeTwentyText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no parent to resolve against and
   * the root is left unattached. The caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static UiChatRoomMusicTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiChatRoomMusicTimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params for
    // the root from the parent, yet still return the layout root itself. Inflating with true would
    // return the parent instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.ui_chat_room_music_time_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the eighteen children in a fixed order and stops at the first one that is absent. As
   * a result, each call reports at most one missing id, even when several views are absent.
   */
  @NonNull
  public static UiChatRoomMusicTimeDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // id. Only a complete set of successful lookups reaches the return inside it.
    missingId: {
      id = R.id.music_time_custom;
      RelativeLayout musicTimeCustom = ViewBindings.findChildViewById(rootView, id);
      if (musicTimeCustom == null) {
        break missingId;
      }

      id = R.id.music_time_custom_selected;
      ImageView musicTimeCustomSelected = ViewBindings.findChildViewById(rootView, id);
      if (musicTimeCustomSelected == null) {
        break missingId;
      }

      id = R.id.music_time_custom_text;
      TextView musicTimeCustomText = ViewBindings.findChildViewById(rootView, id);
      if (musicTimeCustomText == null) {
        break missingId;
      }

      id = R.id.music_time_custom_value;
      TextView musicTimeCustomValue = ViewBindings.findChildViewById(rootView, id);
      if (musicTimeCustomValue == null) {
        break missingId;
      }

      id = R.id.music_time_none;
      RelativeLayout musicTimeNone = ViewBindings.findChildViewById(rootView, id);
      if (musicTimeNone == null) {
        break missingId;
      }

      id = R.id.music_time_none_selected;
      ImageView musicTimeNoneSelected = ViewBindings.findChildViewById(rootView, id);
      if (musicTimeNoneSelected == null) {
        break missingId;
      }

      id = R.id.music_time_none_text;
      TextView musicTimeNoneText = ViewBindings.findChildViewById(rootView, id);
      if (musicTimeNoneText == null) {
        break missingId;
      }

      id = R.id.music_time_subtitle;
      TextView musicTimeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (musicTimeSubtitle == null) {
        break missingId;
      }

      id = R.id.music_time_ten;
      RelativeLayout musicTimeTen = ViewBindings.findChildViewById(rootView, id);
      if (musicTimeTen == null) {
        break missingId;
      }

      id = R.id.music_time_ten_selected;
      ImageView musicTimeTenSelected = ViewBindings.findChildViewById(rootView, id);
      if (musicTimeTenSelected == null) {
        break missingId;
      }

      id = R.id.music_time_ten_text;
      TextView musicTimeTenText = ViewBindings.findChildViewById(rootView, id);
      if (musicTimeTenText == null) {
        break missingId;
      }

      id = R.id.music_time_thirty;
      RelativeLayout musicTimeThirty = ViewBindings.findChildViewById(rootView, id);
      if (musicTimeThirty == null) {
        break missingId;
      }

      id = R.id.music_time_thirty_selected;
      ImageView musicTimeThirtySelected = ViewBindings.findChildViewById(rootView, id);
      if (musicTimeThirtySelected == null) {
        break missingId;
      }

      id = R.id.music_time_thirty_text;
      TextView musicTimeThirtyText = ViewBindings.findChildViewById(rootView, id);
      if (musicTimeThirtyText == null) {
        break missingId;
      }

      id = R.id.music_time_title;
      TextView musicTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (musicTimeTitle == null) {
        break missingId;
      }

      id = R.id.music_time_twenty;
      RelativeLayout musicTimeTwenty = ViewBindings.findChildViewById(rootView, id);
      if (musicTimeTwenty == null) {
        break missingId;
      }

      id = R.id.music_time_twenty_selected;
      ImageView musicTimeTwentySelected = ViewBindings.findChildViewById(rootView, id);
      if (musicTimeTwentySelected == null) {
        break missingId;
      }

      id = R.id.music_time_twenty_text;
      TextView musicTimeTwentyText = ViewBindings.findChildViewById(rootView, id);
      if (musicTimeTwentyText == null) {
        break missingId;
      }

      // The cast requires the given root to be a FrameLayout. Any other view type fails here with
      // a ClassCastException, after all children were already found.
      return new UiChatRoomMusicTimeDialogBinding((FrameLayout) rootView, musicTimeCustom,
          musicTimeCustomSelected, musicTimeCustomText, musicTimeCustomValue, musicTimeNone,
          musicTimeNoneSelected, musicTimeNoneText, musicTimeSubtitle, musicTimeTen,
          musicTimeTenSelected, musicTimeTenText, musicTimeThirty, musicTimeThirtySelected,
          musicTimeThirtyText, musicTimeTitle, musicTimeTwenty, musicTimeTwentySelected,
          musicTimeTwentyText);
    }
    // For example, if music_time_title is absent, id still holds R.id.music_time_title, and the
    // message ends with that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
