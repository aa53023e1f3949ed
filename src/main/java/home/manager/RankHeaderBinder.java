/*
 * Fills three-slot rank headers for room and Renlalia rankings from the first three list entries.
 * Each header method checks for null arguments, attaches the data binding for its own header
 * layout, and sets the per-slot views. It then switches the background block on the list size and
 * binds up to three holders with positions 0 to 2 and a type value. bindEulogyRankHeader and
 * bindInvitationRankHeader convert their own beans into RenlaliaRankInfo and reuse the Renlalia
 * paths, so those beans reach the holders only through that conversion.
 */
package home.manager;

import roominfo.RoomRankInfo;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.context.AppContext;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.databinding.HeaderRankRoomBinding;
import cn.velmeria.pengpeng.databinding.HeaderRankRenlaliaBinding;
import cn.velmeria.pengpeng.databinding.HeaderRankRenlaliaWithHeadwearBinding;

import rank2.RenlaliaRankHolder;
import rank2.RenlaliaHeadwearRankItemHolder;
import rank2.RoomRankHolder;

import invitation.model.bean.InvitationRankInfo;

import java.util.ArrayList;
import java.util.List;

import profile.model.EulogyBean;

import renlalia.model.RenlaliaRankInfo;

// 公用榜单头部绑定器
public class RankHeaderBinder {

    /**
     * The type is set before bind, so it is already in place when bind runs.
     */
    private void bindRoomRankItem(RoomRankHolder holder, RoomRankInfo data, int position, int type) {
        holder.setType(type);
        holder.bind(data,position);
    }

    /**
     * rankId goes in through setRankValue before bind, so it is in place when bind runs.
     */
    private void bindRenlaliaRankItem(RenlaliaRankHolder holder, RenlaliaRankInfo data, int position, int rankId) {
        holder.setRankValue(rankId);
        holder.bind(data,position);
    }

    private void bindRenlaliaHeadwearRankItem(RenlaliaHeadwearRankItemHolder holder, RenlaliaRankInfo data, int position, int rankId) {
        holder.setRankValue(rankId);
        holder.bind(data, position);
    }

    /**
     * 装饰榜单头部
     * @param headerView 头部视图
     * @param dataList 数据集合
     * @param type  榜单类型
     */
    public void bindRenlaliaRankHeader(View headerView, List<RenlaliaRankInfo> dataList, int type) {
        if (headerView == null || dataList == null) {
            return;
        }
        // The generated binding class must match the inflated header layout; a null binding leaves
        // the header untouched.
        HeaderRankRenlaliaBinding renlaliaBinding = DataBindingUtil.bind(headerView);
        if (renlaliaBinding != null) {
            // Unlike the other headers, this one shows the no-data text in all three slots and
            // hides the data rows before binding.
            ViewHelper.setVisibility(true, renlaliaBinding.includeFirst.tvNoData, renlaliaBinding.includeSecond.tvNoData, renlaliaBinding.includeThird.tvNoData);
            ViewHelper.setVisibility(false, renlaliaBinding.includeFirst.llDataSet, renlaliaBinding.includeSecond.llDataSet, renlaliaBinding.includeThird.llDataSet);
            // Zero entries hide the background block with a white fill; one or more entries make
            // it visible and transparent.
            if (dataList.size() <= 0) {
                renlaliaBinding.rlRankBg.setVisibility(View.INVISIBLE);
                renlaliaBinding.rlRankBg.setBackgroundColor(AppContext.getApplication().getResources().getColor(R.color.white));
            } else {
                renlaliaBinding.rlRankBg.setVisibility(View.VISIBLE);
                renlaliaBinding.rlRankBg.setBackgroundColor(AppContext.getApplication().getResources().getColor(R.color.transparent));
            }
            // Slots are filled independently: a list of two binds includeFirst and includeSecond,
            // leaves includeThird in the state just set, and entries after index 2 are ignored.
            if (dataList.size() >= 1) {
                bindRenlaliaRankItem(RenlaliaRankHolder.bind(headerView.findViewById(R.id.includeFirst)), dataList.get(0), 0, type);
            }
            if (dataList.size() >= 2) {
                bindRenlaliaRankItem(RenlaliaRankHolder.bind(headerView.findViewById(R.id.includeSecond)), dataList.get(1), 1, type);
            }
            if (dataList.size() >= 3) {
                bindRenlaliaRankItem(RenlaliaRankHolder.bind(headerView.findViewById(R.id.includeThird)), dataList.get(2), 2, type);
            }
        }
    }

