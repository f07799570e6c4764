package com.valnorix.yeyuhaiba;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/**
 * Host of the app under Robolectric (the start command): the app talks to the server given by
 * -Dserver (default http://127.0.0.1:18090/api/), starts at the launcher StartActivity and follows the screens it
 * opens and closes. -Dtaps lists a person's steps on the top dialog, then the screen: a view's text taps it (a wheel's
 * value turns the wheel), #name taps the view with that id (an EditText so picked takes the next text), type:xyz types
 * into the picked or first empty EditText, digits type on the login keypad, back presses back, "?" types a line
 * written into -Dinput (e.g. the SMS code). Each new toast is printed. -Dlocation=lat,lng is the device's position;
 * -Dpictures holds pictures copied into the device's Pictures folder. Prints the last screen's texts and saves its
 * screenshot (-Dshot). The app's preferences are kept between starts in -Dhost.data.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = AppHost.Shown.class)
public class AppHost {

    /** Toasts as shown: the app shows one Toast again and again with a new text each time. */
    @Implements(Toast.class)
    public static class Shown extends ShadowToast {
        static final List<String> TEXTS = new ArrayList<>();

        @Implementation
        @Override
        protected void show() {
            super.show();
            TEXTS.add(getTextOfLatestToast());
        }
    }

    private static final List<ActivityController<?>> LIVE = new ArrayList<>();
    private static final String[] PREFS = {"config", "NewGuidelines"};
    private static NumberPicker turned;
    private final List<Integer> requests = new ArrayList<>();
    private int toasts;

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
        // the device's Pictures folder holds the pictures kept for it (-Dpictures), for the image selector
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File[] kept = new File(System.getProperty("pictures", "target/host-pictures")).listFiles();
        if (kept != null) for (File f : kept) if (f.isFile()) Files.copy(f.toPath(), new File(pictures, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        startApp();
        requests.add(-1);
        settle(40);
        EditText picked = null;
        for (String step : System.getProperty("taps", "").split(",")) {
            if (step.isEmpty()) continue;
            View keypad = top().findViewById(top().getResources().getIdentifier("login_soft_keyboard_one", "id", top().getPackageName()));
            boolean keys = keypad != null && keypad.isShown();
            if (step.equals("?")) {
                step = waitForLine(new File(System.getProperty("input", "target/host-input.txt")));
                if (!keys || !step.matches("\\d+")) step = "type:" + step;
            }
            List<View> roots = windows();
            View view = roots.get(roots.size() - 1);
            if (step.equals("back")) {
                view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else if (keys && step.matches("\\d+")) {
                type(top(), step);
            } else if (step.startsWith("type:")) {
                view = picked != null && picked.isShown() ? picked : find(step, true);
                if (view != null) ((EditText) view).setText(step.substring(5));
                picked = null;
            } else {
                view = find(step, false);
                if (view instanceof EditText) {
                    picked = (EditText) view;
                    view.requestFocus();
                }
                if (view != null) click(view, step);
            }
            if (view == null) System.out.println("not on screen: " + step);
            settle(30);
        }
        JSONObject saved = new JSONObject(true);
        for (String name : PREFS) saved.put(name, prefs(name).getAll());
        data.getAbsoluteFile().getParentFile().mkdirs();
        Files.write(data.toPath(), JSON.toJSONString(saved).getBytes(StandardCharsets.UTF_8));
        File shot = new File(System.getProperty("shot", "target/yeyuhaiba-start.png"));
        screenshot(top(), shot);
        for (View root : windows()) {
            if (root != top().getWindow().getDecorView()) System.out.println("== dialog");
            print(root);
        }
        System.out.println("screen: " + top().getClass().getSimpleName() + ", screenshot: " + shot.getAbsolutePath());
    }

    private static Activity top() {
        return LIVE.get(LIVE.size() - 1).get();
    }

    /**
     * Runs the main looper until the rounds pass with nothing new (server answers arrive there), starting and closing
     * screens as the system would (the one uncovered gets its result), and printing each new toast.
     */
    private void settle(int rounds) throws Exception {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            for (ShadowActivity.IntentForResult next; (next = shadowOf(top()).getNextStartedActivityForResult()) != null; ) started.add(0, next);
            for (ShadowActivity.IntentForResult next : started) {
                if (next.intent.getComponent() == null) {
                    if (next.intent.getData() != null) System.out.println("to the system: " + next.intent.getAction() + " " + next.intent.getData());
                    continue;
                }
                LIVE.get(LIVE.size() - 1).pause().stop();
                launch(Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class), next.intent);
                requests.add(next.requestCode);
                // a later start screen (after log out): its listener comes after the sticky broadcast, as on the first start
                if (top() instanceof StartActivity) online();
                System.out.println("screen: " + top().getClass().getSimpleName());
                i = 0;
            }
            for (int s = LIVE.size() - 1; s >= 0 && LIVE.size() > 1; s--) {
                Activity closing = LIVE.get(s).get();
                if (!closing.isFinishing()) continue;
                int request = requests.remove(s);
                if (s < LIVE.size() - 1) {
                    LIVE.remove(s).destroy();
                } else {
                    LIVE.remove(s).pause().stop().destroy();
                    LIVE.get(s - 1).restart();
                    if (request >= 0) shadowOf(top()).callOnActivityResult(request, shadowOf(closing).getResultCode(), shadowOf(closing).getResultIntent());
                    LIVE.get(s - 1).resume();
                    System.out.println("screen: " + top().getClass().getSimpleName());
                }
                i = 0;
            }
            for (; toasts < Shown.TEXTS.size(); toasts++) System.out.println("toast: " + Shown.TEXTS.get(toasts));
            Thread.sleep(50);
        }
    }

    /** The top screen's window, then its dialogs' and pickers' windows, the topmost last. */
    private static List<View> windows() {
        List<View> roots = new ArrayList<>();
        roots.add(top().getWindow().getDecorView());
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            Context context = root.getContext();
            while (!(context instanceof Activity) && context instanceof ContextWrapper) context = ((ContextWrapper) context).getBaseContext();
            if (root.isShown() && context == top()) roots.add(root);
        }
        return roots;
    }

    /** On the topmost window holding it: the first empty enabled EditText, a view with the id #name, a wheel holding the text, or a view showing it. */
    private static View find(String step, boolean emptyEdit) {
        int id = step.startsWith("#") ? top().getResources().getIdentifier(step.substring(1), "id", top().getPackageName()) : 0;
        Predicate<View> match = emptyEdit ? v -> v instanceof EditText && v.isEnabled() && ((EditText) v).length() == 0
                : id != 0 ? v -> v.getId() == id
                : v -> v instanceof NumberPicker ? wheel((NumberPicker) v).contains(step) : v instanceof TextView && step.equals(((TextView) v).getText().toString());
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            List<View> found = new ArrayList<>();
            find(roots.get(i), match, found);
            // wheels holding the text are tried from the one after the wheel turned last
            Collections.rotate(found, -found.indexOf(turned) - 1);
            for (View view : found) if (view instanceof NumberPicker || target(view) != null) return view;
            if (!found.isEmpty()) return found.get(0);
        }
        return null;
    }

    private static void find(View view, Predicate<View> match, List<View> found) {
        if (!view.isShown()) return;
        if (match.test(view)) found.add(view);
        if (view instanceof ViewGroup && !(view instanceof NumberPicker)) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), match, found);
    }

    /** The values a wheel turns through, from its first. */
    private static List<String> wheel(NumberPicker wheel) {
        List<String> values = new ArrayList<>();
        for (int v = wheel.getMinValue(); v <= wheel.getMaxValue(); v++) values.add(wheel.getDisplayedValues() != null ? wheel.getDisplayedValues()[v - wheel.getMinValue()] : String.valueOf(v));
        return values;
    }

    /** A finger on the view: a wheel turns to the text, a list row is picked, else the nearest view around it that takes taps. */
    private static void click(View view, String text) {
        if (view instanceof NumberPicker) {
            NumberPicker wheel = turned = (NumberPicker) view;
            ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal", ClassParameter.from(int.class, wheel.getMinValue() + wheel(wheel).indexOf(text)), ClassParameter.from(boolean.class, true));
            return;
        }
        View v = target(view);
        if (v != null && v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int at = list.getPositionForView(v);
            list.performItemClick(v, at, list.getItemIdAtPosition(at));
        } else {
            tap(v != null ? v : view);
        }
    }

    /** The view a finger on this one reaches: a list row, or the nearest view around that takes taps; null if none. */
    private static View target(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners() || v.getParent() instanceof AdapterView) return v;
        }
        return null;
    }

    /** The texts on screen, and #name for a field or for a view with no text of its own that takes taps. */
    private static void print(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        boolean text = view instanceof TextView && ((TextView) view).getText().length() > 0;
        if ((!text && view.hasOnClickListeners() || view instanceof EditText) && view.getId() >>> 24 == 0x7f) System.out.println("#" + view.getResources().getResourceEntryName(view.getId()));
        if (text) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }

    /** A line the person writes into the file (e.g. the SMS code from the server's output), with the app running. */
    private String waitForLine(File file) throws Exception {
        System.out.println("waiting for a line in " + file.getAbsolutePath());
        while (file.length() == 0) settle(1);
        String line = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
        file.delete();
        return line;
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
