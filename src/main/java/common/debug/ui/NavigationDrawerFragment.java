/*
 * Runs the debug screen's navigation drawer: a ListView of section titles, where each tap is
 * reported to the host activity by index through NavigationDrawerCallbacks. The host must
 * implement that interface, which onAttach checks. The host must also call setUp with its
 * DrawerLayout and toolbar before the drawer can be closed from code or report open and close
 * events. Titles are built in onCreate and handed to the adapter in onCreateView, and the first
 * title is selected as soon as the list exists. addTitle can append further titles later, and it
 * skips duplicates.
 */
package common.debug.ui;

import adapter.NavigationDrawerAdapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import cn.velmeria.pengpeng.R;

import java.util.ArrayList;
import java.util.List;

public class NavigationDrawerFragment extends Fragment {
    private View mFragmentContainerView;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerListView;
    private ActionBarDrawerToggle mDrawerToggle;

    private NavigationDrawerCallbacks mCallbacks;

    private List<String> mTitles;
    private NavigationDrawerAdapter mDrawerListAdapter;

    /**
     * The framework recreates fragments through a public no-argument constructor, so this
     * constructor must remain.
     */
    public NavigationDrawerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitles();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mDrawerListView = (ListView) inflater.inflate(R.layout.fragment_debug_nav_drawer, container, false);
        mDrawerListView.setOnItemClickListener((parent, view, position, id) -> selectItem(position));
        mDrawerListAdapter = new NavigationDrawerAdapter(getActivity(), mDrawerListView, mTitles);
        mDrawerListView.setAdapter(mDrawerListAdapter);
        // Selecting index 0 tells the host to show the first section at startup. onAttach has
        // already set mCallbacks by now, and if setUp has not run yet the drawer-closing step is
        // skipped.
        selectItem(0);
        return mDrawerListView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement the interface fails here, with a clear message, instead
        // of failing at its first callback.
        try {
            mCallbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that drawer and selection events arriving after detach are dropped instead of
        // being sent to the old activity.
        mCallbacks = null;
    }

    /**
     * Each title's index is the position passed to onNavigationDrawerItemSelected, so the host's
     * handling depends on this order; for example, the memory entry is position 7.
     */
    private void initTitles() {
        mTitles = new ArrayList<>();
        mTitles.add(getString(R.string.debug_overview));
        mTitles.add(getString(R.string.debug_libraries));
        mTitles.add(getString(R.string.debug_alarm_audio));
        mTitles.add(getString(R.string.debug_device));
        mTitles.add(getString(R.string.debug_location));
        mTitles.add(getString(R.string.debug_location_chinese));
        mTitles.add(getString(R.string.debug_process));
        mTitles.add(getString(R.string.debug_memory));
        mTitles.add(getString(R.string.debug_network));
        mTitles.add(getString(R.string.debug_config_files));
        mTitles.add(getString(R.string.debug_database));
        mTitles.add(getString(R.string.debug_migrate_data));
        mTitles.add(getString(R.string.debug_plugins));
    }

    /**
     * Returns false until setUp has stored the layout.
     */
    public boolean isDrawerOpen() {
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    /**
     * fragmentId is looked up among the activity's views and becomes the drawer view that the open
     * check and closeDrawer use. The fragment must be attached, since getActivity() is used.
     */
    public void setUp(int fragmentId, Toolbar toolbar, DrawerLayout drawerLayout) {
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout, toolbar,
                R.string.debug_drawer_open, R.string.debug_drawer_close) {

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // Drawer events can still arrive after onDetach has cleared the callbacks, so they
                // are ignored in that case.
                if (mCallbacks == null) return;
                mCallbacks.onNavigationDrawerClosed();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                if (mCallbacks == null) return;
                mCallbacks.onNavigationDrawerOpened();
            }
        };

        // syncState makes the toggle's indicator match whether the drawer is open right now. The
        // toggle is then registered so that it receives the drawer's slide, open and close events.
        mDrawerToggle.syncState();
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    /**
     * Each step is guarded so this works before setUp or after detach. It checks the row, then
     * closes the drawer, then tells the host.
     */
    private void selectItem(int position) {
        if (null != mDrawerListView)
            mDrawerListView.setItemChecked(position, true);

        if (null != mDrawerLayout)
            mDrawerLayout.closeDrawer(mFragmentContainerView);

        if (null != mCallbacks)
            mCallbacks.onNavigationDrawerItemSelected(position);
    }

    /**
     * Compares against the adapter's current items with equals, so adding a title that is already
     * present does nothing. onCreateView must have run first, because that is where the adapter is
     * created.
     */
    public void addTitle(String title) {
        boolean exit = false;
        for (String s : mDrawerListAdapter.getItems()) {
            if (s.equals(title)) {
                exit = true;
                break;
            }
        }
        if (!exit) {
            mDrawerListAdapter.getItems().add(title);
            mDrawerListAdapter.notifyDataSetChanged();
        }
    }

    public void closeDrawer() {
        if (null != mDrawerLayout)
            mDrawerLayout.closeDrawer(mFragmentContainerView);
    }

    /**
     * Reads the list built in initTitles; an index outside that list throws
     * IndexOutOfBoundsException.
     */
    public String getTitles(int i) {
        return mTitles.get(i);
    }


    /**
     * Implemented by the host activity; the positions it receives are indexes into the drawer
     * list.
     */
    public interface NavigationDrawerCallbacks {

        void onNavigationDrawerItemSelected(int position);

        void onNavigationDrawerOpened();

        void onNavigationDrawerClosed();
    }
}
