package com.velvovan.caicustommade.fcuntion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.velvovan.caicustommade.AppTest;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the manifest's launcher activity from the package's launch intent and lets its 2 s timer run. */
    @SuppressWarnings("unchecked")
    private Activity launchAndWait() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        await(activity::isFinishing);
        return activity;
    }

    @Test
    public void launchReportsActivationAndOpenCountThenOpensHome() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        answer("/API/Insert_Activation.aspx", "{}");
        answer("/API/DownLoad_Open.aspx", "{}");
        launchAndWait();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        HttpUrl activation = take().getRequestUrl();
        assertEquals("/API/Insert_Activation.aspx", activation.encodedPath());
        assertEquals(Build.BRAND, activation.queryParameter("Client_type"));
        assertEquals("a1b2c3d4", activation.queryParameter("pid"));
        HttpUrl open = take().getRequestUrl();
        assertEquals("/API/DownLoad_Open.aspx", open.encodedPath());
        assertEquals("xiaomichaoshi", open.queryParameter("StoreName"));

        launchAndWait();
        assertEquals("/API/Insert_Activation.aspx", take().getRequestUrl().encodedPath());
        assertNull("no second open count", server.takeRequest(500, TimeUnit.MILLISECONDS));
    }
}
