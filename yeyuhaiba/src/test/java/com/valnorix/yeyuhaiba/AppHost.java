package com.valnorix.yeyuhaiba;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnorix.yeyuhaiba.activity.entry.start.StartActivity;
import com.valnorix.yeyuhaiba.server.YeyuhaibaServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Host of the app under Robolectric (the start command): the app talks to the server given by
 * -Dserver (default http://127.0.0.1:18090/api/), starts at the launcher StartActivity and follows
 * the screens it opens. -Dtaps lists a person's taps: a view's text, digits for the keypad, or "?"
 * for a line written into -Dinput (e.g. the SMS code). -Dlocation=lat,lng is the device's position. Prints the last screen's texts and saves
 * its screenshot (-Dshot). The app's preferences are kept between starts in -Dhost.data.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {

    private static final List<ActivityController<?>> LIVE = new ArrayList<>();
    private static final String[] PREFS = {"config", "NewGuidelines"};

    @Test
    public void start() throws Exception {
        com.valnorix.yeyuhaiba.Config.BASE_URL = System.getProperty("server", "http://127.0.0.1:18090/api/");
        com.valnorix.yeyuhaiba.Config.IMAGE_PATH = com.valnorix.yeyuhaiba.Config.BASE_URL.replace("/api/", "/files/");
        File data = new File(System.getProperty("host.data", "target/host-data.json"));
        if (data.exists()) {
            JSONObject saved = JSON.parseObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
            for (String name : saved.keySet()) {
                SharedPreferences.Editor edit = prefs(name).edit();
                for (Map.Entry<String, Object> e : saved.getJSONObject(name).entrySet()) {
                    if (e.getValue() instanceof Boolean) edit.putBoolean(e.getKey(), (Boolean) e.getValue());
                    else edit.putString(e.getKey(), String.valueOf(e.getValue()));
                }
                edit.commit();
            }
        }
        // the device's position, as a location provider would hold it (-Dlocation=lat,lng; default 上海 人民广场)
        String[] at = System.getProperty("location", "31.2317,121.4846").split(",");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(Double.parseDouble(at[0]));
        fix.setLongitude(Double.parseDouble(at[1]));
        fix.setTime(System.currentTimeMillis());
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((Application) app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Activity screen = follow(startApp());
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isEmpty()) continue;
            if (tap.equals("?")) tap = waitForLine(new File(System.getProperty("input", "target/host-input.txt")));
            if (tap.matches("\\d+")) type(screen, tap);
            else tap(find(screen.getWindow().getDecorView(), tap));
            screen = follow(screen);
        }
        JSONObject saved = new JSONObject(true);
        for (String name : PREFS) saved.put(name, prefs(name).getAll());
        data.getAbsoluteFile().getParentFile().mkdirs();
        Files.write(data.toPath(), JSON.toJSONString(saved).getBytes(StandardCharsets.UTF_8));
        File shot = new File(System.getProperty("shot", "target/yeyuhaiba-start.png"));
        screenshot(screen, shot);
        printTexts(screen.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) printTexts(dialog.getWindow().getDecorView());
        System.out.println("screen: " + screen.getClass().getSimpleName() + ", screenshot: " + shot.getAbsolutePath());
    }

    /** The screens the app opens one after another, as the system starts them. */
    private static Activity follow(Activity screen) throws Exception {
        for (Activity next; (next = next(4000)) != null; ) screen = next;
        // answers still on their way (e.g. home: location, then types, then venues) reach the screen first
        idleUntil(() -> false, 2000);
        return screen;
    }

    /** A line the person writes into the file (e.g. the SMS code from the server's output). */
    private static String waitForLine(File file) throws Exception {
        System.out.println("waiting for a line in " + file.getAbsolutePath());
        idleUntil(() -> file.length() > 0, 600000);
        String line = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
        file.delete();
        return line;
    }

    /** The shown view with this text, or the clickable view around it. */
    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Starts the launcher; the device is online: the connectivity broadcast its receiver gets on registering. */
    static StartActivity startApp() {
        StartActivity start = launch(StartActivity.class, null);
        online();
        shadowOf(Looper.getMainLooper()).idle();
        return start;
    }

    static void online() {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info));
    }

    /** Runs the main looper (where server answers arrive) until done or timeout. */
    static void idleUntil(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup().visible();
        LIVE.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The user leaves the app: every screen is destroyed. */
    static void quit() {
        for (ActivityController<?> controller : LIVE) controller.pause().stop().destroy();
        LIVE.clear();
    }

    /** Starts the activity the app asks for within the time, as the system would; null if none. */
    @SuppressWarnings("unchecked")
    static Activity next(long timeoutMs) throws Exception {
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, timeoutMs);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent == null ? null : launch((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types digits on the login keypad. */
    static void type(Activity activity, String digits) {
        String[] keys = {"zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine"};
        for (char c : digits.toCharArray()) {
            tap(activity.findViewById(activity.getResources().getIdentifier("login_soft_keyboard_" + keys[c - '0'], "id", activity.getPackageName())));
        }
    }

    /** Starts the server stand-in on a free port with fresh data and points the app at it. */
    static YeyuhaibaServer server() throws Exception {
        YeyuhaibaServer server = new YeyuhaibaServer(0, Files.createTempDirectory("yyhb").toFile());
        server.start();
        com.valnorix.yeyuhaiba.Config.BASE_URL = "http://127.0.0.1:" + server.port() + "/api/";
        com.valnorix.yeyuhaiba.Config.IMAGE_PATH = "http://127.0.0.1:" + server.port() + "/files/";
        return server;
    }

    static void printTexts(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
    }

    static void screenshot(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        // the pre-draw pass gives the image loader its views' sizes; their pictures then arrive
        root.getViewTreeObserver().dispatchOnPreDraw();
        idleUntil(() -> false, 3000);
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
