/*
 * Shows the roulette wheel as a PieView split into equal wedges, one per member, with up to nine
 * RouletteMemberView avatars placed by ConstraintLayout circle angles at each wedge's centre.
 * setMemberData replaces the member list. rebuildSlices then cancels any spin, resets rotation to
 * 0, rebuilds the slices, refreshes the pie and lays out the avatars, in that order. spinTo
 * suspends while an ObjectAnimator turns the whole view so the chosen wedge's centre ends at the
 * top after round extra turns. The private rotation field shadows the View property and mirrors
 * the animated value, while setRotation changes what is drawn.
 */
package chatroom.roulette.game.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import chatroom.roulette.model.result.RouletteMember
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.pengpeng.databinding.ViewRouletteMemberPanBinding
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import pie.SliceData

/**
 * 轮盘游戏主转盘视图
 *
 * 负责显示转盘界面,包括饼图背景和玩家头像分布。
 * 支持转盘旋转动画,用于游戏开奖时的视觉效果。
 *
 * 坐标系统(向上为0度,顺时针):
 *      0度(正上方)
 *         |
 *    315° | 45°
 *         |
 * 270° ---+--- 90° (3点钟方向)
 *         |
 *    225° | 135°
 *         |
 *     180度
 */
class RouletteGamePanView: ConstraintLayout {
    /**
     * 当前的旋转角度
     */
    private var rotation = 0f

    /**
     * 开奖时额外旋转的圈数
     */
    var round = 3

    /**
     * 默认开奖圈数
     */
    private val defaultRound = 3


    /** 动画插值器: 快速到达对应角度,然后慢慢旋转到目标位置(开奖结果的角度) */
    private val interpolator = DecelerateInterpolator(1.8f)

    /** 用于播放旋转动画的 Animator */
    private var animator: ValueAnimator? = null

    /**
     * 布局绑定对象, 包含饼图和玩家头像视图
     */
    private val binding = ViewRouletteMemberPanBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 房间内所有玩家数据
     */
    private val memberData = mutableListOf<RouletteMember>()

    /**
     * 扇区数据列表
     *
     * 每个玩家对应一个扇区数据对象
     */
    private var slices = listOf<SliceData>()

    // 存储每个玩家头像视图的映射关系,方便更新头像
    private val memberViews = mapOf(
        0 to binding.member1,
        1 to binding.member2,
        2 to binding.member3,
        3 to binding.member4,
        4 to binding.member5,
        5 to binding.member6,
        6 to binding.member7,
        7 to binding.member8,
        8 to binding.member9
    )

    /**
     * 初始动画时长(毫秒)
     */
    private val initialDuration = 2000L
    /** 旋转动画时长(毫秒) */
    var duration = 2000L

    constructor(context: Context) : super(context)
    constructor(context: Context, set: AttributeSet) : super(context, set)

    /**
     * 设置玩家数据,初始化转盘
     *
     * 创建饼图,按照玩家数量平均分割圆形。二者角度一一对应
     *
     * @param iterable 玩家数据列表(Iterable类型)
     */
    fun setMemberData(iterable: Iterable<RouletteMember>) {
        memberData.clear()
        memberData.addAll(iterable)

        rebuildSlices()
    }

    /**
     * 查找指定index的玩家头像视图
     *
     * @param index 玩家索引
     * @return 返回该玩家对应的RouletteMemberView,不存在时返回null
     */
    fun findMemberView(index: Int): RouletteMemberView? {
        // Returns null for any index outside 0 to 8, unlike getMemberView, which throws.
        return memberViews[index]
    }

    /**
     * 重置旋转角度
     *
     * 取消动画并将转盘恢复到初始位置(0度)
     */
    fun resetRotation() {
        // Cancelling first matters: cancel still runs onAnimationEnd, which writes the target
        // degree, so the zero assignments must come after it.
        cancelAnimator()
        rotation = 0f
        setRotation(0f)
    }

