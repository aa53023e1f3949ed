/*
 * Serializable account record with a numeric id, display name, login account string and its type,
 * password, phone number and an activation key. Instances come from one of four constructors and
 * are then adjusted with setters; deletePWD blanks the stored password. Two accounts are equal
 * when their account strings and types match, or else when their ids match, and otherwise only
 * when they are the same object.
 */
package common.model;

import java.io.Serializable;

public class Account implements Serializable {
	private int mID;
	protected String mName;
	private String mAccount;
	private int mAccountType;
	private String mPwd;
	private String mPhoneNum;
	private String mActiveAuthKey;

	/**
	 * Name, phone number and activation key stay null here; only the account and password start as
	 * empty strings.
	 */
	public Account() {
		mID = 0;
		mAccount = "";
		mAccountType = 0;
		mPwd = "";
	}

	/**
	 * The password becomes an empty string rather than null, and no setter for the password is
	 * shown, so getPwd returns "" after this call.
	 */
	public void deletePWD() {
		mPwd = "";
	}

	@Override
	public boolean equals(Object object) {
		// The argument's account string is dereferenced, so an Account built with a null account
		// makes this throw NullPointerException when passed as the argument. Example: ("a", 1) and
		// ("a", 2) with the same id 5 are equal through the id branch.
		if (object != null && object instanceof Account) {
			Account account = (Account) object;
			if (account.getAccount().equals(mAccount)
					&& account.getAccountType() == mAccountType) {
				return true;
			} else if (account.getID() == mID) {
				return true;
			}
		}
		return super.equals(object);
	}

	public String getAccount() {
		return mAccount;
	}

	public int getAccountType() {
		return mAccountType;
	}

	public String getActiveAuthKey() {
		return mActiveAuthKey;
	}

	public int getID() {
		return mID;
	}

	public String getName() {
		return mName;
	}

	public String getPhoneNum() {
		return mPhoneNum;
	}

	public String getPwd() {
		return mPwd;
	}

	public void setActiveAuthKey(String activeAuthKey) {
		mActiveAuthKey = activeAuthKey;
	}

	public void setID(int iD) {
		mID = iD;
	}

	public void setName(String name) {
		mName = name;
	}

	public void setPhoneNum(String phoneNum) {
		mPhoneNum = phoneNum;
	}
	
	
	/**
	 * mID stays at its default 0, so two accounts built this way compare equal through the id
	 * branch even when their account strings differ.
	 */
	public Account(String account, int accountType, String pwd) {
		mAccount = account;
		mAccountType = accountType;
		mPwd = pwd;
	}
	
	public Account(int id, String name, String account, int accountType,
			String pwd) {
		mID = id;
		mName = name;
		mAccount = account;
		mAccountType = accountType;
		mPwd = pwd;
	}
	
    public Account(int id, String name, String account, int accountType,
			String pwd,String phoneNum) {
		mID = id;
		mName = name;
		mAccount = account;
		mAccountType = accountType;
		mPwd = pwd;
		mPhoneNum = phoneNum;
	}


}
