/*
 * Folder browser that lists files under a root path given in its arguments and lets the user mark
 * files or whole folders in the selection kept by MusicFileManager. Entering a folder pushes the
 * previous one with its scroll position onto a stack, and goBack pops it to restore both. Whenever
 * the current folder changes, message 40121035 is sent, and message 40121036 makes the list
 * redraw. The host activity must be MusicExplorerUI, whose already chosen paths are left untouched
 * here.
 */
package common.music;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import common.ui.BaseFragment;

import java.io.File;
import java.util.List;
import java.util.Stack;

import music.adapter.FileListAdapter;
import music.scan.MusicFileManager;

public class MusicExplorerFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    public static final String EXTRA_ROOT_PATH = "extra_root_path";
    private View mFolderBack;
    private View mFolderBackIcon;
    private TextView mFolderBackText;
    private ListView mFolderListView;

    /**
     * Parents of mCurrentDir, most recent on top; empty while at the first folder shown.
     */
    private Stack<FolderHistory> mFolderStack;
    private File mCurrentDir;
    private FileListAdapter mExploreAdapter;
    private String mRootPath;
    private int[] mMessages = {40121036};
    /**
     * First visible row, kept current by the scroll listener and saved with the folder being left.
     */
    private int mCurrentFirstPosition;

    /**
     * The root path goes into the fragment arguments, which Android keeps when it recreates the
     * fragment.
     */
    public static MusicExplorerFragment getInstance(String rootPath) {
        MusicExplorerFragment musicExplorerFragment = new MusicExplorerFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_ROOT_PATH, rootPath);
        musicExplorerFragment.setArguments(bundle);
        return musicExplorerFragment;
    }

    private void initData() {
        mFolderStack = new Stack<>();
        mCurrentDir = new File(mRootPath);
        updateExplore(mCurrentDir);
        updateRightButton();
    }

    private void initView(View view) {
        mFolderBack = view.findViewById(R.id.music_folder_back);
        mFolderBackIcon = view.findViewById(R.id.music_folder_back_icon);
        mFolderBackText = (TextView) view.findViewById(R.id.music_folder_back_text);
        mFolderListView = (ListView) view.findViewById(R.id.music_folder_listview);

        mFolderBack.setOnClickListener(this);
        mFolderListView.setOnItemClickListener(this);
        mFolderListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mCurrentFirstPosition = firstVisibleItem;
            }
        });

        mExploreAdapter = new FileListAdapter(getActivityUI());
        mFolderListView.setAdapter(mExploreAdapter);
    }

    /**
     * Returns true only when dir is a directory whose listing is non-null; then the list, the path
     * label and the back icon are updated. A directory with a null listing shows a toast, and a
     * non-directory fails silently, both leaving the screen as it was.
     */
    private boolean updateExplore(File dir) {
        if (dir.isDirectory()) {
            List<File> files = MusicFileManager.listFilesSorted(dir);
            if (files != null) {
                mExploreAdapter.setItems(files);
                mExploreAdapter.notifyDataSetChanged();
                mFolderBackText.setText(dir.getPath());
                // Exact string comparison: the back icon hides only when the path equals mRootPath
                // character for character.
                if (dir.getPath().equals(mRootPath)) {
                    mFolderBackIcon.setVisibility(View.GONE);
                } else {
                    mFolderBackIcon.setVisibility(View.VISIBLE);
                }
                return true;
            }

            showToast(R.string.chat_room_music_empty_folder);
        }

        return false;
    }

    private void updateRightButton() {
        MessageProxy.sendEmptyMessage(40121035);
    }

    public MusicExplorerUI getActivityUI() {
        return (MusicExplorerUI) getActivity();
    }

    public File getCurrentPath() {
        return mCurrentDir;
    }

    public boolean goBack() {
        // mFolderBack is set only once onCreateView runs, which also creates the stack; returning
        // false at the first folder lets the caller handle back itself.
        if (mFolderBack == null || mFolderStack.isEmpty()) {
            return false;
        }

        FolderHistory history = mFolderStack.pop();
        // Views are refreshed before mCurrentDir changes, then the saved row is restored.
        updateExplore(history.dir);
        mCurrentDir = history.dir;
        updateRightButton();
        mFolderListView.setSelection(history.scrollPosition);
        return true;
    }

    @Override
    protected boolean handleMessage(Message msg) {
        boolean handler = false;
        switch (msg.what) {
            case 40121036:
                mExploreAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }

        return handler;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.music_folder_back) {
            goBack();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRootPath = getArguments().getString(EXTRA_ROOT_PATH);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must precede initData, since updateExplore writes to the adapter and views it
        // creates.
        View root = inflater.inflate(R.layout.ui_music_explorer_fragment, null);
        initView(root);
        initData();
        registerMessages(mMessages);
        return root;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        File file = (File) mExploreAdapter.getItem(position);
        if (getActivityUI().getOldSelectedMusics().contains(file.getPath())) {
            // 已经选择的目录或文件不作任何操作
            return;
        }

        // After the earlier-selection check, a marked file or folder is unmarked rather than
        // opened, a folder is entered, and a plain file is marked, so a marked folder must be
        // unmarked before it can be entered.
        if (MusicFileManager.isSelected(file)) {
            MusicFileManager.removeFile(file);
            mExploreAdapter.notifyDataSetChanged();
            return;
        }

        if (file.isDirectory()) {
            // Only on a successful listing is the old folder pushed and scrolling reset to the
            // top; otherwise mCurrentDir stays as it was.
            if (updateExplore(file)) {
                if (mCurrentDir != null) {
                    mFolderStack.push(new FolderHistory(mCurrentDir, mCurrentFirstPosition));
                }
                mCurrentDir = file;
                updateRightButton();
                mCurrentFirstPosition = 0;
                mFolderListView.setSelection(0);
            }
        } else if (file.isFile()) {
            MusicFileManager.addFile(file);
            mExploreAdapter.notifyDataSetChanged();
        }
    }

    public void selectAll() {
        // Marks or unmarks the current folder as one unit, toggling on each call.
        if (mCurrentDir != null) {
            if (MusicFileManager.isSelected(mCurrentDir)) {
                MusicFileManager.removeFile(mCurrentDir);
            } else {
                MusicFileManager.addFile(mCurrentDir);
            }
            mExploreAdapter.notifyDataSetChanged();
        }
    }

    private static class FolderHistory {
        File dir;
        int scrollPosition;

        public FolderHistory(File dir, int scrollPosition) {
            this.dir = dir;
            this.scrollPosition = scrollPosition;
        }
    }
}
