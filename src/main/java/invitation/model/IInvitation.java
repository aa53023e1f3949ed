/*
 * Contract for one invited user's entry: requesting and receiving its data, deleting it and
 * claiming its gold. It is Comparable so that a list of entries can be sorted.
 */
package invitation.model;

import cn.velmeria.common.torvedor.base.model.UserCard;

import invitation.model.bean.InvitationBean;

public interface IInvitation extends Comparable<IInvitation>{
    void requestData();

    InvitationBean getDataBean();

    boolean hasInit();

    UserCard getUserCard();

    void onResponseData(InvitationBean invitationBean);

    void onResponseAccompany(int accompany);

    void deleteInvitation();

    void onGainGold(int goldAmount);

    void gainGold();
}
