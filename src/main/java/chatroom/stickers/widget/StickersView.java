/*
 * A tile that inflates view_stickers and gives access to its icon view, plus show and hide calls
 * for a progress bar and two badges. The downloading flag changes only together with the progress
 * bar's visibility, so isDownloading tells whether the bar was last shown. Every call checks its
 * child for null first, so if the layout lacks that child the call does nothing.
 */
package chatroom.stickers.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public class StickersView extends RelativeLayout{
	private boolean downloading = false;
	private WebImageProxyView iconView;
	private ProgressBar downloadProgress;
	private ImageView newBadge;
	private ImageView noneDownloadBadge;

	public StickersView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		// Inflating with this as the root puts the layout's children directly under this
		// RelativeLayout, so the findViewById calls below search them.
		LayoutInflater.from(context).inflate(R.layout.view_stickers, this);
		iconView = findViewById(R.id.stickers_icon);
		newBadge  = findViewById(R.id.stickers_new);
		noneDownloadBadge = (ImageView) findViewById(R.id.stickers_none_download);
		downloadProgress = findViewById(R.id.stickers_downloading);
	}

	public StickersView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public void hideDownloading(){
		if (downloadProgress != null){
			// The flag is cleared only when the bar exists; without the bar it keeps its old
			// value.
			downloading = false;
			downloadProgress.setVisibility(View.GONE);
		}
	}

	public void hideNewBadge(){
		if (newBadge != null){
			newBadge.setVisibility(View.GONE);
		}
	}

	public void hideNoneDownloadBadge(){
		if (noneDownloadBadge != null){
			noneDownloadBadge.setVisibility(View.GONE);
		}
	}

	public boolean isDownloading() {
		return downloading;
	}

	public void showDownloading(){
		if (downloadProgress != null){
			// Set in the same step that makes the bar visible, so isDownloading and the bar agree.
			downloading = true;
			downloadProgress.setVisibility(View.VISIBLE);
		}
	}

	public void showNewBadge(){
		if (newBadge != null){
			newBadge.setVisibility(View.VISIBLE);
		}
	}

	public void showNoneDownloadBadge(){
		if (noneDownloadBadge != null){
			noneDownloadBadge.setVisibility(View.VISIBLE);
		}
	}

	public WebImageProxyView getIconView(){
		return iconView;
	}
}
