/*
 * An IInvitation that does nothing. Its getters return null or false, and it compares equal to
 * everything.
 */
package invitation.model;

import androidx.annotation.NonNull;

import cn.velmeria.common.torvedor.base.model.UserCard;

import invitation.model.bean.InvitationBean;

public class NullInvitation implements IInvitation {


    @Override
    public void requestData() {

    }

    @Override
    public InvitationBean getDataBean() {
        return null;
    }

    @Override
    public boolean hasInit() {
        return false;
    }

    @Override
    public UserCard getUserCard() {
        return null;
    }

    @Override
    public void onResponseData(InvitationBean invitationBean) {

    }

    @Override
    public void onResponseAccompany(int accompany) {

    }

    @Override
    public void deleteInvitation() {

    }

    @Override
    public void onGainGold(int goldAmount) {

    }

    @Override
    public void gainGold() {

    }

    @Override
    public int compareTo(@NonNull IInvitation o) {
        // Invitation.compareTo places entries without a bean last, so a NullInvitation sorts after
        // real entries even though it returns 0 here.
        return 0;
    }
}
