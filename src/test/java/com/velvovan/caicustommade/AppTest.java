package com.velvovan.caicustommade;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDrawable;

/**
 * Puts a MockWebServer behind the app's api.server setting, answering each path as the test says
 * (404 otherwise), and runs the main looper until the app's posted answers have arrived.
 */
public abstract class AppTest {

    protected MockWebServer server;
    private final Map<String, MockResponse> answers = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answers.getOrDefault(request.getRequestUrl().encodedPath(), new MockResponse().setResponseCode(404));
            }
        });
        server.start();
        System.setProperty("api.server", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    protected void answer(String path, String body) {
        answers.put(path, new MockResponse().setBody(body));
    }

    protected void answer(String path, MockResponse response) {
        answers.put(path, response);
    }

    protected RecordedRequest take() throws InterruptedException {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        if (request == null) {
            throw new AssertionError("no request");
        }
        return request;
    }

    /** Taps a view and runs what the tap posted, such as ButterKnife re-enabling its clicks. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a view out on a large screen, so a RecyclerView binds all its rows. */
    protected static <T extends View> T layout(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 4000);
        return view;
    }

    /** The resource a drawable was made from. */
    protected static int resource(Drawable drawable) {
        return ((ShadowDrawable) Shadow.extract(drawable)).getCreatedFromResId();
    }

    /** Lets the real clock pass the app's repeat-tap guard (Utils.backDouble, at most 1 s). */
    protected static void passClock() throws InterruptedException {
        Thread.sleep(1001);
    }

    /** Runs the main looper until the condition holds, as OkHttp answers on its own threads. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not met");
    }
}
