/*
 * Fragment showing a header and a single tips text for an empty moment-details screen. newInstance
 * stores the tips in the arguments, onCreate reads them into mTips, and onCreateView inflates the
 * layout and writes mTips into the text view. The two update methods can change the text
 * afterwards.
 */
package moment.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import cn.velmeria.pengpeng.R;

import common.ui.BaseFragment;
import common.ui.HeaderViewMode;

/**
 * 动态详情界面的空白视图
 */
public class MomentDetailsEmptyFragment extends BaseFragment {

    private TextView mEmptyTipsText;
    private String mTips = "";

    private void initView(View view) {
        setView(view);

        initHeader(view, HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.TEXT);
        getHeader().getTitleText().setText(R.string.vst_string_moment_details_title_other);

        mEmptyTipsText = (TextView) view.findViewById(R.id.moment_details_loading_tips);
        mEmptyTipsText.setText(mTips);
    }

    public static MomentDetailsEmptyFragment newInstance(String tips) {
        MomentDetailsEmptyFragment fragment = new MomentDetailsEmptyFragment();
        Bundle args = new Bundle();
        args.putString("tips", tips);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Bundle.getString with a default also returns the default when the stored value is null,
        // so newInstance(null) shows the default tips.
        mTips = args.getString("tips", getString(torvedor.base.R.string.default_tips));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ui_fragment_moment_details_empty, container, false);
        initView(view);
        return view;
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onHeaderLeftButtonClick(View view) {
        super.onHeaderLeftButtonClick(view);

        // Besides the base handling, the back icon finishes the host activity when one is
        // attached.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void updateEmptyTipsText(String tipsStr) {
        // Before onCreateView runs, the view is null and the call does nothing; mTips is not
        // changed either, so a recreated view shows the original tips.
        if (mEmptyTipsText != null) {
            mEmptyTipsText.setText(tipsStr);
        }
    }

    public void updateEmptyTipsText(@StringRes int resId) {
        if (mEmptyTipsText != null) {
            mEmptyTipsText.setText(resId);
        }
    }
}
