/*
 * Sits between callers and pet data. fetchPetState hands off directly to PetInfoCache.
 * queryPetState runs a state request through requestTransaction under one fixed key, in a
 * coroutine on the immediate main dispatcher, and maps result code 0 to onSuccess and other codes
 * to onFail.
 */
package app.pet

import app.apiurl.requestTransaction
import app.request.PetRequest
import cn.velmeria.lmkit.network.cpp.SimpleCPPRequestCallback
import cn.velmeria.lmkit.utils.Combo2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import pet.model.PetSateInfo

/**
 * 宠物状态信息仓库层
 *
 * 作为业务层与网络请求的中间层，提供宠物信息获取与宠物状态查询的对外接口。
 */
class PetStateRepository {
    companion object {

    }

    /**
     * 获取宠物信息
     * 可从缓存获取，可强制从网络重新拉取
     *
     * @param petId        宠物ID
     * @param forceRefresh 是否强制从网络重新拉取，不读取缓存
     * @param listener     宠物信息获取监听器，用于回调结果
     */
    fun fetchPetState(petId: Int, forceRefresh: Boolean, listener: PetInfoCache.PetInfoListener) {
        PetInfoCache.fetchPetInfo(petId, forceRefresh, listener)
    }

    /**
     * 查询宠物状态信息
     *
     * @param petId    宠物ID
     * @param callback 宠物状态查询回调
     *
     */
    fun queryPetState(petId: Int, callback: SimpleCPPRequestCallback<PetSateInfo?>) {
        // Main.immediate starts the block without re-dispatching when the caller is already on the
        // main thread.
        GlobalScope.launch(Dispatchers.Main.immediate) {
            val result: Combo2<Int?, PetSateInfo?>? = requestTransaction("TRANSACTION_KEY_PROFILE_QUERY_PET_STATE") {
                PetRequest.queryPetState(
                    petId.toLong()
                )
            }

            // A null result calls neither onSuccess nor onFail, so the caller gets no callback.
            if (result != null) {
                val v1: Int? = result.v1
                // Only code 0 counts as success; for example, code 5 leads to onFail(5).
                if (v1 != null && v1 == 0) {
                    callback.onSuccess(result.v2)
                } else {
                    callback.onFail(result.v1!!)
                }

            }
        }
    }
}
