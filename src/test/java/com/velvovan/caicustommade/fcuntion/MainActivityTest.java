/*
 * Robolectric tests for MainActivity. They cover the price request made on start and the user id
 * it stores, and a hidden tap count that shows that id. They also cover the entries that open the
 * style and order screens, storage folder creation after the permission answer, and exiting on a
 * second back press. Entry checks go through opens, which clicks a view and reads the next started
 * intent.
 */
package com.velvovan.caicustommade.fcuntion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;

import com.velvovan.caicustommade.AppTest;
import com.velvovan.caicustommade.R;
import com.velvovan.caicustommade.constants.Constants;
import com.velvovan.caicustommade.util.ConfigurationVariable;

import java.io.File;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * -1 is also the default read here, so an expected -1 passes when the intent carries no status
     * extra at all.
     */
    private void opens(MainActivity main, int entry, Class<?> screen, int status) throws Exception {
        passClock();
        click(main.findViewById(entry));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(status, intent.getIntExtra("status", -1));
    }

    @Test
    public void homeStoresPriceAndUserAndOpensEachEntry() throws Exception {
        answer("/api/Anchor/getprice", "{\"list\":[{\"price\":\"12.5\"}]}");
        MainActivity main = start();
        assertEquals("/api/Anchor/getprice", take().getRequestUrl().encodedPath());
        // The price from the reply ends up in ConfigurationVariable, and a non-empty user id has
        // been stored by then.
        await(() -> "12.5".equals(ConfigurationVariable.getPrice()));
        String userId = ConfigurationVariable.getUserId();
        assertFalse(userId.isEmpty());

        // Four taps on the title text show no toast, and the fifth shows the stored user id.
        for (int i = 0; i < 4; i++) {
            click(main.findViewById(R.id.main_text01));
        }
        assertNull(ShadowToast.getTextOfLatestToast());
        click(main.findViewById(R.id.main_text01));
        assertEquals(userId, ShadowToast.getTextOfLatestToast());

        opens(main, R.id.main_img01, CaseActivity.class, 0);
        opens(main, R.id.main_img02, CaseActivity.class, 1);
        opens(main, R.id.main_img03, CaseActivity.class, 2);
        opens(main, R.id.main_order, OrderListActivity.class, -1);
        // Opening the entries leaves the stored user id unchanged.
        assertEquals(userId, ConfigurationVariable.getUserId());
    }

    @Test
    public void failedPriceRequestToastsItsMessage() throws Exception {
        answer("/api/Anchor/getprice", new MockResponse().setResponseCode(500));
        start();
        await(() -> "服务器错误：500".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void storageFoldersAreMadeOnlyWhenPermissionIsGranted() throws Exception {
        MainActivity main = start();
        String[] permissions = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, permissions[0]);
        // The project folder is removed first, so any folder found afterwards was made by the
        // permission callback.
        delete(new File(Constants.PROJECT_PATH));

        // With one of the two results denied, no folder is made. Only when both are granted do all
        // four folders exist.
        main.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertFalse(new File(Constants.BACKDROP_PATH).exists());

        main.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        for (String dir : new String[]{Constants.CACHE_PATH, Constants.CASE_PATH, Constants.BACKDROP_PATH, Constants.WORKS_PATH}) {
            assertTrue(dir, new File(dir).isDirectory());
        }
    }

    /**
     * Children are deleted before their folder because File.delete fails on a non-empty directory.
     * listFiles returns null for a plain or missing file, which ends the recursion.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    @Test
    public void backOnceWarnsAndTwiceWithinTwoSecondsExits() {
        MainActivity main = start();
        pressBack(main);
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second press with no clock advance in between finishes the activity.
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    /**
     * Sends the down and up events of one full key press.
     */
    private static void pressBack(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
