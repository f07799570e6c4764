/*
 * Checks that lookups in PicPathDao and ConfigDao close their cursors. Robolectric's CloseGuard
 * record is reset, then an insert, a hit, a miss and an empty config lookup run, and no recorded
 * close-guard error may have a stack trace mentioning either DAO.
 */
package com.valnorix.giftbook.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCloseGuard;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DaoCursorTest {

    /** Resources opened by the DAOs and never closed. */
    private static List<Throwable> leaks() {
        List<Throwable> leaks = new ArrayList<>();
        // Errors are filtered by stack trace text, so unclosed resources from other classes do not
        // fail this test.
        for (Throwable t : ShadowCloseGuard.getErrors()) {
            String trace = Log.getStackTraceString(t);
            if (trace.contains("ConfigDao") || trace.contains("PicPathDao")) {
                leaks.add(t);
            }
        }
        return leaks;
    }

    @Test
    public void lookupsCloseTheirCursors() {
        // Reset first, or errors recorded earlier in the same process would be counted here.
        ShadowCloseGuard.reset();
        PicPathDao paths = new PicPathDao();
        paths.insertPicPath("http://image.example/a.png", "/sdcard/a.png");
        assertEquals("/sdcard/a.png", paths.findpath("http://image.example/a.png"));
        // A miss must return null and must still close its cursor, which leaks() checks below.
        assertNull(paths.findpath("http://image.example/none.png"));
        assertEquals(0, new ConfigDao().findConfig("agreement").size());
        assertEquals(new ArrayList<Throwable>(), leaks());
    }
}
