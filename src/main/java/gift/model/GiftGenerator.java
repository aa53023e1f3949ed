/*
 * Pairs a gift id with an ordered list of material entries; addMaterial appends each one as a new
 * Gift built from a material id and count.
 */
package gift.model;

import java.util.ArrayList;
import java.util.List;

public class GiftGenerator {

    private int mGiftID;
    private List<Gift> mMaterials;

    public GiftGenerator(int giftID) {
        mGiftID = giftID;
        mMaterials = new ArrayList<>();
    }

    public void addMaterial(int materialId, int count) {
        mMaterials.add(new Gift(materialId, count));
    }

    public int getGiftID() {
        return mGiftID;
    }

    public List<Gift> getMaterials() {
        // Returns the internal list itself, so changes made by the caller alter this generator's
        // materials.
        return mMaterials;
    }
}
