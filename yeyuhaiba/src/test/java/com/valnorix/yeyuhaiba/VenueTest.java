/*
 * Robolectric tests that drive the venue screens end to end: home list, city picker, search and
 * filters, adding a venue with photos, details, navigation and reporting. setUp gets a server from
 * AppHost, resets static state, writes a login for user 180519 into the config preferences, grants
 * fine location and plants a GPS fix. Static helpers act for a finger and for the system: find
 * walks the shown view tree, tap, type and pick act on what it finds, row lays a RecyclerView out
 * so its rows exist, and back does the framework's part when a child screen finishes. Waits go
 * through until, which idles for up to eight seconds and then asserts the condition.
 */
package com.valnorix.yeyuhaiba;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valnorix.yeyuhaiba.activity.main.MainActivity;
import com.valnorix.yeyuhaiba.activity.main.index.IndexFragment;
import com.valnorix.yeyuhaiba.activity.main.index.details.SiteDetailsActivity;
import com.valnorix.yeyuhaiba.base.BaseListActivity;
import com.valnorix.yeyuhaiba.bean.AddSite;
import com.valnorix.yeyuhaiba.bean.Site;
import com.valnorix.yeyuhaiba.server.YeyuhaibaServer;
import com.valnorix.yeyuhaiba.util.S;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Venues, through the app's screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VenueTest {

    /**
     * Replaced in each setUp and stopped in tearDown.
     */
    YeyuhaibaServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.server();
        // Calls exit on S and nulls MyApplication's province, city and area statics, which would
        // otherwise keep values from an earlier test in the same JVM.
        S.getInstance().exit();
        MyApplication.mProvince = MyApplication.mCity = MyApplication.mArea = null;
        login(server, "180519");
        Context app = RuntimeEnvironment.getApplication();
        // Granted before the fix is planted, so the app may read the location.
        shadowOf((Application) app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(31.2317);
        l.setLongitude(121.4846);
        // Stamped with the current time; addVenueWhereTheDistrictHasNoCityMarker replaces this fix
        // with one stamped a second later.
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** The user is logged in as the login job leaves it: id, token and details stored. */
    static void login(YeyuhaibaServer server, String id) {
        JSONObject me = null;
        // Scans the users array for the matching id; with no match me stays null and the put below
        // throws, so the id must exist in the server data.
        for (Object o : server.data().getJSONArray("users")) if (id.equals(((JSONObject) o).getString("id"))) me = (JSONObject) o;
        // The token is "t" plus the id, e.g. t180519, written into both the server record and
        // auth_token so the two agree.
        me.put("token", "t" + id);
        // commit writes synchronously, so the values are in place before the test starts any
        // screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("memberdetails ", me.toJSONString()).putString("user_id", id).putString("auth_token", "t" + id).commit();
    }

    static void until(BooleanSupplier done) throws InterruptedException {
        // The assert after the wait fails the test if the condition still does not hold when the
        // wait ends.
        AppHost.idleUntil(done, 8000);
        assertTrue(done.getAsBoolean());
    }

    static Activity next() throws Exception {
        return AppHost.next(5000);
    }

    /** 场所名称 → the AMap search: the one place this word finds. */
    static void place(Activity add, String word) throws Exception {
        // The name field opens a BaseListActivity; waiting for exactly one result makes the tap on
        // row 0 unambiguous, and back then hands the pick to the add screen under request code 1.
        tap(add, R.id.addsite_name);
        BaseListActivity choose = (BaseListActivity) next();
        type(choose, R.id.head_search_edit, word);
        until(() -> choose.baseQuickAdapter.getData().size() == 1);
        AppHost.tap(row(choose.fragmentListRecycler, 0));
        back(choose, add, 1);
    }

    /** 手机号码 → the editor: 13900000009. */
    static void cellphone(Activity add) throws Exception {
        // The editor must finish after 确定 before back delivers its result to the add screen under
        // request code 1.
        tap(add, R.id.addsite_cellphonenumber);
        Activity editor = next();
        type(editor, R.id.single_editor_editor, "13900000009");
        tap(editor, "确定");
        back(editor, add, 1);
    }

    /** The system's part when a screen finishes: it goes away and its caller gets its result. */
    static void back(Activity child, Activity parent, int requestCode) throws Exception {
        // Waits for the child to finish, then moves S's record from child to parent, delivers the
        // child's result code and intent to the parent's onActivityResult and idles so work posted
        // by that handler runs.
        until(child::isFinishing);
        S.getInstance().removeActivity(child);
        S.getInstance().addActivity(parent);
        shadowOf(parent).callOnActivityResult(requestCode, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown view with this id, or showing this text. */
    static View find(View root, int id, String text) {
        // A hidden subtree is skipped whole, so a view under a gone parent is never returned even
        // when its id matches.
        if (!root.isShown()) return null;
        // A nonzero id matches by id; id 0 matches the first TextView whose text equals text
        // exactly, which is why tap(Activity, String) passes 0.
        if (id != 0 ? root.getId() == id : root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        // Depth first in child order, so the first match in layout order wins.
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), id, text);
            if (v != null) return v;
        }
        return null;
    }

    static void tap(Activity a, int id) {
        AppHost.tap(find(a.getWindow().getDecorView(), id, null));
    }

    static void tap(Activity a, String text) {
        AppHost.tap(find(a.getWindow().getDecorView(), 0, text));
    }

    static void type(Activity a, int id, String text) {
        ((EditText) find(a.getWindow().getDecorView(), id, null)).setText(text);
        // Idling lets work posted in reaction to the new text run before the caller checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns the wheels of the open picker to these labels, as a finger would, then 确定. */
    static void pick(String... labels) {
        // The latest dialog's NumberPickers are collected in tree order and labels[i] goes to
        // wheel i, so there may be fewer labels than wheels but not more.
        Dialog d = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(d.getWindow().getDecorView(), wheels);
        for (int i = 0; i < labels.length; i++) {
            // The label's index in the displayed values becomes the wheel value; a missing label
            // fails with the label as the message.
            int v = Arrays.asList(wheels.get(i).getDisplayedValues()).indexOf(labels[i]);
            assertTrue(labels[i], v >= 0);
            // setValueInternal with true is called by reflection because it notifies the
            // value-change listener, which the public setValue does not.
            ReflectionHelpers.callInstanceMethod(wheels.get(i), "setValueInternal", ClassParameter.from(int.class, v), ClassParameter.from(boolean.class, true));
        }
        AppHost.tap(find(d.getWindow().getDecorView(), 0, "确定"));
    }

    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    static void confirm(String title) {
        // Checks the latest AlertDialog's title before pressing its positive button, so the tap
        // lands on the dialog the test expects.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(d).getTitle().toString());
        AppHost.tap(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Lays the list out and returns the row of the item at this data index. */
    static View row(RecyclerView list, int index) {
        // An exact 720 by 30000 size gives the list room to bind rows far past one screen, so
        // findViewHolderForAdapterPosition can return them.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 30000);
        // When position 0 has view type 0x111 the data index is shifted by one, e.g. data index 0
        // asks for adapter position 1; otherwise the two match.
        return list.findViewHolderForAdapterPosition(index + (list.getAdapter().getItemViewType(0) == 0x111 ? 1 : 0)).itemView;
    }

    /** Scrolls the home list to its end, where the next page loads and the add-venue card follows. */
    static void end(IndexFragment index) throws Exception {
        // Laying the list out binds its end rows; the wait ends once the last data item is an
        // AddSite.
        row(index.fragmentListRecycler, 0);
        until(() -> index.baseQuickAdapter.getData().get(index.baseQuickAdapter.getData().size() - 1) instanceof AddSite);
    }

    static List<String> names(List<?> rows) {
        List<String> l = new ArrayList<>();
        // Items that are not Site, such as the AddSite card, are dropped, so comparisons cover
        // venue names only.
        for (Object o : rows) if (o instanceof Site) l.add(((Site) o).getName());
        return l;
    }

    /** The list has asked for its last page (the add-venue card follows it), so no answer is still on its way. */
    static boolean paged(BaseListActivity list) {
        for (Object o : list.baseQuickAdapter.getData()) if (o instanceof AddSite) return true;
        return false;
    }

    static MainActivity main() throws Exception {
        // After launch every queued started-activity intent is drained, so later
        // getNextStartedActivity calls see only intents the test itself causes.
        MainActivity main = AppHost.launch(MainActivity.class, null);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // Returns only after the home list holds at least one item.
        until(() -> index(main).baseQuickAdapter.getData().size() > 0);
        return main;
    }

    static IndexFragment index(MainActivity main) {
        // Null when no IndexFragment is attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof IndexFragment) return (IndexFragment) f;
        return null;
    }

    /** Home list → the details of the venue in this row. */
    static SiteDetailsActivity details(int index) throws Exception {
        MainActivity main = main();
        // The tap goes to item_index_root inside the row at this data index; the wait then covers
        // the details list's first load.
        AppHost.tap(row(index(main).fragmentListRecycler, index).findViewById(R.id.item_index_root));
        SiteDetailsActivity d = (SiteDetailsActivity) next();
        until(() -> d.baseQuickAdapter.getData().size() > 0);
        return d;
    }

    /** Picks image files on the device through the image selector opened from this screen. */
    static void photos(Activity parent, View addTile, String... names) throws Exception {
        // Each name becomes a 1×1 red PNG in the public Pictures directory; the red pixel is what
        // reportVenueNeedsAPhoto looks for in the tile.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (String n : names) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, n))) {
                Bitmap.createBitmap(new int[]{Color.RED}, 1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        AppHost.tap(addTile.findViewById(R.id.item_image));
        Activity selector = next();
        // Reached by position, the second child of the first child under the content view, so this
        // depends on the selector's layout.
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        for (int i = 0; i < list.getCount(); i++) {
            // Items are file paths; only those whose file name is among names are clicked, with
            // the position passed as both position and id.
            if (Arrays.asList(names).contains(new File((String) list.getItemAtPosition(i)).getName())) list.performItemClick(null, i, i);
        }
        // The submit view is read from the selector's field named submit.
        AppHost.tap(ReflectionHelpers.<View>getField(selector, "submit"));
        // The selector's result goes to the parent under request code 1002.
        back(selector, parent, 1002);
    }

    @Test
    public void homeShowsBannersTypesAndVenuesNearestFirst() throws Exception {
        MainActivity main = main();
        IndexFragment index = index(main);
        // Names are compared only after end, so the list holds the later page too.
        end(index);
        assertEquals("上海市", ((TextView) main.findViewById(R.id.toolbar_index_location_value)).getText().toString());
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.index_banner_indicator)).getChildCount());
        assertEquals("KTV", ((TextView) main.findViewById(R.id.index_type_label_4)).getText().toString());
        assertEquals(Arrays.asList("星光KTV·人民广场店", "夜鱼酒吧·外滩店", "静安云顶会所", "徐汇足道养生馆"), names(index.baseQuickAdapter.getData()));
        assertEquals("星光KTV·人民广场店", ((TextView) row(index.fragmentListRecycler, 0).findViewById(R.id.item_index_name)).getText().toString());
        // Only the unit is checked, since the figure depends on the planted fix.
        assertTrue(((TextView) row(index.fragmentListRecycler, 0).findViewById(R.id.item_index_long)).getText().toString().endsWith("m"));
        // The listener is read from the layout's mListener field and called as a pull would; the
        // wait then needs refreshing off and the layout enabled.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(index.fragmentListRefresh, "mListener").onRefresh();
        until(() -> index.fragmentListRefresh.isEnabled() && !index.fragmentListRefresh.isRefreshing());
        assertEquals("星光KTV·人民广场店", names(index.baseQuickAdapter.getData()).get(0));
    }

    @Test
    public void anotherCityShowsItsVenues() throws Exception {
        MainActivity main = main();
        IndexFragment index = index(main);
        tap(main, R.id.toolbar_index_location);
        // Three wheels, set in order from province to area.
        pick("广东省", "广州市", "不限");
        until(() -> names(index.baseQuickAdapter.getData()).contains("珠江夜色酒吧"));
        assertEquals("广州市", ((TextView) main.findViewById(R.id.toolbar_index_location_value)).getText().toString());
        assertEquals(3, names(index.baseQuickAdapter.getData()).size());
    }

    @Test
    public void searchByNameAndFilterByTypeAndArea() throws Exception {
        MainActivity main = main();
        tap(main, R.id.toolbar_index_search);
        BaseListActivity search = (BaseListActivity) next();
        type(search, R.id.head_search_edit, "外滩");
        until(() -> names(search.baseQuickAdapter.getData()).equals(Arrays.asList("夜鱼酒吧·外滩店")));
        // main is put back into S's record by hand because the search screen never finishes, so
        // back is not used.
        S.getInstance().addActivity(main);
        tap(main, R.id.index_type_4);
        BaseListActivity filter = (BaseListActivity) next();
        // paged is also required, so no page answer can still arrive and change the list after the
        // check.
        until(() -> names(filter.baseQuickAdapter.getData()).equals(Arrays.asList("星光KTV·人民广场店")) && paged(filter));
        tap(filter, R.id.head_screen_type_layout);
        pick("酒吧");
        until(() -> names(filter.baseQuickAdapter.getData()).equals(Arrays.asList("夜鱼酒吧·外滩店")) && paged(filter));
        tap(filter, R.id.head_screen_location_layout);
        pick("北京市", "北京市", "朝阳区");
        until(() -> names(filter.baseQuickAdapter.getData()).equals(Arrays.asList("三里屯蓝调酒吧")));
    }

    @Test
    public void addVenueWithTwoPhotos() throws Exception {
        MainActivity main = main();
        IndexFragment index = index(main);
        end(index);
        // After end the add-venue card is the last data item, so the row at size minus one holds
        // it.
        AppHost.tap(row(index.fragmentListRecycler, index.baseQuickAdapter.getData().size() - 1).findViewById(R.id.item_addsite_root));
        Activity add = next();
        // An empty submit shows the first check's toast; later submits expect the next missing
        // field in turn: type, then time, then photos.
        tap(add, R.id.addsite_submit);
        assertEquals("请选择场所类型", ShadowToast.getTextOfLatestToast());
        tap(add, R.id.addsite_type);
        pick("KTV");
        place(add, "新天地");
        // The city text is filled in from the picked place.
        assertEquals("上海市黄浦区", ((TextView) add.findViewById(R.id.addsite_city)).getText().toString());
        tap(add, R.id.addsite_submit);
        assertEquals("请选择场所营业时间", ShadowToast.getTextOfLatestToast());
        tap(add, R.id.addsite_time);
        // Two wheels, opening and closing hour, stored as 20 -- 02 as asserted below.
        pick("20", "02");
        cellphone(add);
        tap(add, R.id.addsite_submit);
        assertEquals("请添加图片信息", ShadowToast.getTextOfLatestToast());
        RecyclerView images = add.findViewById(R.id.addsite_images);
        photos(add, row(images, 0), "a.png", "b.png");
        tap(add, R.id.addsite_submit);
        // The submit finishes the add screen; its result goes to main under request code 1.
        back(add, main, 1);
        assertEquals("首页场所添加场所成功", ShadowToast.getTextOfLatestToast());

        tap(main, R.id.toolbar_index_search);
        BaseListActivity search = (BaseListActivity) next();
        type(search, R.id.head_search_edit, "新天地");
        until(() -> names(search.baseQuickAdapter.getData()).equals(Arrays.asList("新天地爵士酒吧")));
        Site site = (Site) search.baseQuickAdapter.getData().get(0);
        assertEquals("KTV", site.getType().getLabel());
        assertEquals("黄浦区", site.getDistrict());
        assertEquals("20 -- 02", site.getOpentime());
        // Two paths joined by ";" match the two photos; each must answer 200 from
        // Config.IMAGE_PATH, so both files reached the server.
        assertEquals(2, site.getUrls().split(";").length);
        for (String url : site.getUrls().split(";")) {
            assertEquals(200, ((HttpURLConnection) new URL(com.valnorix.yeyuhaiba.Config.IMAGE_PATH + url).openConnection()).getResponseCode());
        }
    }

    /** In Hong Kong the place's district text has no 市: the venue is still added. */
    @Test
    public void addVenueWhereTheDistrictHasNoCityMarker() throws Exception {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(22.286);
        l.setLongitude(114.155);
        l.setTime(System.currentTimeMillis() + 1000);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
        MainActivity main = main();
        IndexFragment index = index(main);
        // With this fix the first home item is the add-venue card rather than a venue, so row 0 is
        // tapped.
        until(() -> index.baseQuickAdapter.getData().get(0) instanceof AddSite);
        AppHost.tap(row(index.fragmentListRecycler, 0).findViewById(R.id.item_addsite_root));
        Activity add = next();
        tap(add, R.id.addsite_type);
        pick("酒吧");
        place(add, "中环");
        tap(add, R.id.addsite_time);
        pick("20", "02");
        cellphone(add);
        photos(add, row(add.findViewById(R.id.addsite_images), 0), "hk.png");
        tap(add, R.id.addsite_submit);
        back(add, main, 1);
        assertEquals("首页场所添加场所成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailsShowVenueVisitorsAndDynamics() throws Exception {
        SiteDetailsActivity d = details(1);
        assertEquals("夜鱼酒吧·外滩店", ((TextView) find(d.getWindow().getDecorView(), R.id.header_site_details_name, null)).getText().toString());
        assertEquals("中山东一路18号", ((TextView) find(d.getWindow().getDecorView(), R.id.header_site_details_location, null)).getText().toString());
        // the visitors come in an answer of their own
        until(() -> "2".equals(((TextView) find(d.getWindow().getDecorView(), R.id.header_site_details_look_member, null)).getText().toString()));
        assertEquals(2, d.baseQuickAdapter.getData().size());
        tap(d, "预定");
        // Only the simple class name is compared; the pattern strips everything up to the last
        // dot.
        assertEquals("AddOrderActivity", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));
    }

    @Test
    public void navigateWithAmapOrOfferTheDownload() throws Exception {
        SiteDetailsActivity d = details(1);
        tap(d, R.id.header_site_details_location_layout);
        // Without that package installed the tap asks first, and confirming starts a view intent
        // for the download page.
        confirm("您还未安装高德地图");
        assertEquals("http://www.autonavi.com/", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Once a package of that name is installed, the same tap starts a route intent addressed
        // to it, with the destination as dlat and dlon in the URI.
        shadowOf(d.getPackageManager()).installPackage(amap);
        tap(d, R.id.header_site_details_location_layout);
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        assertTrue(route.getDataString(), route.getDataString().startsWith("amapuri://route/plan/?") && route.getDataString().contains("dlat=31.24&dlon=121.4903"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void reportVenueNeedsAPhoto() throws Exception {
        SiteDetailsActivity d = details(1);
        tap(d, R.id.fl_icon_1);
        Activity report = next();
        type(report, R.id.feedback_content, "消费陷阱");
        tap(report, R.id.submit);
        assertEquals("请添加图片信息", ShadowToast.getTextOfLatestToast());
        photos(report, row(report.findViewById(R.id.feedback_iamges), 0), "r.png");
        // the picked photo shows in its tile before upload
        View tile = row(report.findViewById(R.id.feedback_iamges), 0);
        // The tile is drawn into a bitmap of its size until its centre pixel is the red written by
        // photos.
        Bitmap seen = Bitmap.createBitmap(tile.getWidth(), tile.getHeight(), Bitmap.Config.ARGB_8888);
        until(() -> { tile.draw(new Canvas(seen)); return seen.getPixel(tile.getWidth() / 2, tile.getHeight() / 2) == Color.RED; });
        tap(report, R.id.submit);
        back(report, d, 1);
        assertEquals("举报成功，一经采用将给您更多奖励", ShadowToast.getTextOfLatestToast());
        // The report is the server's first feedback; its type, sid and the upload/8/ prefix of its
        // image path are checked as stored.
        JSONObject f = server.data().getJSONArray("feedbacks").getJSONObject(0);
        assertEquals("2", f.getString("type"));
        assertEquals("1", f.getString("sid"));
        assertTrue(f.getString("urls").startsWith("upload/8/"));
    }
}
