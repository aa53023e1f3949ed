/*
 * Keeps the current user's Master record in one static field that every getter here reads, and
 * loads it from or saves it to the master table through DatabaseManager. Until loadMaster runs,
 * the getters read a freshly constructed Master. The online flag lives apart from that record, and
 * each change to it is broadcast with this app's package name attached.
 */
package cn.velmeria.common.torvedor.base.manager;

import app.context.AppContext;

import android.content.Intent;

import androidx.annotation.NonNull;

import cn.velmeria.common.torvedor.base.db.DbCommon;
import cn.velmeria.common.torvedor.base.db.TableMaster;
import cn.velmeria.common.torvedor.base.model.Master;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.lmkit.device.PackageHelper;

public class MasterManager {
	public static final String CONST_EXTRA_APP_PACKAGE_NAME = "from_app_package";

	public static class RegRegion {
		public static final int REGION_CHINA = 1;
		public static final int REGION_ARABIC = 2;
		public static final int REGION_AMERICA = 5;
	}

	public static volatile boolean needLoginForceSendAction;

	/**
	 * resetMaster swaps in a new object instead of clearing this one, so a Master obtained earlier
	 * from getMaster keeps its old values.
	 */
	@NonNull
	private static Master sMaster = new Master();

	private static boolean sIsOnline;

	private MasterManager() {
	}

	public static boolean checkIsArabic() {
		return sMaster.getRegRegion() == RegRegion.REGION_ARABIC;
	}

	@NonNull
	public static Master getMaster() {
		return sMaster;
	}

	public static int getMasterId() {
		return sMaster.getUserId();
	}

	@NonNull
	public static String getMasterName() {
		// The name comes from the user card for the master id, and an empty string is returned
		// when no card is found.
		UserCard userCard = UserCardManager2.getUserCard(sMaster.getUserId());
		if (userCard == null) {
			return "";
		} else {
			return userCard.getUserName();
		}
	}

	public static String getSessionId() {
		return sMaster.getSessionId();
	}

	public static boolean isMaster(int userId) {
		return userId == sMaster.getUserId();
	}

	public static boolean isNormal() {
		// Zero and negative ids return false.
		return sMaster.getUserId() > 0;
	}

	public static boolean isUserOnline() {
		return sIsOnline;
	}

	public static void loadMaster() {
		DatabaseManager.getDataTable(DbCommon.class, TableMaster.class).loadMaster(sMaster);
	}

	public static boolean openHomeFarm() {
		return sMaster.getRegRegion() == 8;
	}

	public static void resetMaster() {
		sMaster = new Master();
	}

	public static void saveMaster() {
		DatabaseManager.getDataTable(DbCommon.class, TableMaster.class).saveMaster(sMaster);
	}

	public static void setUserOnline(boolean isOnline) {
		// The flag is written before the broadcast so that a receiver calling isUserOnline sees
		// the new value; the broadcast is sent even when the value did not change.
		sIsOnline = isOnline;
		Intent intent = new Intent("ACTION_USER_ONLINE_CHANGED");
		intent.putExtra(CONST_EXTRA_APP_PACKAGE_NAME, PackageHelper.getPackageName(AppContext.getApplication()));
		AppContext.getApplication().sendBroadcast(intent);
	}

	public static void updateSid() {
		DatabaseManager.getDataTable(DbCommon.class, TableMaster.class).syncMasterSessionId(sMaster);
	}
}
