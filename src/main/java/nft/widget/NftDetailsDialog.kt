/*
 * Shows one NFT's name and image in a full-screen, transparent dialog with a scale animation on
 * both, and closes when the backdrop is tapped. The launcher packs the values into the fragment
 * arguments, onCreate reads them back into fields, and onViewCreated sizes the window and then
 * binds the views from those fields.
 */
package nft.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentActivity
import app.gift.ImageLoader2
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.NftDetailsDialogBinding
import common.widget.dialog.YWDialogFragment

class NftDetailsDialog : YWDialogFragment() {
    private var _binding: NftDetailsDialogBinding? = null
    /**
     * Throws IllegalArgumentException if read before onCreateView has inflated the layout.
     */
    private val binding: NftDetailsDialogBinding
        get() {
            val current = _binding
            require(current != null)
            return current
        }

    private var tokenId: Int = 0
    private var name: String = ""
    private var fileName: String = ""

    private fun initData() {
        // Both strings must be present in the arguments; the unchecked casts throw if either is
        // absent.
        arguments?.let {
            tokenId = it.getInt(KEY_TOKEN_ID)
            name = it.getString(KEY_NAME) as String
            fileName = it.getString(KEY_FILE_NAME) as String
        }

    }

    private fun setView(){
        binding.tvNftDitailsName.text=name
        ImageLoader2.imageLoader().displayAsync(fileName,binding.ivNftDetailsIcon)
        // Two separate Animation instances are loaded so that each view runs its own copy of the
        // same resource.
        val translationY = AnimationUtils.loadAnimation(context, R.anim.gift_flower_scale_anim)
        val translationY2 = AnimationUtils.loadAnimation(context, R.anim.gift_flower_scale_anim)
        binding.ivNftDetailsIcon.startAnimation(translationY)
        binding.tvNftDitailsName.startAnimation(translationY2)

        binding.rlNftDetailsRoot.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // A click listener on a child consumes its tap, so tapping the name or the icon does not
        // reach the root listener and does not dismiss.
        binding.tvNftDitailsName.setOnClickListener {

        }
        binding.ivNftDetailsIcon.setOnClickListener {

        }

    }




    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so it is in place when the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.NoDimGameRollDiceDialogStyle)
        super.onCreate(savedInstanceState)
        initData()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = NftDetailsDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        // Any exception from super.onStart or from the window attribute update is swallowed.
        try {
            super.onStart()
            // onStart runs after onViewCreated, so this assignment replaces the animation style
            // set there.
            dialog?.window?.attributes?.windowAnimations = R.style.NoDimGameRollDiceDialogStyle
        } catch (ignored: Exception) {
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.setWindowAnimations(R.style.CoupleCalenderDialog)
        }

        // Runs after the window setup, once the binding exists; the fields it reads were filled in
        // onCreate.
        setView()

    }


    companion object NftDetailsDialogLauncher {
        private const val KEY_TOKEN_ID = "token_id"
        private const val KEY_NAME = "name"
        private const val KEY_FILE_NAME = "file_name"
        /**
         * The values given here are what initData reads back when the dialog is recreated from its
         * arguments.
         */
        fun show(
            context: FragmentActivity,
            tokenId: Int,
            name: String,
            fileName: String,
        ) {
            val dialog = NftDetailsDialog()
            val args = Bundle()
            args.putInt(KEY_TOKEN_ID, tokenId)
            args.putString(KEY_NAME, name)
            args.putString(KEY_FILE_NAME, fileName)
            dialog.arguments = args
            dialog.show(context,"NftExtractDialog");
        }
    }


}
