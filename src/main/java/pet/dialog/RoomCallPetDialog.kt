/*
 * Shows a centered, frameless dialog with two pets from a PetBeckonInfo, the user's and the cp
 * one, each with an icon, a name and a call button. The caller passes the info through setData
 * before the view is created. onViewCreated then binds the views, fills them and wires the clicks,
 * in that order, because initData and initListener use the fields initView sets. Icons are first
 * drawn from the type, grade and id in the info, then redrawn with the name once PetInfoCache
 * answers. Button styling follows PetActions' checks, and clicks hand the stored info to
 * PetActions.
 */
package pet.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.context.AppContext
import app.coroutine.launchOrNull
import app.pet.PetActions
import app.pet.PetInfoCache
import app.pet.PetResManager
import cn.velmeria.pengpeng.R
import common.widget.dialog.YWDialogFragment
import image.view.WebImageProxyView
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import pet.model.PetBeckonInfo
import pet.model.PetInfo

class RoomCallPetDialog : YWDialogFragment() {

    /**
     * Read once by initData and again on each click. If setData is never called it stays null, and
     * initData then leaves every view untouched.
     */
    private var petBeckonInfo: PetBeckonInfo? = null

    private var mHeadUser: WebImageProxyView? = null
    private var mTvUserPetName: TextView? = null
    private var mBtCallUserPet: Button? = null

    private var mHeadCp: WebImageProxyView? = null
    private var mTvCpPetName: TextView? = null
    private var mBtCallCpPet: Button? = null

    /**
     * Must run before onViewCreated for the views to be filled, since initData reads the field
     * only at that point.
     */
    fun setData(petBeckonInfo: PetBeckonInfo?){
        this.petBeckonInfo = petBeckonInfo
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogNoBorder)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Requested here, before the inflated layout becomes the dialog's content, because a
        // window feature can only be requested before content is set.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.dialog_cp_pet_call, container)
    }


    override fun onStart() {
        super.onStart()
        // The dialog and its window exist by onStart, so sizing happens here. Wrap-content on both
        // axes with CENTER gravity floats the card mid-screen, and dimAmount 0.5 darkens what lies
        // behind it by half.
        val window = dialog!!.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.let{
            val params = it.attributes
            params.width = WindowManager.LayoutParams.WRAP_CONTENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.dimAmount = 0.5f
            params.gravity = Gravity.CENTER
            it.attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
        initListener()
    }

    private fun initView(view: View){
        mHeadCp =view.findViewById(R.id.head_cp)
        mTvCpPetName = view.findViewById(R.id.tv_cp_pet_name)
        mBtCallCpPet = view.findViewById(R.id.bt_call_cp_pet)

        mHeadUser =view.findViewById(R.id.head_user)
        mTvUserPetName = view.findViewById(R.id.tv_user_pet_name)
        mBtCallUserPet = view.findViewById(R.id.bt_call_user_pet)
    }

    private fun initData(){
        petBeckonInfo?.let {
            //初始化为当前宠信息图片
            val cpPetInfo = PetInfo()
            // A placeholder built only from the beckon info, so an icon shows at once while the
            // cache is still loading.
            cpPetInfo.type = it.cpPetType
            cpPetInfo.gradeLevel = it.cpGradeLevel
            cpPetInfo.petId = it.cpPetID
            PetResManager.displayPetIcon(cpPetInfo,mHeadCp)

            val userPetInfo = PetInfo()
            userPetInfo.type = it.petType
            userPetInfo.gradeLevel = it.gradeLevel
            userPetInfo.petId = it.petId
            PetResManager.displayPetIcon(userPetInfo,mHeadUser)

            // The fetch runs in the view lifecycle scope, so it ends with the view. The listener
            // callback is bridged into a suspend call, and the isActive check keeps a late or
            // repeated callback from resuming it again.
            viewLifecycleOwner.lifecycleScope.launchOrNull {
                val petInfo = suspendCancellableCoroutine<PetInfo?> { cont ->
                    PetInfoCache.fetchPetInfo(cpPetInfo.petId, true,object : PetInfoCache.PetInfoListener {
                        override fun onPetInfo(petInfo: PetInfo?) {
                            if (cont.isActive) {
                                cont.resume(petInfo)
                            }
                        }

                    })
                }
                // A null result keeps the placeholder icon and leaves the name text unset.
                petInfo?.let {  cpPet->
                    PetResManager.displayPetIcon(cpPet,mHeadCp)
                    mTvCpPetName!!.text = cpPet.petName
                }
            }

            // Same fetch for the user's pet. The two coroutines run independently, so either side
            // may update first.
            viewLifecycleOwner.lifecycleScope.launchOrNull {
                val petInfo = suspendCancellableCoroutine<PetInfo?> { cont ->
                    PetInfoCache.fetchPetInfo(userPetInfo.petId, true,object : PetInfoCache.PetInfoListener {
                        override fun onPetInfo(petInfo: PetInfo?) {
                            if (cont.isActive) {
                                cont.resume(petInfo)
                            }
                        }

                    })
                }
                petInfo?.let {  userPet->
                    PetResManager.displayPetIcon(userPet,mHeadUser)
                    mTvUserPetName!!.text = userPet.petName
                }
            }


            // Only the look changes here. Both buttons stay clickable either way, and a click
            // still goes to PetActions.
            if (PetActions.canBeckonPet(it)){
                mBtCallUserPet!!.setBackgroundResource(R.drawable.shape_dialog_pet_call)
                mBtCallUserPet!!.setTextColor(AppContext.getApplication().resources.getColor(R.color.cp_pet_call_can))
            }else{
                mBtCallUserPet!!.setBackgroundResource(R.drawable.shape_dialog_cp_pet_call_cannot)
                mBtCallUserPet!!.setTextColor(AppContext.getApplication().resources.getColor(R.color.white))
            }

            if (PetActions.canBeckonCpPet(it)){
                mBtCallCpPet!!.setBackgroundResource(R.drawable.shape_dialog_pet_call)
                mBtCallCpPet!!.setTextColor(AppContext.getApplication().resources.getColor(R.color.cp_pet_call_can))
            }else{
                mBtCallCpPet!!.setBackgroundResource(R.drawable.shape_dialog_cp_pet_call_cannot)
                mBtCallCpPet!!.setTextColor(AppContext.getApplication().resources.getColor(R.color.white))
            }

        }
    }

    /**
     * Listeners are set even when petBeckonInfo is null, and they pass whatever the field holds at
     * click time.
     */
    private fun initListener(){
        mBtCallUserPet?.setOnClickListener {
            PetActions.beckonPet(petBeckonInfo)
        }

        mBtCallCpPet?.setOnClickListener {
            PetActions.beckonCpPet(petBeckonInfo)
        }

    }
}
