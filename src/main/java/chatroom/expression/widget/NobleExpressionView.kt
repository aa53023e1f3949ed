/*
 * Renders a list of expression items as a four-column grid. Assigning the data list inflates the
 * layout, builds a fresh ExpressionAdapter and fills it with the items. The secondary constructor
 * is the path that triggers this, because the setter runs only on assignment.
 */
package chatroom.expression.widget

import app.expression.ExpressionItem
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import chatroom.expression.adapter.ExpressionAdapter
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import common.widget.WrapHeightGridView

class NobleExpressionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, dataList: List<*>) : this(context) {
        this.dataList = dataList
    }


    private var gridView: WrapHeightGridView? = null


    /**
     * 数据源
     */
    private var dataList: List<*> = emptyList<Any>()
        set(value) {
            field = value
            initViews()
            updateItems(value)
        }

    /**
     * 适配器
     */
    private lateinit var mAdapter: ExpressionAdapter


    private fun updateItems(items: List<*>){
        // mAdapter must already exist here; the setter ensures this by calling initViews first.
        mAdapter.setItems(items as List<ExpressionItem>)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 初始化视图
     */
    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_noble_expression, this, true).run {
            gridView = findViewById<WrapHeightGridView>(R.id.gvNobleExpression).apply {
                setSelector(R.color.full_transparent)
                horizontalSpacing = ViewHelper.dp2px(32f)
                numColumns = 4
                mAdapter = ExpressionAdapter(context).apply {
                    setBottomPadding(24)
                }
                adapter = mAdapter
            }
        }
    }

    companion object

}
