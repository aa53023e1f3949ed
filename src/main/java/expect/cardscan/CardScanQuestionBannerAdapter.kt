/*
 * Fills banner pages of question items, setting only each question's text into the tv_banner_title
 * view.
 */
package expect.cardscan

import android.widget.TextView
import cn.velmeria.pengpeng.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import moment.model.EchoQuestionInfo

class CardScanQuestionBannerAdapter : BaseBannerAdapter<EchoQuestionInfo>() {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_card_scan_question_banner

    override fun bindData(holder: BaseViewHolder<EchoQuestionInfo>, data: EchoQuestionInfo, position: Int, pageSize: Int) {
        holder.findViewById<TextView>(R.id.tv_banner_title).text = data.question
    }
}
