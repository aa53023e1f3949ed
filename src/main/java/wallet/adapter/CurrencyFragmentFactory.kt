/*
 * Supplies tab titles and page fragments for a currency screen. It starts with two tabs (gift
 * records, coin change details) and switches to three when showNewUserTasks puts a new-user task
 * tab in front. The flag and the title list change together, so page positions line up with the
 * titles.
 */
package wallet.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import app.context.AppContext
import cn.velmeria.pengpeng.R
import fragment.ListFragmentAdapter
import shop.fragments.GiftRecordListFragment
import shop.fragments.RecordDetailsListFragment
import wallet.ui.NewUserTaskFragment

class CurrencyFragmentFactory(ctx: Context) : ListFragmentAdapter(null) {

    /**
     * Tells createFragment whether position 0 is the task page; once set it is never cleared.
     */
    private var newUserTaskEnabled = false

    init {
        val args = ArrayList<String>(2)
        args.add(AppContext.getString(R.string.vst_string_gift_recv_record))
        args.add(AppContext.getString(R.string.vst_string_gift_recv_coin_chg_detail))
        setItems(args.toList())
    }

    /**
     * Positions past the last tab throw an Error, e.g. position 2 when only two tabs exist.
     */
    override fun createFragment(position: Int): Fragment {
        if (newUserTaskEnabled) {
            return when (position) {
                0 -> NewUserTaskFragment.newInstance()
                1 -> GiftRecordListFragment.newInstance()
                2 -> RecordDetailsListFragment.newInstance()
                else -> throw Error("CurrencyFragmentFactory UnKnow Position")
            }
        }
        return when (position) {
            0 -> GiftRecordListFragment.newInstance()
            1 -> RecordDetailsListFragment.newInstance()
            else -> throw Error("CurrencyFragmentFactory UnKnow Position")
        }
    }

    fun showNewUserTasks() {
        newUserTaskEnabled = true
        val args = ArrayList<String>(3)
        args.add(AppContext.getString(R.string.vst_string_new_user_task))
        args.add(AppContext.getString(R.string.vst_string_gift_recv_record))
        args.add(AppContext.getString(R.string.vst_string_gift_recv_coin_chg_detail))
        setItems(args.toList())
    }
}
