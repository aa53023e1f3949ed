/*
 * Wraps the record_music_bg_layout views. inflate builds the layout, attaches it to a parent if
 * asked, and passes the root to bind. bind looks up four children by id: the back button, the
 * YwTabLayout, the SafeRtlViewPager and the v5_common_header frame. It builds the binding around
 * the LinearLayout root only when every one is found. The fields are final and set once, so each
 * binding stays tied to the view tree it was made from.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.tablayout.YwTabLayout;
import cn.velmeria.pengpeng.R;

import common.widget.SafeRtlViewPager;

public final class RecordMusicBgLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton musicBgBackBtn;

  @NonNull
  public final YwTabLayout musicBgTablayout;

  @NonNull
  public final SafeRtlViewPager musicBgViewpage;

  @NonNull
  public final FrameLayout v5CommonHeader;

  private RecordMusicBgLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton musicBgBackBtn, @NonNull YwTabLayout musicBgTablayout,
      @NonNull SafeRtlViewPager musicBgViewpage, @NonNull FrameLayout v5CommonHeader) {
    this.rootView = rootView;
    this.musicBgBackBtn = musicBgBackBtn;
    this.musicBgTablayout = musicBgTablayout;
    this.musicBgViewpage = musicBgViewpage;
    this.v5CommonHeader = v5CommonHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordMusicBgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordMusicBgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build the root's layout params; attachToRoot stays
    // false. The explicit addView below does the attaching, so attachToParent true with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.record_music_bg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordMusicBgLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first missing view. For example, if the
      // back button and tab layout are present but music_bg_viewpage is not, id is left at
      // R.id.music_bg_viewpage and the v5_common_header check never runs.
      id = R.id.music_bg_back_btn;
      ImageButton musicBgBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (musicBgBackBtn == null) {
        break missingId;
      }

      id = R.id.music_bg_tablayout;
      YwTabLayout musicBgTablayout = ViewBindings.findChildViewById(rootView, id);
      if (musicBgTablayout == null) {
        break missingId;
      }

      id = R.id.music_bg_viewpage;
      SafeRtlViewPager musicBgViewpage = ViewBindings.findChildViewById(rootView, id);
      if (musicBgViewpage == null) {
        break missingId;
      }

      id = R.id.v5_common_header;
      FrameLayout v5CommonHeader = ViewBindings.findChildViewById(rootView, id);
      if (v5CommonHeader == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all four
      // children were found.
      return new RecordMusicBgLayoutBinding((LinearLayout) rootView, musicBgBackBtn,
          musicBgTablayout, musicBgViewpage, v5CommonHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
