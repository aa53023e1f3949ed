/*
 * Shows the user's own ornaments and reacts to app-wide messages registered through BaseFragment.
 * The lifecycle order matters: onCreateView inflates the binding, onViewCreated attaches the view
 * model, and onActivityCreated runs initView and then initData. Both of those read the binding, so
 * they depend on the earlier inflate. handleMessage uses the fragment arguments (from, action, id,
 * type) to decide whether to apply an ornament, show a toast, preload ornaments or schedule a
 * delayed follow-up message.
 */
package ornament



import app.vita.vita
import app.vita.LifecycleOwnerScope
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import bubble.transaction.OrnamentPreloader
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.FragmentOrnamentMyNewBinding
import common.ui.BaseFragment
import ornament.cache.OrnamentHelper
import ornament.cache.UsableOrnamentCache

class MyOrnamentFragment : BaseFragment() {
    companion object {
        const val EXTRA_FROM = "extra_from"

        /**
         * When EXTRA_FROM equals this value, the return button only finishes the activity instead
         * of also opening OrnamentNewUI.
         */
        const val ORNAMENT_FROM_STORE = 18

        const val EXTRA_ORNAMENT_ACTION = "ornament_action"
        const val EXTRA_ORNAMENT_ID = "ornament_id"
        const val EXTRA_ORNAMENT_TYPE = "ornament_type"

        /**
         * The only EXTRA_ORNAMENT_ACTION value that 40240001 acts on.
         */
        const val ORNAMENT_ACTION_USE = "ornament_action_set"

        @JvmStatic
        fun getInstance(bundle: Bundle?): MyOrnamentFragment {
            // A null bundle is allowed. 40240001, 40300028 and 40300029 all check for it.
            return MyOrnamentFragment().apply {
                arguments = bundle
            }
        }
    }

    private var _binding: FragmentOrnamentMyNewBinding? = null
    /**
     * require throws IllegalArgumentException if this is read before onCreateView or after
     * onDestroyView clears _binding.
     */
    private val binding: FragmentOrnamentMyNewBinding
        get() {
            val binding = _binding
            require(binding != null)
            return binding
        }

    /**
     * Created on first access, which is onViewCreated. It is requested with an ActivityOwnerScope
     * built from this fragment.
     */
    private val viewModel: MyOrnamentViewModel by lazy { vita.with(LifecycleOwnerScope.ActivityOwnerScope(this)).getViewModel<MyOrnamentViewModel>() }
    private var mFrom = 0  // 打开我的挂链页面的入口类型
    /**
     * Registered in initData, and each code has a branch in handleMessage.
     */
    private val mMessages = intArrayOf(
        40300005,
        40240001,
        40300027,
        40300028,
        40300029
    )

