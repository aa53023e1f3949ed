/*
 * Shows memory and disk cache statistics for the avatar, album and group image loaders, plus a
 * summary of each table that ConfigTableManager returns, in a debug screen. onCreate sets the
 * layout, and onInitView binds the header and one TextView per statistic. onInitData then reads a
 * CacheStat from each loader, writes its values into the matching views and fills the config table
 * summary. Sizes go through FileUtils.formatFileSize, and counts are shown as plain numbers.
 * Nothing is refreshed after onInitData, and handleMessage handles no messages.
 */
package common.debug.ui;

import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import app.configtable.ConfigTableManager;
import app.configtable.ListItemDescriptor;
import app.context.FileUtils;
import app.gift.ImageLoader2;

import avatar.OrnamentAvatarHelper;

import cn.velmeria.lmkit.graphics.CacheStat;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import java.util.List;

public class AppCacheUsageUI extends BaseActivity {

    /**
     * Each group of seven fields shows one cache: L1 max size, L1 used size, key count, evictions,
     * L1 hits, disk hits and total requests.
     */
    private TextView mAvatarCache1MaxSize;
    private TextView mAvatarCache1UsedSize;
    private TextView mAvatarCache1TotalKeys;
    private TextView mAvatarEvictionCount;
    private TextView mAvatarCache1Hits;
    private TextView mAvatarCache2Hits;
    private TextView mAvatarCacheAllRequests;

    private TextView mRoomAvatarCache1MaxSize;
    private TextView mRoomAvatarCache1UsedSize;
    private TextView mRoomAvatarCache1TotalKeys;
    private TextView mRoomAvatarEvictionCount;
    private TextView mRoomAvatarCache1Hits;
    private TextView mRoomAvatarCache2Hits;
    private TextView mRoomAvatarCacheAllRequests;

    private TextView mAlbumCache1MaxSize;
    private TextView mAlbumCache1UsedSize;
    private TextView mAlbumCache1TotalKeys;
    private TextView mAlbumEvictionCount;
    private TextView mAlbumCache1Hits;
    private TextView mAlbumCache2Hits;
    private TextView mAlbumCacheAllRequests;

    private TextView mGroupAvatarCache1MaxSize;
    private TextView mGroupAvatarCache1UsedSize;
    private TextView mGroupAvatarCache1TotalKeys;
    private TextView mGroupAvatarEvictionCount;
    private TextView mGroupAvatarCache1Hits;
    private TextView mGroupAvatarCache2Hits;
    private TextView mGroupAvatarCacheAllRequests;

    private TextView mGroupCache1MaxSize;
    private TextView mGroupCache1UsedSize;
    private TextView mGroupCache1TotalKeys;
    private TextView mGroupEvictionCount;
    private TextView mGroupCache1Hits;
    private TextView mGroupCache2Hits;
    private TextView mGroupCacheAllRequests;

    /**
     * Receives the multi-line config table summary built by statConfigTables.
     */
    private TextView mConfigTablesStat;

