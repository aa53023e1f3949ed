/*
 * Keeps ornament state for the ornament screens: a per-type count map published through LiveData,
 * the cache's typed LiveData of ornaments in use, and a grouped list built off the main thread.
 * The count methods change one shared SparseLongArray and post it again. updateOrnaments groups a
 * SparseArray of key maps on the IO dispatcher, and only the result of the latest call is posted.
 */
package ornament

import kotlinx.coroutines.Dispatchers
import android.util.SparseArray
import android.util.SparseLongArray
import androidx.core.util.remove
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ornament.cache.UsableOrnamentCache
import widget.timealert.OrnamentKeyMap
import kotlinx.coroutines.GlobalScope
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.launch
import ornament.model.IUsableOrnament

class MyOrnamentViewModel : ViewModel() {

    companion object {}

    // 使用 SparseLongArray 存储各装饰类型对应的数量
    val ornamentCounts = MutableLiveData<SparseLongArray>()
    // 当前正在使用中的所有装饰数据
    val usingOrnamentsLiveData: MutableLiveData<SparseArray<SparseArray<IUsableOrnament>>> = UsableOrnamentCache.getTypedLiveData()

    /**
     * Ordered (type, ornaments) pairs filled by updateOrnaments; types with no usable ornaments
     * are left out.
     */
    val mergedData = MediatorLiveData<List<Pair<Int, List<IUsableOrnament>>>>()

    // Array handed to postValue that may not have been delivered yet
    private var pendingCounts: SparseLongArray? = null

    // Sequence number of the most recent updateOrnaments call
    private val ornamentsGeneration = AtomicInteger()

    /**
     * 增加或更新指定装饰类型的数量。
     */
    fun setOrnamentCount(keyType: Int, count: Long) {
        synchronized(this) {
            // postValue delivers later on the main thread, so value can still be null after the
            // first post; the pending array is reused so puts made in the meantime are kept.
            val counts = ornamentCounts.value ?: pendingCounts ?: SparseLongArray()
            pendingCounts = counts
            counts.put(keyType, count)
            ornamentCounts.postValue(counts)
        }
    }

    /**
     * 移除指定装饰类型的数量。
     */
    fun removeOrnamentCount(keyType: Int, count: Long) {
        val counts = ornamentCounts.value
        if (counts != null) {
            // The androidx remove(key, value) deletes the entry only if it holds exactly that
            // count; stored 5 and remove(type, 3) leaves it in place.
            counts.remove(keyType, count)
            ornamentCounts.postValue(counts)
        }
    }

    fun updateOrnaments(newMyOrnamentData: SparseArray<OrnamentKeyMap>) {
        // The generation is taken on the caller's thread, before the background work starts.
        val generation = ornamentsGeneration.incrementAndGet()
        // Runs in GlobalScope, so the work is not cancelled when the ViewModel is cleared.
        GlobalScope.launch(Dispatchers.IO) {
            var usingOrnaments = groupOrnaments(newMyOrnamentData)
            synchronized(ornamentsGeneration) {
                // Drops stale results: if call 1 finishes after call 2 has started, 1 differs from
                // 2 and nothing is posted.
                if (generation == ornamentsGeneration.get()) {
                    mergedData.postValue(usingOrnaments)
                }
            }

        }
    }

    /**
     * Keys are read in the SparseArray's ascending order. For keys 1, 3, 6, 9, 12 and 10000, the
     * result becomes 10000, 9, 12; wave 6 then goes in front, and headwear and profile are
     * appended, giving 6, 10000, 9, 12, 1, 3.
     */
    private fun groupOrnaments(newData: SparseArray<OrnamentKeyMap>): List<Pair<Int, List<IUsableOrnament>>> {
        val result = ArrayList<Pair<Int, List<IUsableOrnament>>>()
        val headwearGroup = ArrayList<Pair<Int, List<IUsableOrnament>>>()
        val waveGroup = ArrayList<Pair<Int, List<IUsableOrnament>>>()
        val autoGroup = ArrayList<Pair<Int, List<IUsableOrnament>>>()
        val cardGroup = ArrayList<Pair<Int, List<IUsableOrnament>>>()
        val profileGroup = ArrayList<Pair<Int, List<IUsableOrnament>>>()
        val enterRoomGroup = ArrayList<Pair<Int, List<IUsableOrnament>>>()

        for (i in 0 until newData.size()) {
            val keyType = newData.keyAt(i)
            val keyMap = newData.valueAt(i)
            val pair = keyType to filterUsableOrnaments(keyType, keyMap)
            when (keyType) {
                6 -> {
                    waveGroup.add(pair)
                }
                1 ->
                    headwearGroup.add(pair)
                4 -> autoGroup.add(pair)
                8 ->
                    cardGroup.add(pair)
                3 ->
                    profileGroup.add(pair)
                7 ->
                    enterRoomGroup.add(pair)
                // Bubble goes in front of the other types here; only the wave group is placed
                // ahead of it later.
                10000 ->
                    result.add(0, pair)
                else -> {
                    result.add(pair)
                }
            }
        }
        if(waveGroup.isNotEmpty()){
            result.addAll(0, waveGroup)
        }
        if (headwearGroup.isNotEmpty()) {
            result.addAll(headwearGroup)
        }
        if (autoGroup.isNotEmpty()) {
            result.addAll(autoGroup)
        }
        if(cardGroup.isNotEmpty()){
            result.addAll(cardGroup)
        }
        if(profileGroup.isNotEmpty()){
            result.addAll(profileGroup)
        }
        if(enterRoomGroup.isNotEmpty()){
            result.addAll(enterRoomGroup)
        }

        // Removes types whose filtered list came out empty, including types that held only id 1.
        return result.filter {
            it.second.isNotEmpty()
        }
    }


    /**
     * 过滤掉 id 为 1 的装饰，返回新的列表。
     */
    private fun filterUsableOrnaments(keyType: Int, keyMap: OrnamentKeyMap): List<IUsableOrnament> {
        // Values that do not implement IUsableOrnament are dropped before the id check.
        val usingOrnaments = keyMap.getValues().filterIsInstance<IUsableOrnament>()
        val filteredList = ArrayList<IUsableOrnament>()
        for (ornament in usingOrnaments) {
            if (ornament.getOrnamentId() == 1) continue

            filteredList.add(ornament)
        }
        return filteredList
    }
}