    /**
     * Returns false for every code, handled or not.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            40300005 -> {
                // && binds tighter than ||. For example, arg1 = 1 with arg2 = 10000 is skipped,
                // arg1 = 2 with arg2 = 10000 passes, arg1 = 1 with arg2 = 5 passes, and arg1 = 0
                // never passes.
                if (msg.arg1 != 0 && msg.arg2 != 10000 || msg.arg1 > 1 && msg.arg2 == 10000) {
                    // The key comes from obj when it is a Long. Otherwise arg1 is widened, so arg1
                    // = 3 gives 3L.
                    var ornamentKey = msg.obj as? Long
                    if (ornamentKey == null) {
                        ornamentKey = msg.arg1.toLong()
                    }
                    viewModel.removeOrnamentCount(msg.arg2, ornamentKey)
                    showToast(R.string.vst_string_bubble_use_success)
                }
            }

            40240001 -> {
                if (arguments != null) {
                    val action = requireArguments().getString(EXTRA_ORNAMENT_ACTION)
                    val ornamentId = requireArguments().getInt(EXTRA_ORNAMENT_ID, -1)
                    val ornamentType = requireArguments().getInt(EXTRA_ORNAMENT_TYPE, -1)
                    // -1 marks a missing extra, so all three must be present and the action must
                    // match. A real id or type of -1 would also count as missing.
                    if (action != null && ornamentId != -1 && ornamentType != -1 && action == ORNAMENT_ACTION_USE) {
                        val ornament = UsableOrnamentCache.findOrnamentById(ornamentType, ornamentId)
                        if (ornament != null) {
                            // An ornament not found in the cache does nothing, and one already in
                            // use only shows a toast.
                            if (!ornament.isUseNow()) {
                                OrnamentHelper.useOrnament(ornament)
                            } else {
                                showToast(R.string.personalised_look)
                            }
                        }
                    }
                }
            }
            40300028 -> {
                // Null arguments give null, which is not 7, so the branch is skipped.
                if (arguments?.getInt(EXTRA_ORNAMENT_TYPE, -1) == 7) {
                    // Dropping the pending 40300029 before posting again means a burst of 40300028
                    // within one second yields one 40300029, sent 1000 ms after the last.
                    if (handler.hasMessages(40300029)) {
                        handler.removeMessages(40300029)
                    }
                    handler.sendEmptyMessageDelayed(40300029, 1000)
                }
            }
            40300027 -> OrnamentPreloader.preloadOrnaments()
            40300029 -> {
                // Reads the ornament type; the value is not used further
                arguments?.getInt(EXTRA_ORNAMENT_TYPE, -1)
            }
        }
        return false
    }

    private fun initData() {
        registerMessages(*mMessages)
        initRecyclerView()
    }

    private fun initDataObserve() {
    }

    /**
     * Both sizes count three lists, but item identity and contents compare only ornamentList by
     * index. getOrNull makes indices past its end compare null with null, which counts as equal.
     */
    private fun createDiffCallback(prevOrnament: OrnamentBase, nextOrnament: OrnamentBase): DiffUtil.Callback = object : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return prevOrnament.ornamentList.size + prevOrnament.headwearList.size + prevOrnament.identityList.size
        }

        override fun getNewListSize(): Int {
            return nextOrnament.ornamentList.size + nextOrnament.headwearList.size + nextOrnament.identityList.size
        }

        override fun areItemsTheSame(oldIndex: Int, newIndex: Int): Boolean {
            return prevOrnament.ornamentList.getOrNull(oldIndex) == nextOrnament.ornamentList.getOrNull(newIndex)
        }

        override fun areContentsTheSame(oldIndex: Int, newIndex: Int): Boolean {
            return prevOrnament.ornamentList.getOrNull(oldIndex) == nextOrnament.ornamentList.getOrNull(newIndex)
        }

        // The payload is a list holding newIndex when contents differ, and an empty list
        // otherwise.
        override fun getChangePayload(oldIndex: Int, newIndex: Int): Any? {
            val change = arrayListOf<Int>()
            if (!areContentsTheSame(oldIndex, newIndex)) {
                change.add(newIndex)
            }
            return change
        }
    }

    private fun updateRecyclerView(prevOrnament: OrnamentBase, nextOrnament: OrnamentBase, onDone: () -> Unit) {
    }

    private fun initRecyclerView() {
        // Fails fast when the view binding is not yet created
        binding
    }

    private fun initView() {
        // mFrom stays 0 when there are no arguments or no EXTRA_FROM.
        arguments?.let { mFrom = it.getInt(EXTRA_FROM, 0) }
        // The string resource is parsed as HTML so its markup shows as styled text.
        binding.textButtonReturnStore.text = Html.fromHtml(getString(R.string.return_mall))
        binding.textButtonReturnStore.setOnClickListener {
            // Once the fragment is detached, activity is null and the click does nothing.
            activity?.apply {
                //进入商城的意思才跳转
                if (mFrom != ORNAMENT_FROM_STORE) {
                    this@MyOrnamentFragment.startActivity(Intent(this, OrnamentNewUI::class.java))
                }
                // finish runs in both cases, so when opened from the store the click just closes
                // the screen.
                finish()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        // Messages are registered only after initView, and once the view and binding already
        // exist.
        initData()
        initDataObserve()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ornament_my_new, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy. Any later read of binding throws until onCreateView runs
        // again.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With a lifecycle owner set, the layout's LiveData expressions refresh while this
        // fragment is active.
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
    }
}
