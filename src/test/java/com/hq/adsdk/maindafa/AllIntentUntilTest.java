/*
 * Checks that each AllIntentUntil call, made from a running MainActivity, starts the expected
 * screen and that the manifest declares that screen. It also checks that the started screen
 * receives its data: either the url extra or the URL loaded in its WebView.
 */
package com.hq.adsdk.maindafa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.velvovan.caicustommade.fcuntion.MainActivity;

import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AllIntentUntilTest {

    /**
     * Built fresh for each test, as JUnit creates a new test instance per test method.
     */
    private final Activity running = Robolectric.buildActivity(MainActivity.class).setup().get();

    /** Makes the call from the running screen and starts the declared screen it asked for. */
    @SuppressWarnings("unchecked")
    private Activity open(Consumer<Activity> call, Class<?> screen) throws Exception {
        call.accept(running);
        Intent intent = shadowOf(running).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // resolveActivity returns null for an activity the manifest does not declare.
        assertNotNull(running.getPackageManager().resolveActivity(intent, 0));
        return Robolectric.buildActivity((Class<? extends Activity>) screen, intent).setup().get();
    }

    private static String loadedUrl(Activity web) {
        // Assumes the screen's content view holds the WebView as its first child.
        WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        return shadowOf(view).getLastLoadedUrl();
    }

    @Test
    public void eachCallOpensItsScreen() throws Exception {
        // Each line runs one call and inspects the screen it opened; the last two only check that
        // the right screen starts.
        assertEquals("http://www.tiku.cn/", open(AllIntentUntil::goMainActivity, MainActivity.class).getIntent().getStringExtra("url"));
        assertEquals("http://127.0.0.1/a", loadedUrl(open(c -> AllIntentUntil.goHqMWeb(c, "http://127.0.0.1/a"), WebViewActivity.class)));
        assertEquals("http://127.0.0.1/b", loadedUrl(open(c -> AllIntentUntil.goXiaoZhuHqMWeb(c, "http://127.0.0.1/b"), HqMWeb.class)));
        open(AllIntentUntil::goRegisterActivity, HqRegisterWebActivity.class);
        open(AllIntentUntil::goLoginActivity, HqLoginWebActivity.class);
    }
}
