/*
 * Activity that lists the tables of one database, chosen by the EXTRA_DB code, and shows a tapped
 * table's rows as an HTML page in BrowserUI. onPreInitView resolves the database, onInitView sets
 * up the header and list, and onInitData fills the list with table names. A tap runs the query on
 * the common thread, turns the cursor into an HTML table, writes it into the html cache directory
 * and opens it. The system type lists three content-provider sources, audio, contacts and images,
 * instead of database tables.
 */
package common.debug.ui;

import farm.friend.diff.AppDatabase;
import farm.friend.diff.FriendUpdDatabase;

import app.analytics.CachePaths;
import app.analytics.UserCardManager;
import app.analytics.VersionUtils;
import app.context.FileUtils;

import adapter.TableListAdapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.velmeria.common.torvedor.base.db.DbCommon;
import cn.velmeria.common.torvedor.base.db.DbMaster;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.db.Database;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.db.DatabaseTable;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.BrowserUI;
import common.ui.HeaderViewMode;

import database.DbConfig;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

public class DatabaseTableUI extends BaseActivity implements AdapterView.OnItemClickListener {
	public static final String EXTRA_DB = "extra_db";
	public static final String EXTRA_TITLE = "extra_title";

	/**
	 * These names are both the list labels for the system type and the keys onItemClick compares
	 * against; each one also becomes the HTML file name.
	 */
	private static final String TABLE_SYS_AUDIO = "sys_audio";
	private static final String TABLE_SYS_IMAGE = "sys_image";
	private static final String TABLE_SYS_CONTACT = "sys_contact";

	private int mDbType;
	private String mTitle;
	/**
	 * Stays null for the system type, whose rows come from content providers.
	 */
	private Database mDatabase;

	private ListView mListView;
	private TableListAdapter mAdapter;

	/**
	 * The dbType is one of the DatabaseInfoUI.DB_ codes; the title becomes the header text and is
	 * stored in mTitle.
	 */
	public static void startActivity(Context context, int dbType, String title) {
		Intent starter = new Intent(context, DatabaseTableUI.class);
		starter.putExtra(EXTRA_DB, dbType);
		starter.putExtra(EXTRA_TITLE, title);
		context.startActivity(starter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_debug_database_table);
	}

	@Override
	protected void onPreInitView() {
		// A missing extra reads as 0, which falls to the default branch and finishes the activity.
		mDbType = getIntent().getIntExtra(EXTRA_DB, 0);
		switch (mDbType) {
			case DatabaseInfoUI.DB_COMMON:
				mDatabase = DatabaseManager.getDatabase(DbCommon.class);
				break;
			case DatabaseInfoUI.DB_FUNCTION:
				mDatabase = DatabaseManager.getDatabase(AppDatabase.class);
				break;
			case DatabaseInfoUI.DB_TEMP:
				mDatabase = DatabaseManager.getDatabase(FriendUpdDatabase.class);
				break;
			case DatabaseInfoUI.DB_MASTER:
				mDatabase = DatabaseManager.getDatabase(DbMaster.class);
				break;
			case DatabaseInfoUI.DB_CONFIG:
				mDatabase = DatabaseManager.getDatabase(DbConfig.class);
				break;
			case DatabaseInfoUI.DB_SYSTEM:
				break;
			default:
				finish();
				break;
		}

		mTitle = getIntent().getStringExtra(EXTRA_TITLE);
	}

	@Override
	protected void onInitView() {
		initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
		getHeader().getTitleText().setText(mTitle);

		mListView = findViewById(R.id.db_tables_listview);

		mListView.setOnItemClickListener(this);
	}

