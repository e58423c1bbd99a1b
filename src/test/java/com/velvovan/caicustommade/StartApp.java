/*
 * Builds the launcher activity from the package's launch intent and waits for it to finish. It
 * then builds the activity the launcher started and waits for the stored price to change, which
 * shows the server answered. Finally it prints the screen's class, its visible texts, the stored
 * price and the user id. A missing price answer only prints a note, while a launcher that never
 * finishes fails the test.
 */
package com.velvovan.caicustommade;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvovan.caicustommade.util.ConfigurationVariable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a device would: the package's launch intent opens the manifest's launcher
 * activity, its timer runs, and the screen it opens is started and printed. Run by the README's
 * start command, against the server that api.server names.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = start(intent);
        AppTest.await(launcher::isFinishing);
        // Read before the next screen starts so that the wait can see a change. A server answering
        // the price already stored looks the same as no answer.
        String defaultPrice = ConfigurationVariable.getPrice();
        Activity screen = start(shadowOf(app).getNextStartedActivity());
        try {
            AppTest.await(() -> !ConfigurationVariable.getPrice().equals(defaultPrice));
        } catch (AssertionError e) {
            System.out.println("No price answered by " + System.getProperty("api.server"));
        }
        System.out.println("Screen reached: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), "  ");
        System.out.println("Stored price: " + ConfigurationVariable.getPrice() + ", user id: " + ConfigurationVariable.getUserId());
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        // Loads the class named by the intent's component, so any explicit intent can be started.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("Starting " + screen.getSimpleName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void print(View view, String indent) {
        // TextView subclasses such as buttons and edit fields print too. Hidden views are skipped,
        // and every line uses the same indent.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
