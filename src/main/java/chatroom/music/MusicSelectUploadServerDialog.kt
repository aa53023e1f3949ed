/*
 * Dialog that asks for a server IP and port and shows any pair already stored in AppCache. On
 * confirm it requires both fields to be non-empty, the port to parse as an Int and the IP to match
 * four dot-separated groups of one to three digits. Only then does it save "ip:port", pass the
 * values to the optional listener and dismiss. Any failed check shows a toast and keeps the dialog
 * open.
 */
package chatroom.music

import toast.ToastUtils
import app.prefs.AppCache
import cn.velmeria.pengpeng.R
import common.widget.YWBaseDialog
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import java.util.regex.Pattern

/**
 * The context must be non-null, since it is forced with !! before the dialog is built.
 */
class MusicSelectUploadServerDialog(context: Context?) : YWBaseDialog(
    context!!,
    R.style.RecommendDialogStyle
), View.OnClickListener {

    private val serverIpEdit: EditText
    private val serverPortEdit: EditText
    private var listener: UploadServerListener? = null

    init {
        window?.decorView?.let {
            it.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        setContentView(R.layout.dialog_select_mcs_server)
        // Touches outside the dialog and the back key do not dismiss it, so only the close icon or
        // a valid confirm closes it.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        findViewById<View>(R.id.tv_positive).setOnClickListener(this)
        findViewById<View>(R.id.iv_close).setOnClickListener(this)
        serverIpEdit = findViewById(R.id.et_server_ip)
        serverPortEdit = findViewById(R.id.et_server_port)
        val tvCurrent = findViewById<TextView>(R.id.tv_current_ip_port)
        val ipPort = AppCache.getMcsServerIpPort()
        if (!TextUtils.isEmpty(ipPort)) {
            tvCurrent.visibility = View.VISIBLE
            tvCurrent.text = "current: $ipPort"
        } else {
            tvCurrent.visibility = View.GONE
        }
    }

    /**
     * Returns the dialog itself so the call can be chained before show(), as the companion does.
     */
    fun setListener(listener: UploadServerListener?): MusicSelectUploadServerDialog {
        this.listener = listener
        return this
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_positive -> {
                if (serverIpEdit.text == null || TextUtils.isEmpty(serverIpEdit.text.toString())
                    || serverPortEdit.text == null || TextUtils.isEmpty(serverPortEdit.text.toString())
                ) {
                    ToastUtils.showTextDefault("IP address or port number cannot be empty.")
                    return
                }
                val ip = serverIpEdit.text.toString()
                // Parsing gives "8080" → 8080, while "80a" → null, which triggers the port-format
                // toast.
                val port = serverPortEdit.text.toString().toIntOrNull()
                if (port == null) {
                    ToastUtils.showTextDefault("Incorrectly formatted port number!")
                    return
                }
                val pattern =
                    Pattern.compile("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}")
                val matcher = pattern.matcher(ip)
                if (matcher.matches()) {
                    AppCache.setMcsServerIpPort("$ip:$port")
                    if (null != listener) {
                        listener!!.onServerSelected(ip, port)
                    }
                    dismiss()
                } else {
                    ToastUtils.showTextDefault("Incorrectly formatted IP address!")
                }
            }

            R.id.iv_close -> dismiss()
        }
    }

    companion object {
        fun show(activity: Activity?, listener: UploadServerListener?) {
            MusicSelectUploadServerDialog(activity).setListener(listener).show()
        }
    }

    interface UploadServerListener {
        /**
         * Receives the IP text as typed and the port already parsed to an Int.
         */
        fun onServerSelected(ip: String?, port: Int)
    }
}
