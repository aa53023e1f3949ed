/*
 * Debug screen listing the version strings of six components. onCreateView inflates the layout and
 * binds one DebugItemView per component. initData then copies the result of each DebugInfoApi
 * version getter into its row once; nothing updates the rows afterwards.
 */
package common.debug.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.velmeria.pengpeng.R;

import common.debug.widget.DebugItemView;
import common.ui.BaseFragment;

import app.request.DebugInfoApi;

public class LibraryInfoUI extends BaseFragment {

    private DebugItemView mLibPpcp;
    private DebugItemView mLibChatRoomMgr;
    private DebugItemView mLibPccProxy;
    private DebugItemView mLibMaskedballMgr;
    private DebugItemView mLibDrawGuessMgr;
    private DebugItemView mLibWereWolfMgr;

    /**
     * Each row is paired with exactly one DebugInfoApi getter. Adding a component means a new
     * field, an id lookup in onCreateView and a line here.
     */
    private void initData() {
        mLibPpcp.setContent(DebugInfoApi.getPPCPVersion());
        mLibChatRoomMgr.setContent(DebugInfoApi.getChatroomVersion());
        mLibPccProxy.setContent(DebugInfoApi.getPccVersion());
        mLibMaskedballMgr.setContent(DebugInfoApi.getMaskedBallVersion());
        mLibDrawGuessMgr.setContent(DebugInfoApi.getDrawGuessVersion());
        mLibWereWolfMgr.setContent(DebugInfoApi.getWerewolfVersion());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ui_debug_library_info, container, false);
        mLibPpcp = rootView.findViewById(R.id.debug_lib_ppcp);
        mLibChatRoomMgr = rootView.findViewById(R.id.debug_lib_chatroommgr);
        mLibPccProxy = rootView.findViewById(R.id.debug_lib_pccproxy);
        mLibMaskedballMgr = rootView.findViewById(R.id.debug_lib_maskedballmgr);
        mLibDrawGuessMgr = rootView.findViewById(R.id.debug_lib_drawguessmgr);
        mLibWereWolfMgr = rootView.findViewById(R.id.debug_lib_werewolfmgr);
        // Runs after all six fields are bound, since initData dereferences each one.
        initData();
        return rootView;
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }
}
