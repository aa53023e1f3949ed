/*
 * A friend-list row, either a friend or a header, compared for a diff by item type. For type 1 the
 * data is cast to Friend and compared by user id for identity and by ten fields for content. Types
 * 2 and 6 are compared by sticky head name. The two methods treat other types in different ways.
 */
package friend.model;

import app.item.BaseItem;

import cn.velmeria.common.torvedor.base.model.Friend;

import diff2.DiffItem;

import java.util.Objects;

public class FriendListStickyHeadEntity extends BaseItem {


    public FriendListStickyHeadEntity(Friend friend, int type, String stickyHeadName) {
        super(friend, type, stickyHeadName);
    }

    @Override
    public boolean areItemTheSame(DiffItem newItem) {
        if (newItem instanceof FriendListStickyHeadEntity) {
            FriendListStickyHeadEntity other = ((FriendListStickyHeadEntity) newItem);
            // Rows of different types are never the same item.
            if (other.getItemType() != getItemType()) {
                return false;
            }

            // Friend rows are the same item when both friends exist and share a user id.
            if (other.getItemType() == 1) {
                Friend otherFriend = (Friend)other.getData();
                Friend thisFriend = (Friend)getData();

                return thisFriend != null && otherFriend != null && thisFriend.getUserId() == otherFriend.getUserId();

            } else if (other.getItemType() == 2
                    || other.getItemType() == 6) {
                // Objects.equals treats two null names as equal.
                return Objects.equals(other.getStickyHeadName(), getStickyHeadName());
            } else {
                // Any other type counts as the same item as soon as the types match.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean areContentTheSame(DiffItem newItem) {
        if (newItem instanceof FriendListStickyHeadEntity) {
            FriendListStickyHeadEntity other = ((FriendListStickyHeadEntity) newItem);
            // Only the new item's type is checked here; this item's data is cast to Friend as
            // well.
            if (other.getItemType() == 1) {

                Friend otherFriend = (Friend)other.getData();
                Friend thisFriend = (Friend)getData();

                // Null friends are never equal in content. Names and memo strings are compared
                // with Objects.equals, and the other eight values with ==.
                return thisFriend != null && otherFriend != null
                        && thisFriend.getUserId() == otherFriend.getUserId()
                        && thisFriend.getRelationType() == otherFriend.getRelationType()
                        && thisFriend.getLastUpdateUserCardDT() == otherFriend.getLastUpdateUserCardDT()
                        && thisFriend.getLastLoginDT() == otherFriend.getLastLoginDT()
                        && thisFriend.getIsXingFriend() == otherFriend.getIsXingFriend()
                        && thisFriend.getFriendType() == otherFriend.getFriendType()
                        && Objects.equals(thisFriend.getFriendMemo(), otherFriend.getFriendMemo())
                        && Objects.equals(thisFriend.getRelationRemark(), otherFriend.getRelationRemark())
                        && Objects.equals(thisFriend.getUserName(), otherFriend.getUserName());

            } else if (other.getItemType() == 2) {
                // For types 2 and 6, a null name on the new item falls through to false, even when
                // this item's name is also null.
                if (other.getStickyHeadName() != null){
                    return other.getStickyHeadName().equals(getStickyHeadName());
                }
            } else if (other.getItemType() == 5) {
                // Types 5 and 4 always count as unchanged.
                return true;
            } else if (other.getItemType() == 6) {
                if (other.getStickyHeadName() != null) {
                    return other.getStickyHeadName().equals(getStickyHeadName());
                }
            } else if (other.getItemType() == 4) {
                return true;
            }
        }
        // Reached for unlisted types, for null names of type 2 or 6, and when the new item is not
        // this class.
        return false;
    }
}
