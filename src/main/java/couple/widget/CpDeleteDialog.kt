/*
 * Confirms removing a couple partner. The delete button sends the delete request for peerId and
 * closes, while cancel only closes. The caller must set peerId before showing, since the default
 * of 0 is sent unchanged.
 */
package couple.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import cn.velmeria.pengpeng.databinding.DialogCpDeleteBinding

import app.request.CoupleApi

class CpDeleteDialog : CoupleBaseDialog() {
    var peerId: Int = 0
    private lateinit var binding: DialogCpDeleteBinding
    override fun inflateView(inflater: LayoutInflater): View {
        binding = DialogCpDeleteBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnCancel.isActivated = true
        binding.btnDeleteCp.setOnClickListener {
            CoupleApi.delCouple(peerId)
            dismissAllowingStateLoss()
        }
        binding.btnCancel.setOnClickListener { dismissAllowingStateLoss() }
    }
}
