/*
 * Holds typed references to the fourteen child views that the ui_music_collect_list layout must
 * contain: image and text buttons, text and image views, a list view, several containers and a
 * nested binding for an included sub-layout. Callers either use inflate, which builds the view
 * tree and hands its root to bind, or pass an already inflated tree straight to bind. bind looks
 * up each required child by ID in a fixed order. Only when all of them are found does it build the
 * holder, whose fields never change after construction. The first absent ID stops the process with
 * an exception that names it.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiMusicCollectListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the given root to RelativeLayout, so the layout's top
   * element must be of that type or binding fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton commonHeaderIconTitle;

  @NonNull
  public final ImageButton commonHeaderLeftIconBtn;

  @NonNull
  public final Button commonHeaderLeftTextBtn;

  @NonNull
  public final ImageButton commonHeaderRightIconBtn;

  @NonNull
  public final Button commonHeaderRightTextBtn;

  @NonNull
  public final LinearLayout commonHeaderTabContainer;

  @NonNull
  public final TextView commonHeaderTextTitle;

  @NonNull
  public final ImageView commonHeaderTextTitleIcon;

  @NonNull
  public final ImageView commonRightNext;

  @NonNull
  public final ListView musicCollectListview;

  /**
   * A nested binding rather than a raw view. bind passes the found view to
   * MusicModifyListEmptyBinding.bind, so the included layout's own children are reached through
   * this field.
   */
  @NonNull
  public final MusicModifyListEmptyBinding musicListListviewEmpty;

  @NonNull
  public final TextView musicPlaylistAddToPlayList;

  @NonNull
  public final LinearLayout musicPlaylistCreatCollect;

  @NonNull
  public final ConstraintLayout v5CommonHeader;

  /**
   * Private, so bind is the only way to create an instance, and it calls this constructor only
   * after every lookup has returned non-null.
   */
  private UiMusicCollectListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton commonHeaderIconTitle, @NonNull ImageButton commonHeaderLeftIconBtn,
      @NonNull Button commonHeaderLeftTextBtn, @NonNull ImageButton commonHeaderRightIconBtn,
      @NonNull Button commonHeaderRightTextBtn, @NonNull LinearLayout commonHeaderTabContainer,
      @NonNull TextView commonHeaderTextTitle, @NonNull ImageView commonHeaderTextTitleIcon,
      @NonNull ImageView commonRightNext, @NonNull ListView musicCollectListview,
      @NonNull MusicModifyListEmptyBinding musicListListviewEmpty,
      @NonNull TextView musicPlaylistAddToPlayList,
      @NonNull LinearLayout musicPlaylistCreatCollect,
      @NonNull ConstraintLayout v5CommonHeader) {
    this.rootView = rootView;
    this.commonHeaderIconTitle = commonHeaderIconTitle;
    this.commonHeaderLeftIconBtn = commonHeaderLeftIconBtn;
    this.commonHeaderLeftTextBtn = commonHeaderLeftTextBtn;
    this.commonHeaderRightIconBtn = commonHeaderRightIconBtn;
    this.commonHeaderRightTextBtn = commonHeaderRightTextBtn;
    this.commonHeaderTabContainer = commonHeaderTabContainer;
    this.commonHeaderTextTitle = commonHeaderTextTitle;
    this.commonHeaderTextTitleIcon = commonHeaderTextTitleIcon;
    this.commonRightNext = commonRightNext;
    this.musicCollectListview = musicCollectListview;
    this.musicListListviewEmpty = musicListListviewEmpty;
    this.musicPlaylistAddToPlayList = musicPlaylistAddToPlayList;
    this.musicPlaylistCreatCollect = musicPlaylistCreatCollect;
    this.v5CommonHeader = v5CommonHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMusicCollectListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container. Use the three-argument form when the view will be placed in a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMusicCollectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is always false here. Because of that, the call returns the layout's own root, not
    // the parent, which is what bind needs; the addView below does any attaching afterwards.
    View root = inflater.inflate(R.layout.ui_music_collect_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMusicCollectListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID that was
    // not found. The code after the block turns that ID into the exception; normal completion
    // returns from inside the block.
    missingId: {
      // id is reassigned before every lookup so that, at a break, it names the lookup that failed
      // rather than an earlier one.
      id = R.id.common_header_icon_title;
      // findChildViewById searches the views under rootView and returns null when none has this
      // ID. The result is assigned to the declared type, so a view of a different class with this
      // ID would cause a ClassCastException.
      ImageButton commonHeaderIconTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderIconTitle == null) {
        break missingId;
      }

      id = R.id.common_header_left_icon_btn;
      ImageButton commonHeaderLeftIconBtn = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderLeftIconBtn == null) {
        break missingId;
      }

      id = R.id.common_header_left_text_btn;
      Button commonHeaderLeftTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderLeftTextBtn == null) {
        break missingId;
      }

      id = R.id.common_header_right_icon_btn;
      ImageButton commonHeaderRightIconBtn = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderRightIconBtn == null) {
        break missingId;
      }

      id = R.id.common_header_right_text_btn;
      Button commonHeaderRightTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderRightTextBtn == null) {
        break missingId;
      }

      id = R.id.common_header_tab_container;
      LinearLayout commonHeaderTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderTabContainer == null) {
        break missingId;
      }

      id = R.id.common_header_text_title;
      TextView commonHeaderTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderTextTitle == null) {
        break missingId;
      }

      id = R.id.common_header_text_title_icon;
      ImageView commonHeaderTextTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderTextTitleIcon == null) {
        break missingId;
      }

      id = R.id.common_right_next;
      ImageView commonRightNext = ViewBindings.findChildViewById(rootView, id);
      if (commonRightNext == null) {
        break missingId;
      }

      id = R.id.music_collect_listview;
      ListView musicCollectListview = ViewBindings.findChildViewById(rootView, id);
      if (musicCollectListview == null) {
        break missingId;
      }

      id = R.id.music_list_listview_empty;
      // Looked up as a plain View, because only the included layout's binding knows its concrete
      // type. This null check has to come before the nested bind below.
      View musicListListviewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (musicListListviewEmpty == null) {
        break missingId;
      }
      // Binds the included sub-layout with its own binding class, so any lookups that binding
      // makes are applied to this view's subtree.
      MusicModifyListEmptyBinding binding_musicListListviewEmpty = MusicModifyListEmptyBinding.bind(musicListListviewEmpty);

      id = R.id.music_playlist_add_to_play_list;
      TextView musicPlaylistAddToPlayList = ViewBindings.findChildViewById(rootView, id);
      if (musicPlaylistAddToPlayList == null) {
        break missingId;
      }

      id = R.id.music_playlist_creat_collect;
      LinearLayout musicPlaylistCreatCollect = ViewBindings.findChildViewById(rootView, id);
      if (musicPlaylistCreatCollect == null) {
        break missingId;
      }

      // Last of the fourteen checks. Because the lookups run in this order, the error always
      // reports the first missing ID in this sequence, even when several are missing.
      id = R.id.v5_common_header;
      ConstraintLayout v5CommonHeader = ViewBindings.findChildViewById(rootView, id);
      if (v5CommonHeader == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups have succeeded, so no field of the new holder is
      // null.
      return new UiMusicCollectListBinding((RelativeLayout) rootView, commonHeaderIconTitle,
          commonHeaderLeftIconBtn, commonHeaderLeftTextBtn, commonHeaderRightIconBtn,
          commonHeaderRightTextBtn, commonHeaderTabContainer, commonHeaderTextTitle,
          commonHeaderTextTitleIcon, commonRightNext, musicCollectListview,
          binding_musicListListviewEmpty, musicPlaylistAddToPlayList, musicPlaylistCreatCollect,
          v5CommonHeader);
    }
    // Example: if music_collect_listview is absent, the first nine lookups succeed and the tenth
    // breaks out with id still holding R.id.music_collect_listview. getResourceName returns that
    // ID's full package:type/entry name, which is appended to the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