    /**
     * 旋转转盘到目标扇区
     *
     * 执行转盘旋转动画,旋转到指定扇区的中心位置。
     *
     * @param index 目标扇区的索引
     */
    suspend fun spinTo(index: Int) {
        // With four members, index 2 gives 180 + 45 = 225, inverted to 135, plus 3 × 360 = 1215
        // degrees.
        val targetDegree = getSliceAngle(index)
        // The spin starts from the last recorded rotation, so a second spin continues from where
        // the previous one stopped instead of jumping to 0.
        val startRotation = rotation

        // The pivot is set at the view centre so the wheel turns about its middle.
        pivotX = width / 2f
        pivotY = height / 2f

        return suspendCancellableCoroutine { cont ->
            val animator = ObjectAnimator.ofFloat(this, "rotation", startRotation, targetDegree).apply {
                duration = this@RouletteGamePanView.duration
                interpolator = this@RouletteGamePanView.interpolator
                addUpdateListener { animation ->
                    rotation = animation.animatedValue as Float
                }
                addListener(object: Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}

                    // Runs both on normal completion and after cancel, so the wheel snaps to
                    // targetDegree and the suspended caller resumes in either case.
                    override fun onAnimationEnd(animation: Animator) {
                        // 直接设置目标完成角度
                        rotation = targetDegree
                        setRotation(targetDegree)
                        this@RouletteGamePanView.animator = null
                        // The isActive check skips resuming a continuation that was already
                        // cancelled.
                        if (cont.isActive) cont.resume(Unit)
                    }
                })
            }

