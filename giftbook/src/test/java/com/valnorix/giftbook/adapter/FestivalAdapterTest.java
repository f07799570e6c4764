/*
 * Checks that the festival list adapters drop a recycled row's background picture when the row
 * they now show has none. Festivals are fetched with a Bmob query and ordered so the one with an
 * image url is row 0. The same rows are then fed to FestivalAdapter and, converted into
 * FestivalSystem objects through fastjson, to FestivalSystemAdapter. The shared rebind helper
 * binds row 0, forces a size and a pre-draw so the picture loads, waits for it, then binds the
 * same holder to row 1, which must end with no drawable.
 */
package com.valnorix.giftbook.adapter;

import static com.valnorix.giftbook.ui.main.goods.GoodsTest.waitFor;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnorix.giftbook.R;
import com.valnorix.giftbook.entity.Festival;
import com.valnorix.giftbook.entity.FestivalSystem;
import com.valnorix.giftbook.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

@RunWith(RobolectricTestRunner.class)
public class FestivalAdapterTest {

    /**
     * Draining the main looper after each test runs pending callbacks and posted work, so none of
     * it spills into the next test.
     */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Binds row 0 (with a picture) into a holder, waits for the picture, then rebinds the holder to row 1 (none). */
    private static <T> ImageView rebind(BaseQuickAdapter<T, BaseViewHolder> adapter, AppCompatActivity host, List<T> rows) throws Exception {
        adapter.setNewData(rows);
        // One holder is created and bound twice, which is how RecyclerView recycling is reproduced
        // without a RecyclerView.
        BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.onBindViewHolder(holder, 0);
        ImageView bg = holder.getView(R.id.item_festival_bg);
        // Nothing lays the view out in the test, so it is given a size and a pre-draw pass by hand
        // before waiting for the picture to be set.
        bg.layout(0, 0, 720, 300);
        bg.getViewTreeObserver().dispatchOnPreDraw();
        waitFor(() -> bg.getDrawable() != null);
        adapter.onBindViewHolder(holder, 1);
        return bg;
    }

    @Test
    public void rowWithoutPictureDropsThePictureOfTheRowItWasRecycledFrom() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Festival> festivals = new ArrayList<>();
        // Both named festivals are requested, but their order in the result is not relied on; the
        // reordering below picks row 0.
        new BmobQuery<Festival>().addWhereContainedIn("name", Arrays.asList("春节", "情人节")).findObjects(new FindListener<Festival>() {
            @Override
            public void done(List<Festival> list, BmobException e) {
                festivals.addAll(list);
            }
        });
        // The listener fills festivals only when the looper is drained, so idle() must run before
        // the list is read.
        idle();
        // Row 0 must have a picture: if the first result's image url is empty, it is moved to the
        // end, which with two results swaps them.
        if (festivals.get(0).getImageurl().isEmpty()) {
            festivals.add(festivals.remove(0));
        }
        assertNull(rebind(new FestivalAdapter(host), host, festivals).getDrawable());

        List<FestivalSystem> systems = new ArrayList<>();
        for (Festival f : festivals) {
            // Each FestivalSystem is parsed from JSON text with SupportNonPublicField so fastjson
            // can fill fields without public setters; name and image url are copied from the
            // festival, so row 0 again has the picture.
            systems.add(JSON.parseObject("{\"name\":\"" + f.getName() + "\",\"year\":\"2027\",\"month\":\"2\",\"day\":\"14\",\"timetype\":1,\"imageurl\":\""
                    + f.getImageurl() + "\"}", FestivalSystem.class, Feature.SupportNonPublicField));
        }
        assertNull(rebind(new FestivalSystemAdapter(host), host, systems).getDrawable());
    }
}
