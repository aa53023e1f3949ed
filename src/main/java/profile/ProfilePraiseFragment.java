/*
 * Fragment that lists praise entries in a RecyclerView and swaps in an empty-state layout when
 * there are none. The view tree is inflated once and kept in mRoot, so later onCreateView calls
 * return the same view. Message 40030056 is registered when the view is first built, and a
 * successful one triggers refreshData. refreshData redraws the adapter and shows or hides the
 * empty layout. The title passed to newInstance is given to the adapter, and it also chooses
 * between two empty-state texts.
 */
package profile;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.pengpeng.R;

import common.ui.BaseFragment;

import profile.adapter.ProfilePraiseRecyclerViewAdapter;

/**
 * 用户主页 赞
 */
public class ProfilePraiseFragment extends BaseFragment {

    public static final String TITLE_STATE = "title_state";
    private RelativeLayout mNullDataLayout;                                         // 空视图
    private TextView mNullPraiseText;                                               // 空提示
    private ProfilePraiseRecyclerViewAdapter mAdapter;                              // 适配器
    private RecyclerView mRecyclerView;                                             // recycleview
    private View mRoot;
    /**
     * A successful result (arg1 0) reloads the list through refreshData.
     */
    private int[] mMessages = {40030056};
    /**
     * A value of 1 selects the other_null empty text; any other value selects the plain one.
     */
    private int mTitle;                                                             // 主页标题

    /**
     * 创建获赞界面
     */
    public static ProfilePraiseFragment newInstance(int title) {
        Bundle args = new Bundle();
        args.putInt(TITLE_STATE, title);
        ProfilePraiseFragment fragment = new ProfilePraiseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40030056:
                if (msg.arg1 == 0) {
                    refreshData();
                }
                break;
        }
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is built once and reused, so arguments, message registration and the
        // adapter are set up only on the first call.
        if (mRoot == null) {
            mTitle = getArguments().getInt(TITLE_STATE);
            registerMessages(mMessages);
            mRoot = inflater.inflate(R.layout.fragment_profile_praise, container, false);
            mNullDataLayout = (RelativeLayout) mRoot.findViewById(R.id.profile_praise_null_layout);
            mNullPraiseText = (TextView) mRoot.findViewById(R.id.profile_praise_null_text);
            mRecyclerView = (RecyclerView) mRoot.findViewById(R.id.profile_praise_recyclerview);

            mAdapter = new ProfilePraiseRecyclerViewAdapter(getContext(), mTitle);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(mAdapter);
        }
        return mRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops receiving 40030056 once the view is torn down.
        unregisterMessages(mMessages);
    }

    public void refreshData() {
        if (mAdapter != null) {
            // The adapter is redrawn before its count is read, and the empty layout shows only
            // when that count is 0.
            mAdapter.notifyDataSetChanged();
            if (mAdapter.getItemCount() == 0) {
                mNullDataLayout.setVisibility(View.VISIBLE);
                if (mTitle == 1) {
                    mNullPraiseText.setText(R.string.vst_string_profile_praise_other_null);
                } else {
                    mNullPraiseText.setText(R.string.vst_string_profile_praise_null);
                }
            } else {
                mNullDataLayout.setVisibility(View.GONE);
            }
        } else {
            mNullDataLayout.setVisibility(View.VISIBLE);
            if (mTitle == 1) {
                mNullPraiseText.setText(R.string.vst_string_profile_praise_other_null);
            } else {
                mNullPraiseText.setText(R.string.vst_string_profile_praise_null);
            }
        }
    }
}