            // 记录动画,方便取消动画状态
            this.animator = animator
            // The animator is stored before start so cancelAnimator can reach it while it runs.
            animator.start()
        }
    }

    /**
     * 创建扇区数据
     *
     * - 颜色为空时使用 0
     * - 扇区角度: 360度 / 玩家人数
     *
     * @param data 玩家数据
     * @return 返回扇区数据对象SliceData
     */
    private fun createSlice(data: RouletteMember): SliceData {
        // Every slice gets the same sweep. An empty colour string becomes 0, and a non-empty
        // string that Color.parseColor cannot read throws.
        return SliceData(
            getSliceSweep(),
            if (data.colorHexString.isEmpty()) 0 else Color.parseColor(data.colorHexString)
        )
    }

    /**
     * 设置玩家头像视图的圆心角度
     *
     * 通过修改ConstraintLayout的 layout_constraintCircleAngle 属性,
     * 实现玩家头像在圆形上的角度定位
     *
     * @param degrees 圆心角度
     * @param view 玩家头像视图
     */
    private fun setCircleAngle(degrees: Float, view: RouletteMemberView) {
        // circleAngle is measured clockwise from the top, the same frame as the rotated pie, so
        // avatar angles and wedge centres match.
        val layoutParams = view.layoutParams as LayoutParams
        layoutParams.circleAngle = degrees
        view.layoutParams = layoutParams
    }

    /**
     * 取消旋转动画
     * 在View分离和重置状态时调用
     */
    private fun cancelAnimator() {
        animator?.cancel()
        animator = null
    }

    /**
     * 获取指定扇区的旋转角度
     *
     * @param index 扇区索引
     * @return 返回该扇区的旋转角度(360度反向,逆时针)
     */
    private fun getSliceAngle(index: Int): Float {
        // Sums the sweeps before index and adds half of its own sweep to reach its centre; an
        // index outside slices throws.
        val d : Float = slices.take(index).fold(0f) { sum, slice ->
            sum + slice.sweep
        } + slices[index].sweep / 2

        // 额外旋转 round 圈
        return invertAngle(d) + round * 360f
    }


    /**
     * 构建头像放置信息
     *
     * @param sweep 每个扇区的角度
     * @param index 当前索引
     * @param data 玩家数据
     * @return 返回头像放置信息(玩家数据, 头像角度, 头像索引)
     */
    private fun createPlacement(sweep: Float, index: Int, data: RouletteMember): Triple<RouletteMember, Float, Int> {
        // With four members (sweep 90), index 1 sits at 90 + 45 = 135 degrees.
        return Triple(
            data,
            index * sweep + sweep / 2, // 扇区中心偏移量, 放置在扇区中心位置,角度: 第index个扇区的偏移量+扇区侧边夹角,这样就是绘制在扇区的居中位置
            index)
    }

    /**
     * 放置指定玩家的头像
     *
     * 显示玩家头像视图,设置角度,绑定数据,显示"我"标识。
     *
     * @param data 玩家数据
     * @param angle 头像位置角度
     * @param index 玩家索引
     */
    private fun placeMember(data: RouletteMember, angle: Float, index: Int) {
        // memberViews holds keys 0 to 8, so a tenth member makes getMemberView throw.
        val view = getMemberView(index)
        view.visibility = VISIBLE
        setCircleAngle(angle, view)
        bindMemberId(data.memberId, view)
        showMyself(data.memberId, view)
    }

    /**
     * 绑定玩家头像和数据
     *
     * @param memberId 玩家ID
     * @param view 玩家头像视图
     */
    private fun bindMemberId(memberId: Int, view: RouletteMemberView) {
        view.loadAvatar(memberId)
    }

    /**
     * 布局所有玩家头像
     *
     * 根据玩家数量构建索引范围,隐藏未使用的头像视图,
     * 计算每个头像的角度并逐个放置到圆形上。
     */
    private fun layoutMembers() {
        // 通过构建头像数据的索引列表,确定可以显示的 MemberView
        val appearIndex = memberData.indices.map { it }

        // 隐藏多余的
        val hideIndexData = memberViews.filterNot { appearIndex.contains(it.key) }
        // With four members, keys 4 to 8 are hidden, and the visible views are placed again below.
        hideIndexData.forEach {
            it.value.visibility = INVISIBLE
        }

        // 计算角度并显示在圆形上
        val sweep = getSliceSweep()
        // Placement follows memberData order, the same order used for slices, so avatar i sits in
        // wedge i.
        memberData.asSequence().mapIndexed { index, data -> createPlacement(sweep, index, data) }.forEach {
            val (data, angle, index) = it
            placeMember(data, angle, index)
        }
    }

    /**
     * 更新"我"标识显示
     *
     * 在当前用户的头像上显示"我"标签。
     */
    private fun showMyself(memberId: Int, view: RouletteMemberView) {
        // Compares against MasterManager.getMasterId(), the same ID the start-button view model
        // compares with.
        val isMyself = memberId == MasterManager.getMasterId()
        view.setMyselfVisible(isMyself)
    }

    /**
     * 重新构建饼图
     *
     * 重置旋转状态,更新饼图数据和头像布局。
     */
    private fun rebuildSlices() {
        // 重置旋转数据
        cancelAnimator()
        rotation = 0f
        setRotation(0f)
        slices = memberData.map { createSlice(it) }
        refreshPie()
        layoutMembers()
    }

    /**
     * 刷新饼图数据
     */
    private fun refreshPie() {
        binding.pieView.clearData()
        binding.pieView.addData(slices)
        // Needed because PieView.addData and clearData do not redraw.
        binding.pieView.invalidate()
    }

    /**
     * 获取指定玩家头像视图
     *
     * @param index 玩家索引
     * @return 返回RouletteMemberView玩家头像视图
     * @throws NullPointerException 当索引超出范围时抛出
     */
    private fun getMemberView(index: Int): RouletteMemberView {
        return memberViews[index]!!
    }

    /**
     * 角度反转
     *
     * 将顺时针角度转换为逆时针角度。
     */
    private fun invertAngle(rotationAngle: Float): Float = 360f - rotationAngle

    /**
     * 获取每个扇区的角度
     *
     * @return 返回每个扇区的角度(360度/人数)
     */
    private fun getSliceSweep(): Float {
        // With no members this is Infinity, but then no slices or placements are created, so the
        // value goes unused.
        return 360f / memberData.size
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling also resumes a pending spinTo through onAnimationEnd.
        cancelAnimator()
    }
}
