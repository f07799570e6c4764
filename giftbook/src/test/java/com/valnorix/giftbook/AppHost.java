package com.valnorix.giftbook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.QueuedWork;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.valnorix.giftbook.ui.main.MainActivity;
import com.valnorix.giftbook.utils.D;
import com.valnorix.goods.GoodsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

/**
 * Start host of the app (not a test): launches the launcher activity, performs the steps of -Dtaps, prints the texts
 * on screen and saves a screenshot. Run: mvn -B -ntp -pl giftbook -am test -Dtest=AppHost
 * -Dsurefire.failIfNoSpecifiedTests=false [-Dtaps=...] [-Dscreenshot=main.png] [-Dgoods.url=http://127.0.0.1:18080];
 * without goods.url it serves the goods API stand-in itself. -Dtaps is a comma list of steps on the top screen or
 * its dialog: a view's text taps it; #name taps the shown view with that id (an EditText so picked gets the next text),
 * a view on screen before one scrolled or slid out of it;
 * type:xyz types xyz into the picked EditText, else the first empty enabled one; ? types the next line written into -Dinput
 * (default target/host-input.txt), e.g. the SMS code from the log. Screens the app starts or finishes are followed
 * as the system would. The app's databases/, shared_prefs/ and files/ are kept between starts in -Dhost.data
 * (default target/host-data), as on a device.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {

    private static final String[] DATA = {"databases", "shared_prefs", "files"};
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private final List<Integer> requests = new ArrayList<>();

    @Test
    public void start() throws Exception {
        String goods = System.getProperty("goods.url");
        if (goods == null) {
            GoodsServer server = new GoodsServer(0);
            server.http.start();
            goods = "http://127.0.0.1:" + server.http.getAddress().getPort();
        }
        D.GOODS_API = D.GOODS_SEARCH_API = goods;
        File saved = new File(System.getProperty("host.data", "target/host-data"));
        File data = RuntimeEnvironment.getApplication().getDataDir();
        copy(saved, data);
        screens.add(Robolectric.buildActivity(MainActivity.class).setup().visible());
        requests.add(-1);
        settle(40);
        EditText picked = null;
        for (String step : System.getProperty("taps", "").split(",")) {
            int toasts = ShadowToast.shownToastCount();
            if (step.equals("?")) {
                step = "type:" + waitForLine(new File(System.getProperty("input", "target/host-input.txt")));
            }
            View view = null;
            if (step.startsWith("type:")) {
                view = picked != null ? picked : find(step, true);
                if (view != null) {
                    ((EditText) view).setText(step.substring(5));
                }
                picked = null;
            } else if (!step.isEmpty()) {
                view = find(step, false);
                if (view instanceof EditText) {
                    picked = (EditText) view;
                    view.requestFocus();
                }
                if (view != null) {
                    view.performClick();
                }
            }
            if (view == null && !step.isEmpty()) {
                System.out.println("not on screen: " + step);
            }
            settle(20);
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
        QueuedWork.waitToFinish();
        copy(data, saved);

        Bitmap screen = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        System.out.println("== " + top().getClass().getSimpleName());
        for (View root : windows()) {
            if (root == top().getWindow().getDecorView()) {
                root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 720, 1280);
                // the pre-draw pass gives the image loader its views' sizes; their pictures then arrive
                root.getViewTreeObserver().dispatchOnPreDraw();
                settle(40);
                root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 720, 1280);
                root.draw(canvas);
                print(root);
                continue;
            }
            // a dialog over the dimmed screen, placed by its window gravity
            System.out.println("== dialog");
            print(root);
            canvas.drawColor(0x99000000);
            int gravity = ((WindowManager.LayoutParams) root.getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK;
            canvas.save();
            canvas.translate((720 - root.getWidth()) / 2f, gravity == Gravity.BOTTOM ? 1280 - root.getHeight() : gravity == Gravity.TOP ? 0 : (1280 - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
        }
        File file = new File(System.getProperty("screenshot", "target/screenshots/main.png"));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + screen.getWidth() + "x" + screen.getHeight() + ": " + file.getAbsolutePath());
    }

    private Activity top() {
        return screens.get(screens.size() - 1).get();
    }

    /** Runs the main looper for a while (stand-in answers arrive there), starting and closing screens as the system would. */
    private void settle(int rounds) throws Exception {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null) {
                screens.get(screens.size() - 1).pause().stop();
                screens.add(Robolectric.buildActivity(Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class), next.intent).setup().visible());
                requests.add(next.requestCode);
                i = 0;
            }
            for (int s = screens.size() - 1; s > 0; s--) {
                Activity closing = screens.get(s).get();
                if (closing.isFinishing()) {
                    screens.remove(s).pause().stop().destroy();
                    int request = requests.remove(s);
                    if (s == screens.size()) {
                        screens.get(s - 1).restart();
                        if (request >= 0) {
                            shadowOf(top()).callOnActivityResult(request, shadowOf(closing).getResultCode(), shadowOf(closing).getResultIntent());
                        }
                        screens.get(s - 1).resume();
                    }
                    i = 0;
                }
            }
            Thread.sleep(50);
        }
    }

    /** The top screen's window, then its dialogs' windows. */
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        roots.add(top().getWindow().getDecorView());
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            Context context = root.getContext();
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (root.isShown() && context == top()) {
                roots.add(root);
            }
        }
        return roots;
    }

    /** On the topmost window: the first empty enabled EditText, the shown view with the id #name, or the view around a text that takes taps; views on screen first. */
    private View find(String step, boolean emptyEdit) {
        List<View> roots = windows();
        int id = step.startsWith("#") ? top().getResources().getIdentifier(step.substring(1), "id", top().getPackageName()) : 0;
        for (int i = roots.size() - 1; i >= 0; i--) {
            List<View> found = new ArrayList<>();
            find(roots.get(i), emptyEdit ? null : step, id, found);
            found.sort(Comparator.comparing(v -> !v.getGlobalVisibleRect(new Rect())));
            for (View view : found) {
                for (View v = view; !emptyEdit && v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                    if (v.hasOnClickListeners()) {
                        return v;
                    }
                }
            }
            if (!found.isEmpty()) {
                return found.get(0);
            }
        }
        return null;
    }

    private static void find(View view, String text, int id, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (id != 0 ? view.getId() == id : view instanceof TextView && (text == null ? view instanceof EditText && view.isEnabled() && ((TextView) view).length() == 0 : text.equals(((TextView) view).getText().toString()))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), text, id, found);
            }
        }
    }

    /** A line the person writes into the file (e.g. the SMS code from the log), waiting with the app running. */
    private String waitForLine(File file) throws Exception {
        System.out.println("waiting for a line in " + file.getAbsolutePath());
        while (file.length() == 0) {
            settle(1);
        }
        String line = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
        file.delete();
        return line;
    }

    /** Replaces the app data folders in `to` with those in `from`. */
    private static void copy(File from, File to) throws Exception {
        for (String name : DATA) {
            Path source = new File(from, name).toPath();
            Path target = new File(to, name).toPath();
            if (!Files.isDirectory(source)) {
                continue;
            }
            if (Files.exists(target)) {
                try (Stream<Path> old = Files.walk(target)) {
                    old.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
                }
            }
            try (Stream<Path> files = Files.walk(source)) {
                for (Path p : (Iterable<Path>) files::iterator) {
                    Path t = target.resolve(source.relativize(p).toString());
                    if (Files.isDirectory(p)) {
                        Files.createDirectories(t);
                    } else {
                        Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }

    private static void print(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
