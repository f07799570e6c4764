/*
 * Drives the goods tab of MainActivity under Robolectric against a local GoodsServer. The server
 * is started once for the class, and before each test its bound port is written into D.GOODS_API
 * and D.GOODS_SEARCH_API. Each test begins from an opened goods tab whose first feed page has
 * already arrived, then taps views, lays lists out to trigger load-more, or points the APIs at a
 * dead address to force failures. Asynchronous work is awaited with waitFor, which polls and pumps
 * the paused main looper between sleeps. The helpers data and layout are shared with loadFailed
 * and are public static.
 */
package com.valnorix.giftbook.ui.main.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnorix.giftbook.R;
import com.valnorix.giftbook.entity.Config;
import com.valnorix.giftbook.entity.TGoods;
import com.valnorix.giftbook.ui.main.MainActivity;
import com.valnorix.giftbook.ui.util.MerchantsInActivity;
import com.valnorix.giftbook.utils.D;
import com.valnorix.goods.GoodsServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class GoodsTest {
    /**
     * Shared by all tests in the class: serve creates it, stop shuts it, and each test's open only
     * reads its port.
     */
    static GoodsServer server;
    private MainActivity main;
    private GoodsFragment tab;

    @BeforeClass
    public static void serve() throws Exception {
        // No fixed port is assumed here, because open reads the port back from getAddress.
        server = new GoodsServer(0);
        server.http.start();
    }

    @AfterClass
    public static void stop() {
        server.http.stop(0);
    }

    @Before
    public void open() throws Exception {
        // Set before the activity is built, so the goods tab's first requests already go to the
        // test server.
        D.GOODS_API = D.GOODS_SEARCH_API = "http://127.0.0.1:" + server.http.getAddress().getPort();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selecting the bottom-bar entry adds the fragment, and the idle below runs the pending
        // work so getFragments can see it.
        main.findViewById(R.id.bottom_bar_goods).performClick();
        idle();
        // If the list held more than one GoodsFragment, the last one would win.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof GoodsFragment) tab = (GoodsFragment) f;
        }
        // Tests start only once the first feed page has been bound into the adapter.
        waitFor(() -> data(tab.listRecycler).size() > 0);
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(Callable<Boolean> done) throws Exception {
        // The condition is checked before each wait, so one that is already true returns at once.
        // The loop runs at most 200 rounds of 50 ms, about 10 seconds, before the final assert
        // fails the test.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> data(RecyclerView list) {
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    /** Lays the list out so its rows (and the load-more row) are bound. */
    public static void layout(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        // Measures at exactly 720 by 20000 pixels, tall enough that every row of a page plus the
        // trailing load-more row is laid out, which is what makes the adapter ask for the next
        // page.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
    }

    @Test
    public void bannerAndGridActByLinktype() throws Exception {
        RecyclerView grid = main.findViewById(R.id.header_goods_recycler);
        waitFor(() -> data(grid).size() == 8);
        List<Config> items = data(grid);
        assertEquals("鲜花", items.get(0).getValue());
        assertEquals("敬请期待", items.get(7).getValue());
        layout(tab.listRecycler);
        grid.getChildAt(7).performClick();
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        grid.getChildAt(0).performClick();
        // The expected URL carries the value of items.get(0), percent-encoded as UTF-8, in the q
        // parameter.
        assertEquals("https://s.taobao.com/search?q=%E9%B2%9C%E8%8A%B1", shadowOf(main).getNextStartedActivity().getDataString());

        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.header_goods_banner)).getChildAt(0);
        assertEquals(5, pages.getAdapter().getCount());
        ImageView picture = (ImageView) pages.getChildAt(0);
        picture.layout(0, 0, 720, 300);
        // Gives the first image a size and dispatches pre-draw so its picture can load; waitFor
        // then polls until a drawable is set.
        picture.getViewTreeObserver().dispatchOnPreDraw();
        waitFor(() -> picture.getDrawable() != null);
        // Clicks every banner page; the expected outcome is one toast and two started activities,
        // checked below.
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
        }
        assertTrue(ShadowToast.showedToast("新用户注册送10个纪念日名额"));
        Intent first = shadowOf(main).getNextStartedActivity(), second = shadowOf(main).getNextStartedActivity();
        // The two intents may arrive in either order, so the one with an explicit component is
        // taken as the MerchantsInActivity launch and the other as the ACTION_VIEW link.
        Intent merchants = first.getComponent() != null ? first : second, view = first == merchants ? second : first;
        assertEquals(MerchantsInActivity.class.getName(), merchants.getComponent().getClassName());
        assertEquals("file:///android_asset/register.html", merchants.getStringExtra("url"));
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().startsWith("https://s.taobao.com/search"));
    }

    @Test
    public void feedShowsFirstPageThenPageTwoOnLoadMore() throws Exception {
        List<TGoods> feed = data(tab.listRecycler);
        // Page one holds 20 goods; the load-more below brings the total to 36, so page two adds
        // 16.
        assertEquals(20, feed.size());
        assertEquals("600100390356", feed.get(0).getTao_id());
        layout(tab.listRecycler);
        // Child 0 is not a goods row; child 1 shows feed item 0, the same item whose coupon
        // tappingGoodOpensItsCoupon opens.
        View row = tab.listRecycler.getChildAt(1);
        assertEquals("    天猫    ", ((TextView) row.findViewById(R.id.item_goods_user_type)).getText().toString());
        assertEquals("89.00", ((TextView) row.findViewById(R.id.item_goods_monty)).getText().toString());
        assertEquals("41020人购买", ((TextView) row.findViewById(R.id.item_goods_sellCount)).getText().toString());
        // The layout above exposed the load-more row, which requests page two.
        waitFor(() -> data(tab.listRecycler).size() == 36);
    }

    @Test
    public void searchShowsMatchesAndEmptyTextClearsOverlay() throws Exception {
        tab.listSearch.setText("礼物");
        // The refresh overlay turns visible as soon as the text changes, before any result
        // arrives.
        assertEquals(View.VISIBLE, tab.listSearchRefresh.getVisibility());
        waitFor(() -> data(tab.listSearchRecycler).size() > 0);
        List<TGoods> found = data(tab.listSearchRecycler);
        for (TGoods g : found) {
            assertTrue(g.getTao_title().contains("礼物") || g.getShop_title().contains("礼物"));
        }
        assertEquals(20, found.size());
        layout(tab.listSearchRecycler);
        // As in the feed test, the layout exposes the search list's load-more row; page two adds 3
        // matches, taking the total from 20 to 23.
        waitFor(() -> data(tab.listSearchRecycler).size() == 23);
        tab.listSearch.setText("");
        assertEquals(View.GONE, tab.listSearchRefresh.getVisibility());
    }

    /** Lays the list out and tells whether its load-more row shows 加载失败. */
    public static boolean loadFailed(RecyclerView list) {
        layout(list);
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches on the views' text. Only the first match's visibility is
        // checked, so a hidden failure label gives false.
        list.findViewsWithText(found, "加载失败", View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty() && found.get(0).getVisibility() == View.VISIBLE;
    }

    @Test
    public void failedPagesMarkTheLoadMoreRowsAndStopTheSearchSpinner() throws Exception {
        tab.listSearch.setText("礼物");
        waitFor(() -> data(tab.listSearchRecycler).size() == 20);
        // Switched only after page one has loaded, so just the next load-more requests go to an
        // address these tests expect to fail.
        D.GOODS_API = D.GOODS_SEARCH_API = "http://127.0.0.1:1";
        // The spinner is turned on by hand so that the assertion below proves the failed search
        // turns it off.
        tab.listSearchRefresh.setRefreshing(true);
        layout(tab.listRecycler);
        layout(tab.listSearchRecycler);
        // Both lists must show the failure label before the spinner is checked.
        waitFor(() -> loadFailed(tab.listRecycler) && loadFailed(tab.listSearchRecycler));
        assertFalse(tab.listSearchRefresh.isRefreshing());
    }

    @Test
    public void failuresAfterTheScreenIsGoneAreDropped() throws Exception {
        D.GOODS_API = D.GOODS_SEARCH_API = "http://127.0.0.1:1";
        GoodsPresenter presenter = new GoodsPresenter(tab);
        presenter.attachView(tab);
        // Detached before any request is made, so every response or failure arrives with no view
        // attached.
        presenter.detachView();
        presenter.getGoodsList(2);
        presenter.getGoodsSearchList("礼物", 1);
        presenter.getTkl("600100390356");
        // Pumps the main looper for about one second so the failing callbacks run; the test has no
        // assertion and passes unless one of them throws.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    @Test
    public void tappingGoodOpensItsCoupon() throws Exception {
        layout(tab.listRecycler);
        tab.listRecycler.getChildAt(1).findViewById(R.id.item_goods_root).performClick();
        // Peeking leaves the intent queued, so getNextStartedActivity can still take it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The coupon URL ends with the tao id of feed item 0.
        assertEquals(D.GOODS_API + "/coupon/600100390356", open.getDataString());
    }
}
