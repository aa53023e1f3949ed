/*
 * On each emitted locker list, rebuilds the fragment's three lists: shard entries from the
 * master's gift shard count and pet shards, ornaments, and the other gifts. It then reloads the
 * fragment.
 */
package gift

import cn.velmeria.common.torvedor.base.manager.MasterManager
import gift.model.GiftLocker
import gift.model.LockerShardType
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2

class LockerDataCollector(private val fragment: GiftLockerFragment) :
    FlowCollector<List<GiftLocker>> {

    override suspend fun emit(value: List<GiftLocker>) {
        collectLockers(value)
    }

    private suspend fun collectLockers(response: List<GiftLocker>) {
        Logger2.verbose("gift_locker", "collect $response")
        fragment.giftDataList.clear()
        fragment.ornamentDataList.clear()
        fragment.shardDataList.clear()
        // The gift shard entry gets -1 in every field except the count.
        if (MasterManager.getMaster().giftShardCount > 0) {
            fragment.shardDataList.add(
                GiftLocker(
                    -1,
                    -1,
                    MasterManager.getMaster().giftShardCount,
                    -1
                )
            )
        }
        val petShardList = MasterManager.getMaster().petShardList
        if (petShardList != null && petShardList.isNotEmpty()) {
            // Sorts the master's own list in place, highest pet type first, via
            // PetShardComparator.
            if (petShardList.size > 1) {
                petShardList.sortWith(PetShardComparator())
            }
            for (i in 0 until petShardList.size) {
                // Pets with zero shards get no entry; counts [3, 0] yield one shard entry.
                if (petShardList[i].petShardCount > 0) {
                    fragment.shardDataList.add(
                        GiftLocker(
                            LockerShardType.SHARD_PET.value.toLong(),
                            petShardList[i].petType,
                            petShardList[i].petShardCount,
                            -1
                        )
                    )
                }
            }
        }
        // Within each list, items keep the order of the response.
        response.forEach {
            if (it.isOrnament) {
                fragment.ornamentDataList.add(it)
            } else {
                fragment.giftDataList.add(it)
            }
        }
        fragment.reloadData()
    }
}