	@Override
	protected void onInitData() {
		List<String> list;

		if (mDbType == DatabaseInfoUI.DB_SYSTEM) {
			list = new ArrayList<>();
			list.add(TABLE_SYS_AUDIO);
			list.add(TABLE_SYS_CONTACT);
			list.add(TABLE_SYS_IMAGE);
		} else {
			// Names are added in getAllTables order, so list position i matches table i;
			// queryAppTable depends on this to find the table again by position.
			List<DatabaseTable> tables = mDatabase.getAllTables();
			list = new ArrayList<>(tables.size());
			for (int i = 0; i < tables.size(); i++) {
				list.add(tables.get(i).getTableName());
			}
		}

		mAdapter = new TableListAdapter(this, list);

		mListView.setAdapter(mAdapter);
	}

	@Override
	protected boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The table name is read from the adapter on the UI thread; only the query and page
		// building run on the common thread.
		final String tableName = mAdapter.getItems().get(position);

		Dispatcher.runOnCommonThread(() -> {
			if (TABLE_SYS_AUDIO.equals(tableName)) {
				querySysTable(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, TABLE_SYS_AUDIO);
			} else if (TABLE_SYS_CONTACT.equals(tableName)) {
				querySysTable(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, TABLE_SYS_CONTACT);
			} else if (TABLE_SYS_IMAGE.equals(tableName)) {
				querySysTable(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, TABLE_SYS_IMAGE);
			} else {
				queryAppTable(tableName, position);
			}
		});
	}

	private void queryAppTable(String tableName, int position) {
		String sql = "select * from " + tableName;
		// The table object is looked up by the clicked position, not by name, using the same
		// ordering as onInitData.
		Cursor cursor = mDatabase.getAllTables().get(position).rawQueryInDebugMode(sql);

		showTableData(cursor, tableName);
	}

	private void querySysTable(Uri uri, String title) {
		Dispatcher.runOnCommonThread(() -> {
			// A null projection and selection return every column of every row the provider
			// exposes.
			Cursor cursor = getContentResolver().query(uri, null, null, null, null);

			showTableData(cursor, title);
		});
	}

	private void showTableData(Cursor cursor, String title) {
		String html = getHtmlTable(cursor, title);

		// The cursor is closed only after getHtmlTable has finished iterating it.
		cursor.close();

		viewHtmlData(html, title);
	}

	private String getHtmlTable(Cursor cursor, String title) {
		// The output is one header row of column names, then one row per record, read with
		// moveToNext from before the first row. For example, columns id and name with two records
		// give one row of two th cells and two rows of two td cells. A null cell appends the text
		// null, because StringBuilder prints a null String that way.
		StringBuilder result = new StringBuilder("<html><head><title>" + title + "</title></head><body>");
		result.append("<table border=\"1px\" cellspacing=\"0px\" style=\"border-collapse:collapse\">");

		result.append("<tr>");
		for (int i = 0; i < cursor.getColumnCount(); i++) {
			result.append("<th>").append(cursor.getColumnName(i)).append("</th>");
		}
		result.append("</tr>");

		while (cursor.moveToNext()) {
			result.append("<tr>");
			for (int i = 0; i < cursor.getColumnCount(); i++) {
				// cell values are escaped so stored text cannot inject markup into the page
				String value = cursor.getString(i);
				result.append("<td>").append(value == null ? null : TextUtils.htmlEncode(value)).append("</td>");
			}
			result.append("</tr>");
		}

		result.append("</table></body></html>");
		return result.toString();
	}

	private void viewHtmlData(String htmlData, String title) {
		FileUtils.createDirs(CachePaths.htmlDir());

		// The title becomes the file name; for example, sys_audio is written to the html cache
		// directory as sys_audio.html.
		String htmlDir = CachePaths.htmlDir() + "/" + title + ".html";

		ByteArrayInputStream tableDataStream = new ByteArrayInputStream(htmlData.getBytes());
		FileUtils.writeFile(htmlDir, tableDataStream);

		BrowserUI.startActivity(this, "file://" + htmlDir, false, false, VersionUtils.getVersionMinor(), MasterManager.getMasterId(), UserCardManager.isLargeId(MasterManager.getMasterId()));
	}
}
