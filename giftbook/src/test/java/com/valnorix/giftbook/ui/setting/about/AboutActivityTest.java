/*
 * Robolectric tests of the about screen. The mail row must open a chooser around a send intent
 * addressed to the address the screen displays. A long press on the QR image must save a JPEG to
 * qr only when storage may be written. Permission is granted through the application shadow, or
 * refused by calling onRequestPermissionsResult by hand with request code 1111. The main looper is
 * drained before each check, so posted work, toasts and dialogs are complete.
 */
package com.valnorix.giftbook.ui.setting.about;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.valnorix.giftbook.R;
import com.valnorix.giftbook.dialog.DialogTipTorF;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /**
     * Target of the save under external storage; the tests check whether it exists and is
     * non-empty, and one test blocks its folder on purpose.
     */
    private final File qr = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/weixincode.jpg");

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() takes the activity through create, start and resume before the looper is drained.
     */
    private static AboutActivity about() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return about;
    }

    @Test
    public void mailRowOpensAChooserForAMailToTheShownAddress() {
        AboutActivity about = about();
        about.findViewById(R.id.activity_about_companymail_layout).performClick();
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the mail intent in EXTRA_INTENT, and its EXTRA_EMAIL must hold exactly
        // the one address shown on screen.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        String shown = ((TextView) about.findViewById(R.id.activity_about_companymail)).getText().toString();
        assertArrayEquals(new String[]{shown}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void longPressOnTheQrCodeSavesItWhenStorageIsAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The Camera folder must not exist yet, so a passing save must have created it.
        assertFalse(qr.getParentFile().exists());
        about().findViewById(R.id.activity_about_weixincode).performLongClick();
        assertTrue(qr.length() > 0);
        assertEquals("二维码保存成功，可在相册查看", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedStoragePermissionSavesNothingAndSaysSo() {
        AboutActivity about = about();
        about.findViewById(R.id.activity_about_weixincode).performLongClick();
        // With no grant, the long press only asks for permission. Robolectric records the request
        // but never answers it, so the test delivers the refusal itself.
        assertEquals(1111, shadowOf(about).getLastRequestedPermission().requestCode);
        about.onRequestPermissionsResult(1111, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(qr.exists());
        // The tip dialog is expected to be the first fragment the activity holds.
        Fragment dialog = about.getSupportFragmentManager().getFragments().get(0);
        TextView tip = ((DialogTipTorF) dialog).getDialog().findViewById(R.id.dialog_tiptorf_tip);
        assertEquals("请先允许权限", tip.getText().toString());
    }

    @Test
    public void qrCodeThatCannotBeWrittenIsNotReportedSaved() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A plain file is created where the Camera folder belongs, so no JPEG can be written
        // inside it; createNewFile returning true shows that file is new.
        qr.getParentFile().getParentFile().mkdirs();
        assertTrue(qr.getParentFile().createNewFile());
        about().findViewById(R.id.activity_about_weixincode).performLongClick();
        assertFalse(qr.exists());
        assertFalse(ShadowToast.showedToast("二维码保存成功，可在相册查看"));
    }

    @Test
    public void restoredTipClosesOnItsButton() {
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
        controller.get().onRequestPermissionsResult(1111, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // Recreating the activity rebuilds the tip from the fragment manager's saved state, so the
        // button must still close the restored copy.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DialogTipTorF restored = (DialogTipTorF) controller.get().getSupportFragmentManager().getFragments().get(0);
        restored.getDialog().findViewById(R.id.dialog_tiptorf_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().getSupportFragmentManager().getFragments().isEmpty());
    }
}
