/*
 * Pages through the pictures currently selected for a moment; the header's right button removes
 * the picture on screen. The selection is copied from MomentHelper into a PhotoDeleteAdapter. Each
 * delete updates both that copy and the shared selection, then sends the removed path as message
 * 40200005. mPictureIndex tracks the visible page and drives the "(n/total)" title.
 */
package moment;

import app.moment2.MomentHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.CheckDoubleClick;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import java.util.ArrayList;
import java.util.List;

import moment.adapter.PhotoDeleteAdapter;

import common.widget.SafeViewPager;

public class PictureDeleteUI extends BaseActivity {
    private static final String EXTRA_PICTURE_INDEX = "picture_index";
    private PhotoDeleteAdapter mAdapter;
    private SafeViewPager mGalleryViewer;
    private boolean mIsHideTopBar;
    private int mPictureIndex;

    public static void startActivity(Context context, int index) {
        // A null context or a second tap within the double-click window opens nothing.
        if (context == null || CheckDoubleClick.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent(context, PictureDeleteUI.class);
        intent.putExtra("picture_index", index);
        context.startActivity(intent);
    }

    private void toggleTopBar() {
        this.mIsHideTopBar = !this.mIsHideTopBar;
        getHeader().getContainer().setVisibility(this.mIsHideTopBar ? View.GONE : View.VISIBLE);
    }

    private void updateUI() {
        if (this.mAdapter.getPhotoPaths().size() != 0) {
            // The title is 1-based; e.g. index 2 of 5 pictures reads "(3/5)".
            getHeader().getTitleText().setText("(" + (this.mPictureIndex + 1) + "/" + this.mAdapter.getPhotoPaths().size() + ")");
        } else {
            getHeader().getTitleText().setText("(0/0)");
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ui_moment_edit_picture_delete);
    }

    @Override
    public void onHeaderRightButtonClick(View view) {
        List photoPaths = this.mAdapter.getPhotoPaths();
        // Guards against an index past the end, so nothing is removed out of range.
        if (photoPaths == null || this.mPictureIndex > photoPaths.size() - 1) {
            return;
        }
        String path = (String) photoPaths.get(this.mPictureIndex);
        photoPaths.remove(this.mPictureIndex);
        // The adapter was given a copy of the selection, so the shared selection must be updated
        // separately.
        MomentHelper.getSelectedPaths().remove(path);
        this.mAdapter.notifyDataSetChanged();
        // finish() does not stop this method, so the index, page and title updates below still
        // run.
        if (MomentHelper.getSelectedPaths().size() == 0) {
            finish();
        }
        int current = this.mPictureIndex;
        // Steps back one page, staying at 0: deleting at index 2 moves to index 1, and deleting at
        // index 0 stays at 0.
        this.mPictureIndex = current > 0 ? current - 1 : 0;
        this.mGalleryViewer.setCurrentItem(this.mPictureIndex);
        updateUI();
        // Other handlers receive the removed path through this message.
        MessageProxy.sendMessage(40200005, path);
    }

    @Override
    protected void onInitData() {
        if (MomentHelper.getSelectedPaths().size() == 0) {
            finish();
        }
        // Copies the selection into a new list for the adapter; the pager then opens at the index
        // taken from the intent.
        ArrayList<String> arrayList = new ArrayList<>(MomentHelper.getSelectedPaths());
        this.mAdapter = new PhotoDeleteAdapter(arrayList);
        this.mGalleryViewer.setAdapter(this.mAdapter);
        this.mGalleryViewer.setCurrentItem(this.mPictureIndex);
        updateUI();
    }

    @Override
    protected void onInitView() {
        HeaderViewMode icon = HeaderViewMode.ICON;
        initHeader(icon, HeaderViewMode.TEXT, icon);
        getHeader().getContainer().setBackgroundResource(R.drawable.gallery_viewer_title_bg);
        getHeader().getLeftIconButton().setImageResource(R.drawable.chat_room_back_icon);
        // -1 is the ARGB value of opaque white.
        getHeader().getTitleText().setTextColor(-1);
        getHeader().getRightIconButton().setImageResource(R.drawable.moment_picture_delete_selector);
        this.mGalleryViewer = (SafeViewPager) findViewById(R.id.gallery_viewer);
        this.mGalleryViewer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps mPictureIndex in step with swipes, which the delete button relies on to
                // pick the path.
                PictureDeleteUI.this.mPictureIndex = position;
                PictureDeleteUI.this.updateUI();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // ignore
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // ignore
            }
        });
    }

    @Override
    protected void onPreInitView() {
        // Defaults to the first picture when no index was passed.
        this.mPictureIndex = getIntent().getIntExtra("picture_index", 0);
    }

    @Override
    protected boolean handleMessage(Message message) {
        return false;
    }
}
