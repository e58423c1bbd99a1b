/*
 * Robolectric tests for PayActivity, which shows the order summary for a chosen sample and its
 * phone numbers. It posts the order to the create-order path and hands payment to the Alipay
 * PayTask. Each test stores a unit price of 10, a user id and an Android id, and each one ends by
 * resetting PayTask's test answer. The pay helper clicks pay and returns the create-order request,
 * skipping any earlier request such as the price refresh. Tests cover the posted form fields, the
 * paid and unpaid outcomes, the refreshed summary and failing replies.
 */
package com.velvovan.caicustommade.fcuntion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.velvovan.caicustommade.AppTest;
import com.velvovan.caicustommade.R;
import com.velvovan.caicustommade.model.AnchorModel;
import com.velvovan.caicustommade.model.OrderModel;
import com.velvovan.caicustommade.util.ConfigurationVariable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest extends AppTest {

    /**
     * The sample being ordered: its id 7 must come back as Dubbing_Id and its message as Contents.
     */
    private final AnchorModel sample = new Gson().fromJson(
            "{\"id\":7,\"name\":\"甲\",\"message\":\"欢迎致电\",\"img_url\":\"http://127.0.0.1:1/p.png\"}", AnchorModel.class);

    @Before
    public void storePrice() {
        ConfigurationVariable.setPrice("10");
        ConfigurationVariable.setUserId("1700000000000");
        // A fixed Android id so the client_id field can be compared.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
    }

    /**
     * Restores one answer after every test, so an answer set by a test, as the paid test does,
     * can't leak into the next.
     */
    @After
    public void unpaid() {
        PayTask.answerForTest("6001");
    }

    /**
     * Carries both the anchorModel and the phones extras. The paid test also uses it for
     * CaiContentActivity.
     */
    private Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("anchorModel", sample)
                .putStringArrayListExtra("phones", new ArrayList<>(Arrays.asList("13800138000", "13900139000")));
    }

    private PayActivity start() {
        return Robolectric.buildActivity(PayActivity.class, intent(PayActivity.class)).setup().get();
    }

    private static String text(PayActivity pay, int id) {
        return ((TextView) pay.findViewById(id)).getText().toString();
    }

    /**
     * Reads recorded requests in order until the create-order one turns up, dropping any made
     * before it.
     */
    private RecordedRequest pay(PayActivity pay) throws Exception {
        passClock();
        click(pay.findViewById(R.id.pay_button));
        RecordedRequest request = take();
        while (!request.getPath().equals("/CustomBellAliPay/CreateOrder")) {
            request = take();
        }
        return request;
    }

    @Test
    public void payPostsTheOrderAndTheUnpaidAnswerFails() throws Exception {
        answer("/CustomBellAliPay/CreateOrder", "{\"body\":\"out_trade_no=1\"}");
        PayActivity pay = start();
        // The posted body is URL-encoded form data, so putting it after a placeholder URL's "?"
        // lets HttpUrl decode each field.
        HttpUrl form = HttpUrl.get("http://f/?" + pay(pay).getBody().readUtf8());
        assertEquals("13800138000,13900139000", form.queryParameter("UserName"));
        assertEquals("2", form.queryParameter("count"));
        // The price is the unit price 10 times the two numbers, and UserName joins the numbers
        // with commas.
        assertEquals("20.0", form.queryParameter("price"));
        assertEquals("7", form.queryParameter("Dubbing_Id"));
        assertEquals("欢迎致电", form.queryParameter("Contents"));
        assertEquals("1700000000000", form.queryParameter("UserId"));
        assertEquals(Build.BRAND, form.queryParameter("pid"));
        assertEquals("a1b2c3d4", form.queryParameter("client_id"));
        // The order number sent must equal the one shown on screen.
        assertEquals(text(pay, R.id.pay_order), form.queryParameter("order_no"));
        // With no success answer set here, the payment is toasted as failed and the screen stays
        // open.
        await(() -> "支付失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void paidOrderOpensItsDetailsAndClosesTheOrderingScreens() throws Exception {
        answer("/CustomBellAliPay/CreateOrder", "{\"body\":\"out_trade_no=1\"}");
        // The chooser and content screens are built first so the test can check that a paid order
        // finishes them too.
        CaseActivity chooser = Robolectric.buildActivity(CaseActivity.class).setup().get();
        CaiContentActivity content = Robolectric.buildActivity(CaiContentActivity.class, intent(CaiContentActivity.class)).setup().get();
        PayActivity pay = start();
        PayTask.answerForTest("9000");
        pay(pay);
        await(() -> "支付成功！".equals(ShadowToast.getTextOfLatestToast()));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());

        click(notice.findViewById(R.id.notice_button));
        Intent details = shadowOf(pay).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        OrderModel order = (OrderModel) details.getSerializableExtra("orderModel");
        assertEquals("甲", order.getName());
        // Each number in the order's username is followed by a comma, including the last one.
        assertEquals("13800138000,13900139000,", order.getUsername());
        assertEquals("已接单", order.getDubbing_state());
        assertTrue(order.getCredatetime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(pay.isFinishing() && content.isFinishing() && chooser.isFinishing());
    }

    @Test
    public void summaryShowsPriceTimesCountThenTheRefreshedPrice() throws Exception {
        // The price reply is held back one second. So the summary first shows 2 numbers at the
        // stored 10, which is 20.0元, then 24.0元 once the refreshed 12 arrives.
        answer("/api/Anchor/getprice", new MockResponse().setBody("{\"list\":[{\"price\":\"12\"}]}").setHeadersDelay(1, TimeUnit.SECONDS));
        PayActivity pay = start();
        assertEquals("2", text(pay, R.id.pay_count));
        assertEquals("20.0元", text(pay, R.id.pay_amounts));
        assertEquals("彩铃制作单价：优惠期10元/个", text(pay, R.id.pay_text));
        await(() -> "24.0元".equals(text(pay, R.id.pay_amounts)));
        assertEquals("12.0元", text(pay, R.id.pay_amount));

        // The title's right text opens a notice dialog whose button only closes it.
        click(pay.findViewById(R.id.title_right_text));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        click(notice.findViewById(R.id.notice_button));
        assertFalse(notice.isShowing());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void failedRequestsToast() throws Exception {
        answer("/api/Anchor/getprice", new MockResponse().setResponseCode(500));
        answer("/CustomBellAliPay/CreateOrder", new MockResponse().setResponseCode(500));
        PayActivity pay = start();
        await(() -> "服务器错误：500".equals(ShadowToast.getTextOfLatestToast()));
        pay(pay);
        await(() -> "支付请求出错,请重试".equals(ShadowToast.getTextOfLatestToast()));

        // Clearing toasts makes the next wait match only a new toast, not the one already shown.
        ShadowToast.reset();
        // A 200 reply without a "body" field gets the same toast as a failed request.
        answer("/CustomBellAliPay/CreateOrder", "{\"code\":0}");
        pay(pay);
        await(() -> "支付请求出错,请重试".equals(ShadowToast.getTextOfLatestToast()));
    }
}
