/*
 * Gives CpHouseOrnamentDetailAdapter a suit and a sofa unlocked with 520 coins, both parsed from
 * JSON with Gson. It binds one view holder first to the suit and then to the sofa, as a
 * RecyclerView does when it reuses a row. The coin box and the price text must then be visible and
 * show 520.
 */
package couple.cphouse.house.ornament.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import com.google.gson.Gson;
import couple.model.CpHouseOrnamentDetail;
import couple.model.CpHouseOrnamentDetailWrapper;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import ornament.OrnamentDetailData;

/**
 * The ornament list of the couple house mixes suit rows and single ornaments; a row first used for a suit and then
 * recycled for an ornament that unlocks with coins shows that price.
 */
@RunWith(RobolectricTestRunner.class)
public class CpHouseOrnamentDetailAdapterTest {

    private Activity host;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void rowRecycledFromASuitShowsTheCoinPrice() {
        Gson gson = new Gson();
        CpHouseOrnamentDetail suit = gson.fromJson("{\"ornament_id\":1,\"ornament_type\":2000}", CpHouseOrnamentDetail.class);
        CpHouseOrnamentDetail sofa = gson.fromJson(
                "{\"ornament_id\":2,\"ornament_type\":1,\"ornament_name\":\"Sofa\",\"unlock_type\":3,\"unlock_coin_val\":520,\"unlock_cp_val\":100}",
                CpHouseOrnamentDetail.class);
        // Three null arguments; the two lambdas return 1 and false for any series.
        CpHouseOrnamentDetailAdapter adapter = new CpHouseOrnamentDetailAdapter(null, null, null, series -> 1, series -> false);
        // Positions 0 and 1 are the suit and the sofa in list order; the two wrappers are empty
        // and the last argument is 0.
        adapter.submitData(new OrnamentDetailData(Arrays.asList(suit, sofa),
                new CpHouseOrnamentDetailWrapper(), new CpHouseOrnamentDetailWrapper(), 0));

        // The FrameLayout serves only as the parent for inflation; the holder is never attached to
        // a list.
        CpHouseOrnamentDetailAdapter.OrnamentDetailViewHolder row = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        // Whatever the suit's bind leaves set on the price views must be overwritten by the sofa's
        // bind at position 1.
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);

        TextView price = row.itemView.findViewById(R.id.tvCostCoins);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.llCostCoins).getVisibility());
        assertEquals(View.VISIBLE, price.getVisibility());
        assertEquals("520", price.getText().toString());
    }
}
