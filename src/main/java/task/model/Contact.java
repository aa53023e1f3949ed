package task.model;

/**
 * Mutable holder for one contact's id, display name, phone number, sort key and selection flag. No
 * setter checks its input, so each string stays null and the id stays 0 until it is set.
 */
public class Contact {

    private String mPhoneNum;
    private String mDisplayName;
    private int mContactId;
    private String mSortKey;
    private boolean mIsSelected;

    public int getContactId() {
        return mContactId;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getPhoneNum() {
        return mPhoneNum;
    }

    public String getSortKey() {
        return mSortKey;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setContactId(int contactId) {
        this.mContactId = contactId;
    }

    /**
     * Despite the name, this setter stores the display name, not a phone number.
     */
    public void setDisplayNum(String displayName) {
        this.mDisplayName = displayName;
    }

    public void setPhoneNum(String phoneNum) {
        this.mPhoneNum = phoneNum;
    }

    /**
     * The selection flag is kept for the caller but is not part of toString.
     */
    public void setSelected(boolean selected) {
        this.mIsSelected = selected;
    }

    public void setSortKey(String sortKey) {
        this.mSortKey = sortKey;
    }

    @Override
    public String toString() {
        return "ContactId : " + mContactId +
                "    DisplayName : " + mDisplayName +
                "    PhoneNum : " + mPhoneNum +
                "    SortKey : " + mSortKey;
    }

}
