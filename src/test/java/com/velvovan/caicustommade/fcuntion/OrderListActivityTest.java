/*
 * Robolectric tests for the order list and order details screens. Before each test a user id and a
 * unit price of 10 are stored. The list request must carry that user id. The details price is that
 * unit price times the count of comma-separated phone numbers in the order. Orders are written as
 * JSON by order, then either answered to the list screen or parsed by Gson and passed straight to
 * the details screen. The tests check rows, the empty image, the toast for a malformed reply, and
 * how the details screen lights its steps for a given state.
 */
package com.velvovan.caicustommade.fcuntion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velvovan.caicustommade.AppTest;
import com.velvovan.caicustommade.R;
import com.velvovan.caicustommade.model.OrderModel;
import com.velvovan.caicustommade.util.ConfigurationVariable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest extends AppTest {

    @Before
    public void storeUserAndPrice() {
        ConfigurationVariable.setUserId("1700000000000");
        ConfigurationVariable.setPrice("10");
    }

    /**
     * numbers is a comma-separated phone list that the details screen splits into rows. state is
     * the dubbing state text that decides the icons and lit steps.
     */
    private static String order(String numbers, String state) {
        return "{\"name\":\"甲\",\"img_url\":\"http://127.0.0.1:1/p.png\",\"username\":\"" + numbers
                + "\",\"credatetime\":\"2026-12-17 10:00:00\",\"dubbing_state\":\"" + state + "\"}";
    }

    private OrderListActivity list(String answer) throws Exception {
        answer("/api/Anchor/GetAllDubbing", answer);
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        assertEquals("1700000000000", take().getRequestUrl().queryParameter("user_Id"));
        // Waits for either an adapter or any toast, so the same helper serves a good list reply
        // and a malformed one.
        await(() -> ((RecyclerView) activity.findViewById(R.id.orderlist_rv)).getAdapter() != null || ShadowToast.shownToastCount() > 0);
        return activity;
    }

    private static OrderDetailsActivity details(Intent intent) {
        return Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int icon(View view, int id) {
        return resource(((ImageView) view.findViewById(id)).getDrawable());
    }

    @Test
    public void ordersAreListedAndARowOpensItsDetails() throws Exception {
        OrderListActivity activity = list("{\"list\":[" + order("13800138000,13900139000", "已接单") + "]}");
        assertEquals(View.GONE, activity.findViewById(R.id.orderlist_iv).getVisibility());
        RecyclerView rows = layout(activity.findViewById(R.id.orderlist_rv));
        assertEquals(View.VISIBLE, rows.getVisibility());
        View row = rows.getChildAt(0);
        assertEquals("甲", text(row, R.id.orderlist_item_name));
        // The row shows the creation time cut down to its date and the following space, dropping
        // the clock time.
        assertEquals("2026-12-17 ", text(row, R.id.orderlist_item_date));
        assertEquals("已接单", text(row, R.id.orderlist_item_status));
        assertEquals(R.mipmap.icon_order01, icon(row, R.id.orderlist_item_statusimg));

        passClock();
        click(row);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        OrderDetailsActivity details = details(intent);
        View screen = details.getWindow().getDecorView();
        RecyclerView numbers = layout(details.findViewById(R.id.orderdetails_rv));
        // One row per comma-separated number, so the second row holds the second number.
        assertEquals("13900139000", text(numbers.getChildAt(1), R.id.orderdetails_item_phone));
        assertEquals("甲", text(screen, R.id.orderdetails_name));
        assertEquals("2026-12-17 ", text(screen, R.id.orderdetails_date));
        // ¥20.0 is the stored price 10 times the two numbers.
        assertEquals("¥20.0", text(screen, R.id.orderdetails_price));
        // For this state the second step dot is not lit.
        assertNotEquals(R.mipmap.icon_order_shi, icon(screen, R.id.orderdetails_dian02));

        // The title's return button finishes the details screen.
        click(details.findViewById(R.id.title_return));
        assertEquals(true, details.isFinishing());
    }

    @Test
    public void emptyListKeepsTheEmptyImageAndMalformedAnswerToasts() throws Exception {
        // An empty list keeps the empty image showing and hides the rows.
        OrderListActivity empty = list("{\"list\":[]}");
        assertEquals(View.VISIBLE, empty.findViewById(R.id.orderlist_iv).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.orderlist_rv).getVisibility());

        // A reply keyed "orders" instead of "list" is toasted.
        list("{\"orders\":[]}");
        assertEquals("数据异常！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailsLightTheStepsUpToTheStateAndCountASingleNumber() {
        // Built by Gson and passed in the intent, so no list request is needed. One number gives
        // one row and a price of 10 times 1, shown as ¥10.0.
        OrderModel order = new Gson().fromJson(order("13800138000", "上传中"), OrderModel.class);
        Activity details = details(new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("orderModel", order));
        View screen = details.getWindow().getDecorView();
        assertEquals(1, layout((RecyclerView) details.findViewById(R.id.orderdetails_rv)).getChildCount());
        assertEquals("¥10.0", text(screen, R.id.orderdetails_price));
        // This state sets the third status icon and lights step dots two and three but not four.
        // It also colours the third step label purple.
        assertEquals(R.mipmap.icon_order03, icon(screen, R.id.orderdetails_statusimg));
        assertEquals(R.mipmap.icon_order_shi, icon(screen, R.id.orderdetails_dian02));
        assertEquals(R.mipmap.icon_order_shi, icon(screen, R.id.orderdetails_dian03));
        assertNotEquals(R.mipmap.icon_order_shi, icon(screen, R.id.orderdetails_dian04));
        assertEquals(details.getResources().getColor(R.color.colorpurple), ((TextView) details.findViewById(R.id.orderdetails_text03)).getCurrentTextColor());
    }
}
