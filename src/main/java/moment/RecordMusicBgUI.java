/*
 * Shows a screen of music-background tabs above a ViewPager and asks for record-audio permission
 * as soon as the layout is set. onInitView binds the tab strip, pager and back button, and
 * onInitData then relies on those views to attach the pager adapter and link the tabs to it. The
 * selected tab index is kept in the static MomentManager.pendingCount, so the next time the screen
 * opens it selects the same tab again.
 */
package moment;

import app.device.StatusBarPadding;

import app.moment2.MomentManager;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import cn.velmeria.lmkit.widget.tablayout.YwTabLayout;
import cn.velmeria.pengpeng.R;

import common.adapters.YWFragmentPagerAdapter;
import common.ui.BaseActivity;

import compat.permission.PermissionCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecordMusicBgUI extends BaseActivity implements View.OnClickListener {
    private ViewPager mMusicBgViewpage;
    private YwTabLayout mMusicBgTablayout;
    private List<String> mTitles;

    private List<String> getTitles() {
        // Copies the resource string array into a new ArrayList, so callers get a list they can
        // change without touching the array.
        return new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.moment_record_music_bg)));
    }

    private void requestAudioPermission() {
        PermissionCompat.requestRecordAudioPermission(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.music_bg_back_btn) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record_music_bg_layout);
        requestAudioPermission();
    }

    @Override
    protected boolean handleMessage(Message m) {
        return false;
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        mTitles = new ArrayList<>();
        // Only the first title is used, so the pager gets exactly one page and one tab.
        mTitles.add(getTitles().get(0));
        mMusicBgViewpage.setAdapter(new YWFragmentPagerAdapter(getSupportFragmentManager(), new MusicPagerAdapter(mTitles)));
        mMusicBgTablayout.setupWithViewPager(mMusicBgViewpage);
        mMusicBgTablayout.addOnTabSelectedListener(new YwTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(YwTabLayout.Tab tab) {
                // Saves the tab position to the shared static field; onInitData reads it back on
                // the next visit.
                MomentManager.pendingCount = tab.getPosition();
            }

            @Override
            public void onTabUnselected(YwTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(YwTabLayout.Tab tab) {

            }
        });
        // Selects the remembered tab after the listener is attached, so this selection also goes
        // through onTabSelected.
        mMusicBgTablayout.getTabAt(MomentManager.pendingCount).select();
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        // Adds status-bar padding to the header so its content sits below the system bar.
        StatusBarPadding.setStatusBarPadding((FrameLayout) findViewById(R.id.v5_common_header));
        mMusicBgTablayout = findViewById(R.id.music_bg_tablayout);
        mMusicBgViewpage = findViewById(R.id.music_bg_viewpage);
        findViewById(R.id.music_bg_back_btn).setOnClickListener(this);
    }

}
