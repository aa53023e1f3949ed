/*
 * Pairs a pet id with a message text. The two-argument constructor fills both, while the empty one
 * leaves the id 0 and the content null.
 */
package pet.model;

public class PetLeaveMessageInfo {

    private int mPetId;
    private String Content;

    public PetLeaveMessageInfo() {
    }

    public PetLeaveMessageInfo(int petId, String content) {
        mPetId = petId;
        Content = content;
    }

    public String getContent() {
        return Content;
    }

    public int getPetId() {
        return mPetId;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setPetId(int petId) {
        mPetId = petId;
    }
}
