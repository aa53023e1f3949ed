/*
 * Orders PetCommodityInfo by weight, highest first, for the sort in PetManager.loadCommodities.
 * Weights 3 and 7 give 7 − 3 = 4, so 7 sorts first.
 */
package app.pet;

import java.util.Comparator;

import pet.model.PetCommodityInfo;

// 权重降序比较器
class WeightDescComparator implements Comparator {

    public int compareByWeightDesc(PetCommodityInfo o1, PetCommodityInfo o2) {
        return o2.getWeight() - o1.getWeight();
    }

    @Override
    public int compare(Object o1 , Object o2) {
        // Both arguments must be PetCommodityInfo, or the casts throw ClassCastException.
        return this.compareByWeightDesc((PetCommodityInfo) o1 , (PetCommodityInfo) o2);
    }
}
