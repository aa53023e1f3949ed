/*
 * Top presenter of the single-match screen: starts the background animations and a looping stream
 * of tip texts from the RandomMatchTipsTable config table, handed to SingleMatchDirector by a
 * TaskScheduler with a period of 800. The activity calls stopDanmaku when the talk page opens and
 * startDanmaku before matching again. The lifecycle hooks pause and re-attach the danmaku view,
 * and on destroy release it, the director and the animations.
 */
package call.singlematch.ui;

import scheduling.TaskScheduler;

import app.config.RandomMatchTipsTable;

import android.view.View;
import android.view.ViewGroup;

import call.singlematch.adapter.SingleMatchDirector;
import call.singlematch.widget.SingleMatchBgLayout;

import cn.velmeria.danmaku.DanmakuPlugin;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.configtable.model.SingleMatchTipsModel;
import common.ui.BasePresenter;
import common.widget.danmaku.DanmakuView;

import app.configtable.ConfigTableManager;

import java.util.List;
import java.util.TimerTask;

import singlematch.SingleMatchManager;

public class SingleMatchPresenter2 extends BasePresenter {

    private DanmakuView danmakuView;
    private SingleMatchDirector danmakuDirector;
    /**
     * tipIndex walks tipsList and wraps to 0; loopCount counts only the first three timer ticks.
     */
    private int tipIndex,loopCount;
    private SingleMatchBgLayout bgLayout;
    private List tipsList;

    private TaskScheduler tipsTimer;

    /**
     * Initialised after the super constructor returns and before the constructor body runs.
     */
    private ViewGroup danmakuLayout = (ViewGroup) findViewById(R.id.danmaku_layout);

    public SingleMatchPresenter2(SingleMatchNewUI singleMatchNewUI) {
        super(singleMatchNewUI);
        danmakuDirector=new SingleMatchDirector(getContext());
        danmakuView=(DanmakuView) findViewById(R.id.single_danmaku);
        danmakuView.setDirector(danmakuDirector);
        bgLayout=(SingleMatchBgLayout) findViewById(R.id.single_match_bg);
        bgLayout.startAnimations();
        // Page state 3 opens on the talk page, so the tips are not started.
        if(singleMatchNewUI.getIntent().getIntExtra(SingleMatchNewUI.CURRENT_PAGE_SATE,0)!=3)
            startDanmaku();
    }

    /**
     * Removes the view from any parent first, since Android's addView rejects a child that already
     * has one.
     */
    private void reattachDanmakuView() {
        ViewHelper.removeViewFromParent(danmakuView);
        danmakuLayout.addView(danmakuView);
    }

    public void startDanmaku(){
        ConfigTableManager configTableManager=ConfigTableManager.INSTANCE;
        // Without the tips table nothing becomes visible and no timer is created.
        if(configTableManager.getTable(RandomMatchTipsTable.class)==null){
            return;
        }
        danmakuLayout.setVisibility(View.VISIBLE);
        danmakuView.setVisibility(View.VISIBLE);
        DanmakuPlugin.initView(getContext(),danmakuView);
        danmakuView.setDanmakuDuration(6500);
        tipsList=configTableManager.getTable(RandomMatchTipsTable.class).getItems();
        tipsTimer=new TaskScheduler();
        tipIndex=0;
        loopCount=0;
        // A null or empty list shows the views but schedules nothing.
        if(tipsList!=null&&tipsList.size()>tipIndex){
            danmakuDirector.add2(((SingleMatchTipsModel)tipsList.get(tipIndex)).getTipsName());
            tipsTimer.schedulePeriodic(new TimerTask() {
                @Override
                public void run() {
                    // Trace with four tips: the immediate add shows tip 0, tick 0 adds tip 0
                    // again, tick 1 adds nothing and skips tip 1, tick 2 adds tip 2, and from tick
                    // 3 on each tick adds the current tip, so tip 3 follows, then 0, 1 and so on.
                    if(loopCount<=2){
                        if(loopCount%2==0){
                            danmakuDirector.add2(((SingleMatchTipsModel)tipsList.get(tipIndex)).getTipsName());
                        }
                        loopCount++;
                    }else{
                        danmakuDirector.add2(((SingleMatchTipsModel)tipsList.get(tipIndex)).getTipsName());
                    }
                    tipIndex++;
                    if(tipIndex==tipsList.size()){
                        tipIndex=0;
                    }
                }
            },0,800);
        }
    }

    public void stopDanmaku(){
        if(danmakuLayout!=null){
            danmakuLayout.setVisibility(View.GONE);
        }
        if(tipsTimer!=null){
            tipsTimer.shutdownExecutor();
            // Nulled so a later startDanmaku starts from a fresh scheduler and a second stop does
            // nothing.
            tipsTimer=null;
        }
        if(danmakuView!=null){
            danmakuView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(tipsTimer!=null){
            tipsTimer.shutdownExecutor();
        }
        if(danmakuLayout!=null){
            danmakuDirector.release();
            danmakuDirector=null;
        }
        if(danmakuView!=null){
            DanmakuPlugin.destory(danmakuView);
        }
        if(bgLayout!=null){
            bgLayout.cancelAnimations();
        }
    }

    @Override
    protected void onPause() {
        if(danmakuView!=null){
            DanmakuPlugin.pause(danmakuView);
        }
    }

    @Override
    protected void onResume() {
        // In mode 2 the view paused by onPause is not resumed here.
        if(SingleMatchManager.matchMode==2){
            return;
        }
        if(danmakuLayout!=null){
            if(danmakuView!=null){
                // 先移除弹幕视图，再延迟重新添加
                danmakuLayout.removeView(danmakuView);
                getHandler().post(() -> reattachDanmakuView());
                // resume runs right away, before the posted re-attach puts the view back.
                DanmakuPlugin.resume(danmakuView);
            }
        }
    }
}
