/*
 * Debug screen listing the app's databases; tapping one opens DatabaseTableUI with a type code and
 * a header title. The DB_ constants are the codes DatabaseTableUI switches on to choose the
 * database, so both classes have to agree on these values.
 */
package common.debug.ui;

import farm.friend.diff.AppDatabase;
import farm.friend.diff.FriendUpdDatabase;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.velmeria.common.torvedor.base.db.DbCommon;
import cn.velmeria.common.torvedor.base.db.DbMaster;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.pengpeng.R;

import common.ui.BaseFragment;

public class DatabaseInfoUI extends BaseFragment implements View.OnClickListener {
	/**
	 * Each value travels as the EXTRA_DB extra. DatabaseTableUI finishes on any code not listed
	 * here, including its default of 0.
	 */
	public static final int DB_COMMON = 1;
	public static final int DB_FUNCTION = 2;
	public static final int DB_MASTER = 3;
	public static final int DB_CONFIG = 4;
	public static final int DB_SYSTEM = 5;
	public static final int DB_TEMP = 6;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ui_debug_database_info, container, false);

		view.findViewById(R.id.debug_db_common).setOnClickListener(this);
		view.findViewById(R.id.debug_db_function).setOnClickListener(this);
		view.findViewById(R.id.debug_db_temp).setOnClickListener(this);
		view.findViewById(R.id.debug_db_config).setOnClickListener(this);
		view.findViewById(R.id.debug_db_system).setOnClickListener(this);
		view.findViewById(R.id.debug_db_master).setOnClickListener(this);

		return view;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		// For the common, function, temp and master databases the table screen opens only when
		// DatabaseManager returns a database; otherwise the tap does nothing.
		if (id == R.id.debug_db_common) {
			if (DatabaseManager.getDatabase(DbCommon.class) != null) {
				DatabaseTableUI.startActivity(getActivity(), DB_COMMON, "db_common");
			}
		} else if (id == R.id.debug_db_function) {
			if (DatabaseManager.getDatabase(AppDatabase.class) != null) {
				DatabaseTableUI.startActivity(getActivity(), DB_FUNCTION, "db_function");
			}
		} else if (id == R.id.debug_db_temp) {
			if (DatabaseManager.getDatabase(FriendUpdDatabase.class) != null) {
				DatabaseTableUI.startActivity(getActivity(), DB_TEMP, "db_temp");
			}
		} else if (id == R.id.debug_db_config) {
			// Config and system open without a check. The system type lists fixed content-provider
			// sources and has no database object at all.
			DatabaseTableUI.startActivity(getActivity(), DB_CONFIG, "db_config");
		} else if (id == R.id.debug_db_system) {
			DatabaseTableUI.startActivity(getActivity(), DB_SYSTEM, "db_system");
		} else if (id == R.id.debug_db_master) {
			if (DatabaseManager.getDatabase(DbMaster.class) != null) {
				DatabaseTableUI.startActivity(getActivity(), DB_MASTER, "db_master");
			}
		}

	}

	@Override
	protected boolean handleMessage(Message msg) {
		return false;
	}
}
