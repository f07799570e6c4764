/*
 * Follows the path from a festival's detail screen to the goods list, against a local GoodsServer
 * whose port is written into D.GOODS_API. The festival is fetched by name and passed as the
 * "festival" extra; clicking the header's more view must start GoodsListActivity. That intent is
 * reused for two list screens: the first must show the server's gift goods, and for the second the
 * API address is switched to an unreachable port after its first page arrives, after which the
 * list must reach its load-failed state.
 */
package com.valnorix.giftbook.ui.goods;

import static com.valnorix.giftbook.ui.main.goods.GoodsTest.data;
import static com.valnorix.giftbook.ui.main.goods.GoodsTest.layout;
import static com.valnorix.giftbook.ui.main.goods.GoodsTest.loadFailed;
import static com.valnorix.giftbook.ui.main.goods.GoodsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.valnorix.giftbook.R;
import com.valnorix.giftbook.entity.Festival;
import com.valnorix.giftbook.entity.TGoods;
import com.valnorix.giftbook.ui.festival.FestivalDetailActivity;
import com.valnorix.giftbook.utils.D;
import com.valnorix.goods.GoodsServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

@RunWith(RobolectricTestRunner.class)
public class GoodsListTest {

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void festivalMoreListsGiftGoods() throws Exception {
        // Port 0 lets the system choose a free port; the chosen one is read back when building the
        // API address.
        GoodsServer server = new GoodsServer(0);
        server.http.start();
        try {
            // D.GOODS_API is a static field, so each activity below uses whatever value it holds
            // when it makes a request.
            D.GOODS_API = "http://127.0.0.1:" + server.http.getAddress().getPort();
            List<Festival> festivals = new ArrayList<>();
            new BmobQuery<Festival>().addWhereEqualTo("name", "情人节").findObjects(new FindListener<Festival>() {
                @Override
                public void done(List<Festival> list, BmobException e) {
                    festivals.addAll(list);
                }
            });
            idle();
            FestivalDetailActivity detail = Robolectric.buildActivity(FestivalDetailActivity.class,
                    new Intent().putExtra("festival", festivals.get(0))).setup().get();
            // The more view appears only after the detail screen has loaded, so it is polled for
            // before clicking.
            waitFor(() -> detail.findViewById(R.id.header_festival_detail_goods_more) != null);
            detail.findViewById(R.id.header_festival_detail_goods_more).performClick();
            Intent next = shadowOf(detail).getNextStartedActivity();
            assertEquals(GoodsListActivity.class.getName(), next.getComponent().getClassName());

            GoodsListActivity goods = Robolectric.buildActivity(GoodsListActivity.class, next).setup().get();
            RecyclerView list = goods.findViewById(R.id.list_recycler);
            waitFor(() -> data(list).size() > 0);
            List<TGoods> shown = data(list);
            // The 19 rows and the first id must match what the local server returns, and every row
            // must mention 礼物 in its title or shop title.
            assertEquals(19, shown.size());
            assertEquals("600100311166", shown.get(0).getTao_id());
            for (TGoods g : shown) {
                assertTrue(g.getTao_title().contains("礼物") || g.getShop_title().contains("礼物"));
            }
            // The list is laid out first so that child views exist before the first row's title is
            // read.
            layout(list);
            assertEquals("毛绒玩具熊 大号抱抱熊 圣诞礼物", ((TextView) list.getChildAt(0).findViewById(R.id.item_goods_title)).getText().toString().trim());

            GoodsListActivity failing = Robolectric.buildActivity(GoodsListActivity.class, next).setup().get();
            RecyclerView failingList = failing.findViewById(R.id.list_recycler);
            waitFor(() -> data(failingList).size() > 0);
            // Loopback port 1 is set only after the first page is shown, so it is a later request
            // from this list that must fail.
            D.GOODS_API = "http://127.0.0.1:1";
            waitFor(() -> loadFailed(failingList));
        } finally {
            // Stopped in finally with no delay, so the port is released even when an assertion
            // fails.
            server.http.stop(0);
        }
    }
}
