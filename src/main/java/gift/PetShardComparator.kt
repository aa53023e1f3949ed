package gift

import cn.velmeria.common.torvedor.base.model.PetShard

// Orders pet shards by pet type, highest first
class PetShardComparator : Comparator<PetShard> {
    override fun compare(first: PetShard, second: PetShard): Int {
        // Swapping the arguments gives descending order, and equal types return 0.
        return compareValues(second.petType, first.petType)
    }
}
