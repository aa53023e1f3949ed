/*
 * Debug screen for moving chat databases between phones. When the view is created it fills a tips
 * text with the backup folder path from DatabasePaths and wires up the backup and restore buttons.
 * Each button opens a waiting dialog and then passes the work to DatabasePaths with the fragment's
 * context.
 */
package common.debug.ui

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.support.DatabasePaths
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.FragmentMigrateDataBinding
import common.ui.BaseFragment

/**
 * 数据迁移页
 */
class MigrateDataFragment : BaseFragment() {

    private var _binding: FragmentMigrateDataBinding? = null
    /**
     * Throws while _binding is null, so it is only usable after onCreateView has inflated the
     * layout.
     */
    private val binding get() = _binding!!

    override fun handleMessage(message: Message): Boolean {
        // Reports every message as unhandled.
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMigrateDataBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The backup folder path is resolved from the context when the view is built, so the
        // instructions show the path used on this device.
        binding.tipsTv.text = "注意事项：\n" +
                "* 目前只恢复了数据库文件，包含：私聊、群聊消息记录。\n\n" +
                "* 恢复操作会清空现有的数据，造成数据丢失！！！\n\n" +
                "操作步骤：\n" +
                "* 在旧手机上点击”备份“按钮，将文件进行备份。\n" +
                "* 文件会被备份至文件夹：${DatabasePaths.getBackupRootDir(requireContext()).absolutePath}\n" +
                "* 将该文件夹下的所有文件复制到电脑上进行备份。\n" +
                "* 连接新手机至电脑上。\n" +
                "* 在新手机上安装APP。\n" +
                "* 打开APP，不用登录直接退出。\n" +
                "* 将上面步骤中备份的所有文件复制到新手机的目录：${DatabasePaths.getBackupRootDir(requireContext()).absolutePath}\n" +
                "* 进入APP迁移数据页面，点击”恢复“按钮，进行数据恢复。\n" +
                "* APP会自动退出，重新打开即可。\n"

        binding.backupBtn.setOnSingleClickListener({
            // The dialog has no timeout, so it stays up until something else closes it.
            showWaitingDialogWithoutTimeout(R.string.common_loading_data)
            DatabasePaths.backupDatabase(requireContext())
        })
        binding.restoreBtn.setOnSingleClickListener({
            showWaitingDialogWithoutTimeout(R.string.common_loading_data)
            DatabasePaths.restoreDatabase(requireContext())
        })
    }
}
