/*
 * A mentioned user, stored as an id and a name, whose identity for equality and hashing rests on
 * the id alone.
 */
package moment.model;

import java.io.Serializable;

public class ReferInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int mUserId;
	private String mUserName;

	/**
	 * The no-arg and id-only constructors set the name to ""; the two-argument one stores whatever
	 * is passed, null included.
	 */
	public ReferInfo() {
		mUserName = "";
	}

	public ReferInfo(int mUserId) {
		mUserName = "";
		this.mUserId = mUserId;
	}

	public ReferInfo(int mUserId, String userName) {
		this.mUserId = mUserId;
		this.mUserName = userName;
	}

	/**
	 * Entries with the same id but different names are equal, so list contains and remove match on
	 * id.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof ReferInfo) {
			ReferInfo info = (ReferInfo) o;
			return mUserId == info.getUserId();
		}
		return false;
	}

	/**
	 * Returns the id itself, which agrees with equals, so hash sets and maps treat entries with
	 * the same id as one.
	 */
	@Override
	public int hashCode() {
		return mUserId;
	}

	public int getUserId() {
		return mUserId;
	}

	public String getUserName() {
		return mUserName;
	}

	public void setUserId(int userId) {
		this.mUserId = userId;
	}

	public void setUserName(String userName) {
		this.mUserName = userName;
	}

	@Override
	public String toString() {
		return "{" +
				"userId:" + mUserId +
				", userName:" + mUserName +
				'}';
	}
}
