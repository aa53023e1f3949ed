/*
 * A message payload for a privilege, holding a type constant, a data string and a description, and
 * passing 21 to MessageData as its message kind. Two instances are equal when all three fields
 * match, and hashCode mixes the same three fields, so equal objects hash alike.
 */
package privilege.model;

import message.model.MessageData;

public class PrivilegeNewData extends MessageData {
	public static final int PRIVILEGE_TYPE_BUBBLE = 0;
	public static final int PRIVILEGE_TYPE_VISITOR = 1;
	private String mDescription;
	private String mData;
	private int mPrivilegeType;

	public PrivilegeNewData() {
		super(21);
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		if (this == o) {
			return true;
		}

		if (o instanceof PrivilegeNewData) {
			PrivilegeNewData privilegeDataNew = (PrivilegeNewData) o;
			// Equality needs the type, data and description all to match, e.g. type 1, data "5"
			// and description "x" on both sides.
			if (mPrivilegeType == privilegeDataNew.getPrivilegeType() && mData.equals(privilegeDataNew.getData()) && mDescription.equals(privilegeDataNew.getDescription())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		int result = mPrivilegeType;
		// Null fields contribute 0, so hashCode works with unset fields.
		result = 31 * result + (mData != null ? mData.hashCode() : 0);
		result = 31 * result + (mDescription != null ? mDescription.hashCode() : 0);
		return result;
	}

	public String getData() {
		return mData;
	}

	/**
	 * Parses the data as a decimal int, falling back to 0 when parsing fails, e.g. "12" gives 12,
	 * while "abc" or null give 0.
	 */
	public int getDataAsInteger() {
		try {
			return Integer.parseInt(mData);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public String getDescription() {
		return mDescription;
	}

	public int getPrivilegeType() {
		return mPrivilegeType;
	}

	@Override
	public void parseData(String data) {
	}

	@Override
	public String buildData() {
		return "";
	}

	public void setData(String data) {
		mData = data;
	}

	public void setDescription(String description) {
		mDescription = description;
	}

	public void setPrivilegeType(int type) {
		mPrivilegeType = type;
	}

	@Override
	public String toString() {
		return "description " + mDescription + " type " + mPrivilegeType + " data " + mData;
	}
}
