package com.valnorix.giftbook;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.valnorix.giftbook.ui.main.MainActivity;
import com.valnorix.giftbook.utils.D;
import com.valnorix.goods.GoodsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Start host of the app (not a test): launches the launcher activity, prints the texts on screen
 * and saves a screenshot. Run: mvn -B -ntp -pl giftbook -am test -Dtest=AppHost
 * -Dsurefire.failIfNoSpecifiedTests=false [-Dscreenshot=main.png] [-Dgoods.url=http://127.0.0.1:18080]; without
 * goods.url it serves the goods API stand-in itself.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {

    @Test
    public void start() throws Exception {
        String goods = System.getProperty("goods.url");
        if (goods == null) {
            GoodsServer server = new GoodsServer(0);
            server.http.start();
            goods = "http://127.0.0.1:" + server.http.getAddress().getPort();
        }
        D.GOODS_API = D.GOODS_SEARCH_API = goods;
        View decor = Robolectric.buildActivity(MainActivity.class).setup().visible().get().getWindow().getDecorView();
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        Bitmap screen = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        decor.draw(canvas);
        print(decor);
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root != decor && root.isShown()) {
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
        }
        File file = new File(System.getProperty("screenshot", "target/screenshots/main.png"));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + screen.getWidth() + "x" + screen.getHeight() + ": " + file.getAbsolutePath());
    }

    private static void print(View view) {
        if (!view.isShown()) {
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
