/*
 * Host activity of the debug screens. A navigation drawer picks one of twelve fragments for the
 * main container and sets the matching toolbar title. The toolbar shows that section title while
 * the drawer is closed and the general debug title while it is open. Messages registered in
 * onCreate either record a process id taken from an IpcBean or add a title entry to the drawer.
 * The stored id goes to AppDataCleaner from the menu actions that clear data, clean the cache or
 * exit.
 */
package common.debug.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.support.AppDataCleaner;
import app.support.IpcBean;

import cn.velmeria.pengpeng.R;

import common.ui.BaseActionBarActivity;
import common.ui.BaseFragment;

public class DebugUI extends BaseActionBarActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks {

    /**
     * Set only by message 40000022; until that arrives it is 0, and 0 is what the menu actions
     * pass on.
     */
    private int mPusherId;
    /**
     * Fragment managing the behaviors, interactions and presentation of the
     * navigation drawer.
     */
    private NavigationDrawerFragment mNavigationDrawerFragment;

    /**
     * Used to store the last screen title.
     */
    private int mTitleResId;

    private Toolbar mToolbar;

    @Override
    protected boolean handleMessage(Message msg) {
        if (40000022 == msg.what) {
            // The message object is cast to IpcBean, and only its processId is kept.
            IpcBean bean = (IpcBean) msg.obj;
            mPusherId = bean.processId;
        } else if (40000037 == msg.what) {
            mNavigationDrawerFragment.addTitle(getString(R.string.debug_function));
        }
        // Both handled messages still return false, the same as unhandled ones.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_debug);

        // Set up Toolbar
        mToolbar = (Toolbar) findViewById(R.id.common_toolbar);
        setSupportActionBar(mToolbar);

        // The drawer fragment is declared in the layout, so it is fetched by id rather than
        // created; setUp needs its container id, the toolbar and the DrawerLayout.
        mNavigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);

        // Set up the drawer.
        mNavigationDrawerFragment.setUp(R.id.navigation_drawer, mToolbar, (DrawerLayout) findViewById(R.id.drawer_layout));

        // Registration comes after the drawer setup, so mNavigationDrawerFragment is already
        // assigned by the time message 40000037 reaches handleMessage.
        registerMessages(40000022, 40000037);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Restores the current section title on return to this screen.
        mToolbar.setTitle(mTitleResId);
    }

    @Override
    public void onNavigationDrawerClosed() {
        mToolbar.setTitle(mTitleResId);
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
        // update the main content by replacing fragments
        BaseFragment dbgInfoFragment = null;

        // Positions follow the drawer's item order; for example, position 9 shows ConfigInfoUI
        // with the debug_config_files title. Any other position only sets the generic title and
        // leaves the current fragment in place.
        switch (position) {
            case 0:
                dbgInfoFragment = new OverviewUI();
                mTitleResId = R.string.debug_overview;
                break;
            case 1:
                dbgInfoFragment = new LibraryInfoUI();
                mTitleResId = R.string.debug_libraries;
                break;
            case 2:
                dbgInfoFragment = new AlarmInfoUI();
                mTitleResId = R.string.debug_alarm_audio;
                break;
            case 3:
                dbgInfoFragment = new DeviceInfoUI();
                mTitleResId = R.string.debug_device;
                break;
            case 4:
                dbgInfoFragment = new LocationInfoUI();
                mTitleResId = R.string.debug_location;
                break;
            case 5:
                dbgInfoFragment = new LocationChineseUI();
                mTitleResId = R.string.debug_location_chinese;
                break;
            case 6:
                dbgInfoFragment = new ProcessInfoUI();
                mTitleResId = R.string.debug_process;
                break;
            case 7:
                dbgInfoFragment = new MemoryInfoUI();
                mTitleResId = R.string.debug_memory;
                break;
            case 8:
                dbgInfoFragment = new NetworkInfoUI();
                mTitleResId = R.string.debug_network;
                break;
            case 9:
                dbgInfoFragment = new ConfigInfoUI();
                mTitleResId = R.string.debug_config_files;
                break;
            case 10:
                dbgInfoFragment = new DatabaseInfoUI();
                mTitleResId = R.string.debug_database;
                break;
            case 11:
                dbgInfoFragment = new MigrateDataFragment();
                mTitleResId = R.string.debug_migrate_data;
                break;
            default:
                mTitleResId = R.string.debug_title;
                break;
        }

        if (dbgInfoFragment != null) {
            // replace removes whatever fragment the container held, so only one debug section is
            // shown at a time.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, dbgInfoFragment).commit();
        }
    }

    @Override
    public void onNavigationDrawerOpened() {
        mToolbar.setTitle(R.string.debug_title);
    }

    @Override
    public void showFlyWaitingDialog(int stringId, int oid) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.debug_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Clear data also exits; clear cache cleans the custom cache and then exits; kill process
        // only exits. All three pass mPusherId.
        if (id == R.id.action_clear_data) {
            AppDataCleaner.clearDataAndExit(this, mPusherId);
        } else if (id == R.id.action_clear_cache) {
            AppDataCleaner.cleanCustomCache();
            AppDataCleaner.exitApp(this, mPusherId);
        } else if (R.id.action_kill_process == id) {
            AppDataCleaner.exitApp(this, mPusherId);
        }

        // The superclass is called even after an action was handled, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open drawer and consumes the event; only with the drawer closed
        // does the default back handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && mNavigationDrawerFragment.isDrawerOpen()) {
            mNavigationDrawerFragment.closeDrawer();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