    /**
     * 装饰榜单头部
     * @param headerView 头部视图
     * @param dataList 数据集合
     * @param type  榜单类型
     */
    public void bindRenlaliaHeadwearRankHeader(View headerView, List<RenlaliaRankInfo> dataList, int type) {
        // A null headerView or dataList returns at once without touching any view.
        if (headerView == null || dataList == null) {
            return;
        }
        HeaderRankRenlaliaWithHeadwearBinding renlaliaBinding = DataBindingUtil.bind(headerView);
        if (renlaliaBinding != null) {
            // Here both the no-data text and the data rows start hidden in all three slots.
            ViewHelper.setVisibility(false, renlaliaBinding.includeFirst.tvNoData, renlaliaBinding.includeSecond.tvNoData, renlaliaBinding.includeThird.tvNoData);
            ViewHelper.setVisibility(false, renlaliaBinding.includeFirst.llDataSet, renlaliaBinding.includeSecond.llDataSet, renlaliaBinding.includeThird.llDataSet);
            if (dataList.size() <= 0) {
                renlaliaBinding.rlRankBg.setVisibility(View.INVISIBLE);
                renlaliaBinding.rlRankBg.setBackgroundColor(AppContext.getApplication().getResources().getColor(R.color.white));
            } else {
                renlaliaBinding.rlRankBg.setVisibility(View.VISIBLE);
                renlaliaBinding.rlRankBg.setBackgroundColor(AppContext.getApplication().getResources().getColor(R.color.transparent));
            }
            // Holders are obtained per call from the include views, and this class keeps no holder
            // fields.
            if (dataList.size() >= 1) {
                bindRenlaliaHeadwearRankItem(RenlaliaHeadwearRankItemHolder.bind(headerView.findViewById(R.id.includeFirst)), dataList.get(0), 0, type);
            }
            if (dataList.size() >= 2) {
                bindRenlaliaHeadwearRankItem(RenlaliaHeadwearRankItemHolder.bind(headerView.findViewById(R.id.includeSecond)), dataList.get(1), 1, type);
            }
            if (dataList.size() >= 3) {
                bindRenlaliaHeadwearRankItem(RenlaliaHeadwearRankItemHolder.bind(headerView.findViewById(R.id.includeThird)), dataList.get(2), 2, type);
            }
        }
    }

    /**
     * 赞誉榜单
     * @param headerView 头部视图
     * @param dataList 数据集合
     */
    public void bindEulogyRankHeader(View headerView, List<EulogyBean.UserInfo> dataList) {
        // dataList must be non-null, because it is iterated before the called method's null check
        // runs.
        List<RenlaliaRankInfo> renlaliaRankInfos = new ArrayList<>();
        for (EulogyBean.UserInfo userInfo : dataList) {
            // Only the user id and the eulogy value come from the bean; the other constructor
            // arguments are fixed at 0, -1 and 0 for every entry.
            RenlaliaRankInfo renlaliaRankInfo = new RenlaliaRankInfo(0, userInfo.getUserId(), -1, userInfo.getEulogyValue(), 0);
            renlaliaRankInfos.add(renlaliaRankInfo);
        }
        // Eulogy rankings use the headwear header with rank value -1.
        bindRenlaliaHeadwearRankHeader(headerView, renlaliaRankInfos, -1);
    }
    /**
     * 绑定邀请榜单
     * @param headerView 头部视图
     * @param dataList 数据集合
     */
    public void bindInvitationRankHeader(View headerView, List<InvitationRankInfo> dataList) {
        List<RenlaliaRankInfo> renlaliaRankInfos = new ArrayList<>();
        for (InvitationRankInfo invitationRankInfo : dataList) {
            // This is the same conversion as the eulogy path, with getRankValue supplying the
            // value.
            RenlaliaRankInfo renlaliaRankInfo = new RenlaliaRankInfo(0, invitationRankInfo.getUserId(), -1, invitationRankInfo.getRankValue(), 0);
            renlaliaRankInfos.add(renlaliaRankInfo);
        }
        // Invitation rankings use the plain Renlalia header with rank value -5; the converted list
        // keeps the input order, so entry 0 fills includeFirst.
        bindRenlaliaRankHeader(headerView, renlaliaRankInfos, -5);
    }

    /**
     * 装饰房间榜单的头部
     * @param headerView 头部视图
     * @param dataList 数据集合
     * @param type  榜单类型
     */
    public void bindRoomRankHeader(View headerView, List<RoomRankInfo> dataList, int type) {
        if (headerView == null || dataList == null) {
            return;
        }
        // The room layout's slots expose llHaveData rather than llDataSet, matching the couple
        // header.
        HeaderRankRoomBinding renlaliaBinding = DataBindingUtil.bind(headerView);
        if (renlaliaBinding != null) {
            ViewHelper.setVisibility(false, renlaliaBinding.includeFirst.tvNoData, renlaliaBinding.includeSecond.tvNoData, renlaliaBinding.includeThird.tvNoData);
            ViewHelper.setVisibility(false, renlaliaBinding.includeFirst.llHaveData, renlaliaBinding.includeSecond.llHaveData, renlaliaBinding.includeThird.llHaveData);
            if (dataList.size() <= 0) {
                renlaliaBinding.rlRankBg.setVisibility(View.INVISIBLE);
                renlaliaBinding.rlRankBg.setBackgroundColor(AppContext.getApplication().getResources().getColor(R.color.white));
            } else {
                renlaliaBinding.rlRankBg.setVisibility(View.VISIBLE);
                renlaliaBinding.rlRankBg.setBackgroundColor(AppContext.getApplication().getResources().getColor(R.color.transparent));
            }
            if (dataList.size() >= 1) {
                // The type reaches each RoomRankHolder via setType before bind, and positions 0, 1
                // and 2 follow the slot order.
                bindRoomRankItem(RoomRankHolder.bind(headerView.findViewById(R.id.includeFirst)), dataList.get(0), 0, type);
            }
            if (dataList.size() >= 2) {
                bindRoomRankItem(RoomRankHolder.bind(headerView.findViewById(R.id.includeSecond)), dataList.get(1), 1, type);
            }
            if (dataList.size() >= 3) {
                bindRoomRankItem(RoomRankHolder.bind(headerView.findViewById(R.id.includeThird)), dataList.get(2), 2, type);
            }
        }
    }
}
