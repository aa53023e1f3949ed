/*
 * One page of invited people with money and sum text. haveMore starts true and the list starts
 * empty.
 */
package invitation.model.bean;

import java.util.ArrayList;
import java.util.List;

public class InvitationListInfo {
    public boolean haveMore = true;
    public String money;
    public String sum;
    public List<InvitationPersonInfo> list = new ArrayList<>();
}
