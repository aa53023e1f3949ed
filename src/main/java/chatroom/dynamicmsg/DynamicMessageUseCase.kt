/*
 * Shows the room's dynamic message in a bound layout and keeps it current. Construction renders
 * the info from RoomUIManager at once, then subscribes to the view model's LiveData so that each
 * non-null emission re-renders it.
 */
package chatroom.dynamicmsg

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import cn.velmeria.pengpeng.databinding.LayoutDynamicMessageBinding
import common.architecture.usecase.BaseUseCase
import app.chatroom.room.RoomUIManager

class DynamicMessageUseCase(
    binding: LayoutDynamicMessageBinding,
    viewModelStoreOwner: ViewModelStoreOwner,
    viewLifecycleOwner: LifecycleOwner
) : BaseUseCase<LayoutDynamicMessageBinding>(binding, viewModelStoreOwner, viewLifecycleOwner) {

    /**
     * Declared before the init block so it already exists when observeMessages runs during
     * construction; the view model itself is fetched only on first use.
     */
    private val viewModelDelegate = lazy { provideViewModel() }

    /**
     * 显示动态消息
     */
    private fun bindInfo(){
        val messageInfo = RoomUIManager.getDynamicMessage()
        binding.root.showInfo(messageInfo)
    }

    /**
     * 初始化配置
     */
    init {
        bindInfo()
        observeMessages()
    }

    /**
     * 监听数据变化
     */
    private fun observeMessages(){
        getViewModel().getMessageData().observe(viewLifecycleOwner){
            if(it!=null){
                bindInfo()
            }
        }
    }

    /**
     * 初始化 ViewModel
     */
    private fun provideViewModel() = viewModelProvider.get(DynamicMessageViewModel::class.java)

    private fun getViewModel() = viewModelDelegate.value
}
