/*
 * Wraps one music-list row whose root is a LinearLayout and holds direct references to its six
 * required child views. Both inflate overloads inflate the row layout and hand the root to bind,
 * and bind can also be called on a view inflated elsewhere. bind looks up each child by id in a
 * fixed order and fails on the first one absent, so a constructed instance never holds a null
 * view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.RedDotView;

public final class ItemMomentRecordMusicListBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final TextView alpha;

	@NonNull
	public final TextView itemMusicPlaylistArtist;

	@NonNull
	public final ImageView itemMusicPlaylistDragSort;

	@NonNull
	public final TextView itemMusicPlaylistName;

	@NonNull
	public final RedDotView itemMusicPlaylistNewTag;

	/**
	 * Typed as plain View, so its lookup in bind uses no cast and any view class under that id is
	 * accepted.
	 */
	@NonNull
	public final View itemMusicPlaylistPlayingTag;

	private ItemMomentRecordMusicListBinding(@NonNull LinearLayout rootView, @NonNull TextView alpha,
			@NonNull TextView itemMusicPlaylistArtist, @NonNull ImageView itemMusicPlaylistDragSort,
			@NonNull TextView itemMusicPlaylistName, @NonNull RedDotView itemMusicPlaylistNewTag,
			@NonNull View itemMusicPlaylistPlayingTag) {
		this.rootView = rootView;
		this.alpha = alpha;
		this.itemMusicPlaylistArtist = itemMusicPlaylistArtist;
		this.itemMusicPlaylistDragSort = itemMusicPlaylistDragSort;
		this.itemMusicPlaylistName = itemMusicPlaylistName;
		this.itemMusicPlaylistNewTag = itemMusicPlaylistNewTag;
		this.itemMusicPlaylistPlayingTag = itemMusicPlaylistPlayingTag;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItemMomentRecordMusicListBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ItemMomentRecordMusicListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// The parent is passed only so the inflater can build layout params for the row; attaching
		// is left to the explicit addView below, so parent must be non-null whenever
		// attachToParent is true or addView throws NullPointerException.
		View root = inflater.inflate(R.layout.item_moment_record_music_list, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ItemMomentRecordMusicListBinding bind(@NonNull View rootView) {
		int id;
		// id holds the id of the most recent lookup, so breaking out leaves the id of the first
		// missing child for the error message below; e.g. if alpha is found but the artist view is
		// not, the message names item_music_playlist_artist.
		missingId: {
			id = R.id.alpha;
			TextView alpha = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (alpha == null) {
				break missingId;
			}

			id = R.id.item_music_playlist_artist;
			TextView itemMusicPlaylistArtist = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (itemMusicPlaylistArtist == null) {
				break missingId;
			}

			id = R.id.item_music_playlist_drag_sort;
			ImageView itemMusicPlaylistDragSort = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (itemMusicPlaylistDragSort == null) {
				break missingId;
			}

			id = R.id.item_music_playlist_name;
			TextView itemMusicPlaylistName = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (itemMusicPlaylistName == null) {
				break missingId;
			}

			id = R.id.item_music_playlist_new_tag;
			RedDotView itemMusicPlaylistNewTag = (RedDotView) ViewBindings.findChildViewById(rootView, id);
			if (itemMusicPlaylistNewTag == null) {
				break missingId;
			}

			id = R.id.item_music_playlist_playing_tag;
			View itemMusicPlaylistPlayingTag = ViewBindings.findChildViewById(rootView, id);
			if (itemMusicPlaylistPlayingTag == null) {
				break missingId;
			}

			// Reached only when all six lookups succeed; the cast requires the root to be a
			// LinearLayout, otherwise ClassCastException is thrown.
			return new ItemMomentRecordMusicListBinding((LinearLayout) rootView, alpha, itemMusicPlaylistArtist,
					itemMusicPlaylistDragSort, itemMusicPlaylistName, itemMusicPlaylistNewTag,
					itemMusicPlaylistPlayingTag);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
