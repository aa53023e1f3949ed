package cn.velmeria.lmkit.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Switches the fragments of a tabbed screen in one container: each tab's fragment is made on its
 * first show and then only hidden and shown again, so it keeps its state.
 */
public class FragmentTabManager {

    /** One tab: the fragment's class, its arguments and its tag (the name the tab is selected by). */
    public static class FragmentTab {
        final Class<? extends Fragment> clss;
        final Bundle args;
        final String tag;
        Fragment fragment;

        public FragmentTab(Class<? extends Fragment> clss, Bundle args, String tag) {
            this.clss = clss;
            this.args = args;
            this.tag = tag;
        }
    }

    public interface OnTabChangedListener {
        void onTabChanged(Fragment fragment, int position);
    }

    private final Context mContext;
    private final FragmentManager mFragmentManager;
    private final List<FragmentTab> mTabs;
    private final int mContainerId;
    private FragmentTab mCurrentTab;
    private OnTabChangedListener mOnTabChangedListener;

    public FragmentTabManager(Context context, FragmentManager fragmentManager, List<FragmentTab> tabs, int containerId) {
        mContext = context;
        mFragmentManager = fragmentManager;
        mTabs = tabs != null ? new ArrayList<>(tabs) : new ArrayList<>();
        mContainerId = containerId;
        // fragments kept by the manager across a re-creation are taken back
        for (FragmentTab tab : mTabs) {
            tab.fragment = mFragmentManager.findFragmentByTag(tab.tag);
        }
    }

    public void setOnTabChangedListener(OnTabChangedListener listener) {
        mOnTabChangedListener = listener;
    }

    /** Shows the tab with this tag; an unknown tag changes nothing. */
    public void setCurrent(String tag) {
        int position = -1;
        for (int i = 0; i < mTabs.size(); i++) {
            if (mTabs.get(i).tag.equals(tag)) {
                position = i;
                break;
            }
        }
        if (position < 0) {
            return;
        }
        FragmentTab target = mTabs.get(position);
        if (target == mCurrentTab) {
            return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (FragmentTab tab : mTabs) {
            if (tab != target && tab.fragment != null) {
                transaction.hide(tab.fragment);
            }
        }
        if (target.fragment == null) {
            target.fragment = mFragmentManager.getFragmentFactory()
                    .instantiate(mContext.getClassLoader(), target.clss.getName());
            if (target.args != null) {
                target.fragment.setArguments(target.args);
            }
            transaction.add(mContainerId, target.fragment, target.tag);
        } else {
            transaction.show(target.fragment);
        }
        transaction.commitAllowingStateLoss();
        mCurrentTab = target;
        if (mOnTabChangedListener != null) {
            mOnTabChangedListener.onTabChanged(target.fragment, position);
        }
    }

    public Fragment getCurrentFragment() {
        return mCurrentTab != null ? mCurrentTab.fragment : null;
    }
}
