/*
 * Public-field holder for one invited person: id, name, date text and a symbol value.
 */
package invitation.model.bean;

public class InvitationPersonInfo {
    public String id;
    public String name;
    public String date;
    public long symbol;
}