    /**
     * Writes one line per table as getTableName():getCount():getType(), e.g. "gift:12:1". An empty
     * table list leaves the view with empty text.
     */
    private void statConfigTables() {
        // Reads the tables from the shared ConfigTableManager.INSTANCE at call time; the list is
        // only iterated here, never changed.
        List<ListItemDescriptor> tables = ConfigTableManager.INSTANCE.getAllTables();
        StringBuilder builder = new StringBuilder();
        // Each table adds one line ending in a newline, so the text ends with a trailing newline
        // whenever any table exists.
        for (ListItemDescriptor table : tables) {
            builder.append(table.getTableName());
            builder.append(':');
            builder.append(table.getCount());
            builder.append(':');
            builder.append(table.getType());
            builder.append('\n');
        }
        mConfigTablesStat.setText(builder.toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewById in onInitView looks up ids in this layout, so those ids only resolve once
        // the layout is set.
        setContentView(R.layout.ui_app_cache);
    }

    @Override
    protected boolean handleMessage(Message message) {
        // Handles no message and returns false for all of them.
        return false;
    }

    /**
     * Writes into the views bound in onInitView, so those fields must be set first; a null
     * CacheStat leaves that cache's seven views with their layout text.
     */
    @Override
    protected void onInitData() {
        // Any loader may return null, so each block below is guarded on its own, and a missing
        // cache doesn't stop the others or the config table summary.
        CacheStat avatarCache1 = OrnamentAvatarHelper.getCacheStat();
        CacheStat albumCache1 = ImageLoader2.getAlbumImageLoader().getAlbumCacheStat();
        CacheStat groupCache1 = ImageLoader2.getGroupImageLoader().getGroupCacheStat();

        if (avatarCache1 != null) {
            //L1
            mAvatarCache1MaxSize.setText(FileUtils.formatFileSize(avatarCache1.getMaxSize() * 1024L));
            // Sizes are multiplied by 1024 before formatting, so the stat values are treated as
            // units of 1024 bytes: a used size of 512 becomes 524288. The L suffix makes the
            // product long, so a value of 2097152 or more doesn't wrap as it would in int
            // arithmetic.
            mAvatarCache1UsedSize.setText(FileUtils.formatFileSize(avatarCache1.getUsedSize() * 1024L));
            // Key count, evictions, hits and requests are shown as raw numbers through
            // String.valueOf, with no formatting.
            mAvatarCache1TotalKeys.setText(String.valueOf(avatarCache1.getTotalKeys()));
            mAvatarEvictionCount.setText(String.valueOf(avatarCache1.getEvictionCount()));
            mAvatarCache1Hits.setText(String.valueOf(avatarCache1.getCache1Hits()));
            //磁盘
            mAvatarCache2Hits.setText(String.valueOf(avatarCache1.getCache2Hits()));
            //所有的加载请求
            mAvatarCacheAllRequests.setText(String.valueOf(avatarCache1.getAllRequests()));
        }

        // Same seven values as the avatar block, read from the album loader's stat.
        if (albumCache1 != null) {
            //L1
            mAlbumCache1MaxSize.setText(FileUtils.formatFileSize(albumCache1.getMaxSize() * 1024L));
            // Same 1024 scaling as the avatar sizes.
            mAlbumCache1UsedSize.setText(FileUtils.formatFileSize(albumCache1.getUsedSize() * 1024L));
            mAlbumCache1TotalKeys.setText(String.valueOf(albumCache1.getTotalKeys()));
            mAlbumEvictionCount.setText(String.valueOf(albumCache1.getEvictionCount()));
            mAlbumCache1Hits.setText(String.valueOf(albumCache1.getCache1Hits()));
            //磁盘
            mAlbumCache2Hits.setText(String.valueOf(albumCache1.getCache2Hits()));
            //所有的加载请求
            mAlbumCacheAllRequests.setText(String.valueOf(albumCache1.getAllRequests()));
        }

        // Group loader stats fill the mGroup* views.
        if (groupCache1 != null) {
            //L1
            mGroupCache1MaxSize.setText(FileUtils.formatFileSize(groupCache1.getMaxSize() * 1024L));
            mGroupCache1UsedSize.setText(FileUtils.formatFileSize(groupCache1.getUsedSize() * 1024L));
            mGroupCache1TotalKeys.setText(String.valueOf(groupCache1.getTotalKeys()));
            mGroupEvictionCount.setText(String.valueOf(groupCache1.getEvictionCount()));
            mGroupCache1Hits.setText(String.valueOf(groupCache1.getCache1Hits()));
            //磁盘
            mGroupCache2Hits.setText(String.valueOf(groupCache1.getCache2Hits()));
            //所有的加载请求
            mGroupCacheAllRequests.setText(String.valueOf(groupCache1.getAllRequests()));
        }
        // Runs after the cache blocks, whether or not any CacheStat was null.
        statConfigTables();
    }

    @Override
    protected void onInitView() {
        // The third mode, NONE, leaves no right button, unlike the network logger screen, which
        // uses TEXT there and labels that button.
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(R.string.debug_app_cache);

        // Each cast assumes the id names a TextView in ui_app_cache; a different view type there
        // would throw ClassCastException when the screen opens.
        mAvatarCache1MaxSize = (TextView) findViewById(R.id.avatar_cache1_max_size);
        mAvatarCache1UsedSize = (TextView) findViewById(R.id.avatar_cache1_used_size);
        mAvatarCache1TotalKeys = (TextView) findViewById(R.id.avatar_cache1_total_keys);
        mAvatarEvictionCount = (TextView) findViewById(R.id.avatar_eviction_count);
        mAvatarCache1Hits = (TextView) findViewById(R.id.avatar_cache1_hits);
        mAvatarCache2Hits = (TextView) findViewById(R.id.avatar_cache2_hits);
        mAvatarCacheAllRequests = (TextView) findViewById(R.id.avatar_cache_all_requests);

        mRoomAvatarCache1MaxSize = (TextView) findViewById(R.id.room_avatar_cache1_max_size);
        mRoomAvatarCache1UsedSize = (TextView) findViewById(R.id.room_avatar_cache1_used_size);
        mRoomAvatarCache1TotalKeys = (TextView) findViewById(R.id.room_avatar_cache1_total_keys);
        mRoomAvatarEvictionCount = (TextView) findViewById(R.id.room_avatar_eviction_count);
        mRoomAvatarCache1Hits = (TextView) findViewById(R.id.room_avatar_cache1_hits);
        mRoomAvatarCache2Hits = (TextView) findViewById(R.id.room_avatar_cache2_hits);
        mRoomAvatarCacheAllRequests = (TextView) findViewById(R.id.room_avatar_cache_all_requests);

        mAlbumCache1MaxSize = (TextView) findViewById(R.id.album_cache1_max_size);
        mAlbumCache1UsedSize = (TextView) findViewById(R.id.album_cache1_used_size);
        mAlbumCache1TotalKeys = (TextView) findViewById(R.id.album_cache1_total_keys);
        mAlbumEvictionCount = (TextView) findViewById(R.id.album_eviction_count);
        mAlbumCache1Hits = (TextView) findViewById(R.id.album_cache1_hits);
        mAlbumCache2Hits = (TextView) findViewById(R.id.album_cache2_hits);
        mAlbumCacheAllRequests = (TextView) findViewById(R.id.album_cache_all_requests);

        mGroupAvatarCache1MaxSize = (TextView) findViewById(R.id.group_avatar_cache1_max_size);
        mGroupAvatarCache1UsedSize = (TextView) findViewById(R.id.group_avatar_cache1_used_size);
        mGroupAvatarCache1TotalKeys = (TextView) findViewById(R.id.group_avatar_cache1_total_keys);
        mGroupAvatarEvictionCount = (TextView) findViewById(R.id.group_avatar_eviction_count);
        mGroupAvatarCache1Hits = (TextView) findViewById(R.id.group_avatar_cache1_hits);
        mGroupAvatarCache2Hits = (TextView) findViewById(R.id.group_avatar_cache2_hits);
        mGroupAvatarCacheAllRequests = (TextView) findViewById(R.id.group_avatar_cache_all_requests);

        mGroupCache1MaxSize = (TextView) findViewById(R.id.group_cache1_max_size);
        mGroupCache1UsedSize = (TextView) findViewById(R.id.group_cache1_used_size);
        mGroupCache1TotalKeys = (TextView) findViewById(R.id.group_cache1_total_keys);
        mGroupEvictionCount = (TextView) findViewById(R.id.group_eviction_count);
        mGroupCache1Hits = (TextView) findViewById(R.id.group_cache1_hits);
        mGroupCache2Hits = (TextView) findViewById(R.id.group_cache2_hits);
        mGroupCacheAllRequests = (TextView) findViewById(R.id.group_cache_all_requests);

        // Target of statConfigTables, which onInitData calls after all these views are bound.
        mConfigTablesStat = (TextView) findViewById(R.id.config_tables_stat);
    }
}
