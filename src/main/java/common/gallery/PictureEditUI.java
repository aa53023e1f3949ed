/*
 * Activity that edits one picture in ImageEditFragment and returns the path of the saved copy.
 * onPreInitView must run before onInitData: it fills the attachment list that the fragment is
 * created with. The fragment's callback ends the screen; removing items counts as a finished save,
 * and clearing closes the screen without a result.
 */
package common.gallery;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;

import app.analytics.CachePaths;
import app.attachment.Attachment;

import cn.velmeria.pengpeng.R;

import com.torvedor.imageeditelib.view.ImageEditFragment;

import common.ui.BaseActivity;

import popup.ListCallback;

import java.util.ArrayList;
import java.util.List;

public class PictureEditUI extends BaseActivity {

    public static final int REQUEST_CODE = 8888;
    public static final String EDIT_PICTURE_SRC_INDEX = "edit_index";
    public static final String EDIT_PICTURE_SRC_PATH = "srcPath";
    public static final String EDIT_PICTURE_DST_PATH = "dstPath";
    private String mSrcPath;
    private String mDstPath;

    /**
     * Holds exactly one attachment, the source-to-destination pair built in onPreInitView.
     */
    private List<Attachment> lists = new ArrayList<>();

    private ImageEditFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_edit_layout);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // Uses the framework fragment API, the same manager onBackPressed inspects.
        mFragment = ImageEditFragment.newInstance(lists, Boolean.TRUE);
        mFragment.setCallback(new ListCallback() {
            @Override
            public void onItemsAdded(List items) {

            }

            @Override
            public void onItemsRemoved(List items) {
                // Asks the media scanner to index the new file so it appears in the device
                // gallery.
                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                        Uri.parse("file://" + mDstPath)));
                Intent intent = new Intent();
                intent.putExtra(EDIT_PICTURE_DST_PATH, mDstPath);
                showToast(R.string.edit_picture_success);
                // The caller reads the saved file path from EDIT_PICTURE_DST_PATH.
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onClear() {
                // No result is set, so the caller receives the default RESULT_CANCELED.
                finish();

            }

            @Override
            public void onSearch(String text) {

            }
        });
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.picture_edit_fragment, mFragment);
        // Adding to the back stack makes the editor the single entry that onBackPressed counts.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    protected void onPreInitView() {
        super.onPreInitView();
        // Cleared first, so a repeated call still leaves exactly one attachment.
        lists.clear();
        Intent intent = getIntent();
        // The srcPath extra is required; Uri.parse throws on null.
        mSrcPath = intent.getStringExtra(EDIT_PICTURE_SRC_PATH);
        // Each run writes to a new JPEG named by the current time in milliseconds, so earlier
        // edits are not overwritten.
        mDstPath = CachePaths.photosDir() + "/" + System.currentTimeMillis() + ".jpg";
        Attachment attachment = new Attachment(Uri.parse(mSrcPath), mDstPath);
        lists.add(attachment);
    }

    @Override
    public void onBackPressed() {
        // The editor is the only back stack entry; popping it would leave an empty screen.
        if (getFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected boolean handleMessage(Message message) {
        return false;
    }
}
