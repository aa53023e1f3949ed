/*
 * Dialog that edits either a couple's room name or garden name. The caller sets isGardenName,
 * initialName, coupleId and nameSaveListener before the view is created. onViewCreated reads these
 * fields to pick the title, prefill the text and cap input at MAX_NAME_LENGTH, and
 * InputLengthWatcher keeps the counter text up to date. Save cleans the text, passes it to the
 * listener, sends it to CoupleApi.setCoupleInfo and closes the dialog. Both dismiss paths hide the
 * soft keyboard first.
 */
package couple.widget

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.context.AppContext
import app.apiurl.GsonUtils
import app.request.CoupleApi
import cn.velmeria.lmkit.text.SimpleTextWatcher
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogEditCpHouseNameBinding
import home.manager.TextWatcherBinder
import home.widget.TextLimitFilter

class EditCpHouseNameDialog : CoupleBaseDialog() {
    private lateinit var binding: DialogEditCpHouseNameBinding
    /**
     * This one limit is passed to the input filter, the watcher binder and the counter text, so
     * they all agree.
     */
    private val MAX_NAME_LENGTH = 16
    var nameSaveListener: ((name: String) -> Unit)? = null
    var isGardenName = false
    var initialName =""
    var coupleId = 0L

    private fun saveCoupleTitle() {
        // The trim predicate removes leading and trailing characters at or below a space, and the
        // replaces then remove inner tabs and newlines; for example, "  Our\tHome\n" becomes
        // "OurHome".
        val name = binding.editName.text.toString().trim { it <= ' ' }
            .replace("\t","")
            .replace("\n","")

        // The listener gets the name before the request is sent, whatever the request's result,
        // and the name can be empty.
        nameSaveListener?.invoke(name)

        // The body is a one-key JSON object, for example {"cn":"OurHome"}; a garden name uses the
        // key "gn" instead.
        CoupleApi.setCoupleInfo(
            coupleId,
            GsonUtils.getGson().toJson(
                mapOf( (if (isGardenName) "gn" else "cn") to name )
            ))
    }

    override fun dismiss() {
        // Uses the lateinit binding, so this is only valid after inflateView has run.
        ActivityHelper.hideSoftInput(AppContext.getTopActivity(),binding.editName)
        super.dismiss()
    }

    override fun dismissAllowingStateLoss() {
        ActivityHelper.hideSoftInput(AppContext.getTopActivity(),binding.editName)
        super.dismissAllowingStateLoss()
    }

    override fun inflateView(inflater: LayoutInflater): View {
        binding = DialogEditCpHouseNameBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnSave.isActivated=true
        val editName = binding.editName
        val tvInputLength = binding.tvInputLength
        binding.tvTitle.setText(if (isGardenName) R.string.vst_string_cp_edit_cp_garden_name else R.string.vst_string_cp_edit_cp_room_name)
        editName.setText(initialName)
        // Puts the cursor at the end of the prefilled name.
        editName.setSelection(editName.length())
        editName.filters = arrayOf(TextLimitFilter(MAX_NAME_LENGTH))
        TextWatcherBinder().bindWatcherWithAction(editName, MAX_NAME_LENGTH,
            null, // no beyond-limit action
            InputLengthWatcher(tvInputLength, this))

        binding.btnSave.setOnClickListener(object : OnSingleClickListener(500) {
            override fun onSingleClick(view: View?) {
                // Saving runs before dismissal, so the listener and the API call get the text
                // while the dialog is still open.
                saveCoupleTitle()
                dismissAllowingStateLoss()
            }
        })
        binding.btnCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }


    /**
     * Formats the counter resource with the length measured by TextLimitFilter and the shared
     * limit; it can reach the dialog's private limit because it is a nested class.
     */
    class InputLengthWatcher(private val tvInputLength: TextView, private val dialog: EditCpHouseNameDialog): SimpleTextWatcher(){
        override fun afterTextChanged(s: Editable) {
            val textLimitIndex = TextLimitFilter.getTextLengthLegacy(s.toString())
            tvInputLength.text = String.format(
                dialog.getString(R.string.vst_string_text_num_limit),
                textLimitIndex, dialog.MAX_NAME_LENGTH)
        }
    }
}
