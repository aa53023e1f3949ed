/*
 * Fills the top-three section of a game rank header from a rank list. It binds the header, hides
 * the no-data and data views in all three slots, and shows or hides the ranking background
 * depending on whether the list is empty. It then passes up to the first three GameRankModel
 * entries, with their zero-based position and the game id, to a RankGameModel for the matching
 * slot.
 */
package game.card;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.context.AppContext;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.databinding.HeaderGameRankBinding;

import game.model.GameRankModel;
import game.model.RankGameModel;

import java.util.List;

public class GameRankHeaderBinder {

    /**
     * A null header or list leaves the view unchanged. With two entries, only the first and second
     * slots are bound; the third keeps both its no-data and data views hidden. Entries after the
     * third are ignored.
     */
    public void bindRankHeader(View header, List list, int gameId) {
        if (header == null || list == null) {
            return;
        }

        HeaderGameRankBinding binding = DataBindingUtil.bind(header);
        if (binding != null) {
            ViewHelper.setVisibility(false, binding.includeFirst.tvNoData, binding.includeSecond.tvNoData, binding.includeThird.tvNoData);
            ViewHelper.setVisibility(false, binding.includeFirst.llDataSet, binding.includeSecond.llDataSet, binding.includeThird.llDataSet);
            // An empty list hides the background but still sets it white; otherwise the background
            // is shown and made transparent.
            if (list.isEmpty()){
                binding.rlRankBg.setVisibility(View.INVISIBLE);
                binding.rlRankBg.setBackgroundColor(AppContext.getApplication().getResources().getColor(R.color.white));
            }else{
                binding.rlRankBg.setVisibility(View.VISIBLE);
                binding.rlRankBg.setBackgroundColor(AppContext.getApplication().getResources().getColor(R.color.transparent));
            }
            if(!list.isEmpty()){
                RankGameModel firstModel = RankGameModel.getRenlaliaModel(header.findViewById(R.id.includeFirst));
                bindRankItem(firstModel, (GameRankModel)list.get(0), 0, gameId);
            }

            if(list.size() >= 2){
                RankGameModel secondModel = RankGameModel.getRenlaliaModel(header.findViewById(R.id.includeSecond));
                bindRankItem(secondModel, (GameRankModel)list.get(1), 1, gameId);
            }

            if(list.size() >= 3){
                RankGameModel thirdModel = RankGameModel.getRenlaliaModel(header.findViewById(R.id.includeThird));
                bindRankItem(thirdModel, (GameRankModel)list.get(2), 2, gameId);
            }
        }
    }

    /**
     * index is the zero-based slot: 0 is first, 1 second and 2 third. The game id is set on the
     * slot model before the entry is loaded.
     */
    private void bindRankItem(RankGameModel itemModel, GameRankModel rankModel, int index, int gameId) {
        itemModel.setParam(gameId);
        itemModel.loadData(rankModel, index);
    }
}
