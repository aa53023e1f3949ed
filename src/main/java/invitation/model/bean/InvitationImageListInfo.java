/*
 * Carries a list of image strings that starts empty.
 */
package invitation.model.bean;

import java.util.ArrayList;
import java.util.List;

public class InvitationImageListInfo {
    public List<String> list = new ArrayList<>();
}
