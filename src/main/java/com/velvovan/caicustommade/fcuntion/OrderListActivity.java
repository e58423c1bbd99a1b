/*
 * Lists the current user's orders. initView pads the layout around the status and navigation bars
 * and gives the RecyclerView a vertical list manager. initData wires the back button and calls
 * getAlldubbing. That method fetches the orders over HTTP, parses the "list" array into OrderModel
 * objects and hands them to OrderListAdapter. Parsing errors and request failures are both
 * reported with a toast.
 */
package com.velvovan.caicustommade.fcuntion;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velvovan.caicustommade.R;
import com.velvovan.caicustommade.base.BaseActivity;
import com.velvovan.caicustommade.fcuntion.adapter.OrderListAdapter;
import com.velvovan.caicustommade.model.OrderModel;
import com.velvovan.caicustommade.network.OkhttpManager;
import com.velvovan.caicustommade.network.ReqCallBack;
import com.velvovan.caicustommade.util.ConfigurationVariable;
import com.velvovan.caicustommade.util.JsonUtil;
import com.velvovan.caicustommade.util.Utils;
import com.velvovan.caicustommade.widget.MyToast;

import java.util.List;

import org.json.JSONObject;

public class OrderListActivity extends BaseActivity {

    @BindView(R.id.orderlist_ll)
    LinearLayout orderlist_ll;
    @BindView(R.id.orderlist_title_layout)
    RelativeLayout orderlist_title_layout;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.title_return)
    ImageView title_return;

    /**
     * orderlist_iv is the alternative to the list; getAlldubbing hides it only once a non-empty
     * list arrives.
     */
    @BindView(R.id.orderlist_iv)
    ImageView orderlist_iv;
    @BindView(R.id.orderlist_rv)
    RecyclerView orderlist_rv;

    private OrderListAdapter adapter;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_orderlist);
    }

    @Override
    protected void initView() {
        try {
            int statusheight = Utils.getStatusBarHeight(this);
            int navigheight = Utils.getNavigationBarHeight(this);
            // The bottom margin comes from the navigation bar height and the title's top padding
            // from the status bar height, which keeps the content clear of both bars. The cast
            // needs RelativeLayout params on orderlist_ll.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)orderlist_ll.getLayoutParams();
            layoutParams.setMargins(0,0,0,navigheight);
            orderlist_ll.setLayoutParams(layoutParams);
            orderlist_title_layout.setPadding(0,statusheight,0,0);
            title_text.setText("订单");

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(OrderListActivity.this);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            orderlist_rv.setLayoutManager(linearLayoutManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        try {
            title_return.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            // Runs after the back listener is attached, so the user can still leave while the
            // request is pending or after it fails.
            getAlldubbing();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getAlldubbing() {
        // The user id from ConfigurationVariable is appended unencoded as the user_Id query
        // parameter.
        OkhttpManager.getInstance(this).getHttp("http://203.0.113.10:8055/api/Anchor/GetAllDubbing?user_Id=" +
                ConfigurationVariable.getUserId(), new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The response must be a JSON object with a "list" array. Anything else throws
                    // and falls through to the toast below.
                    List<OrderModel> listOrder = JsonUtil.jsonArrayStringToList(jsonObject.getJSONArray("list").toString(), OrderModel.class);
                    // An empty list leaves the visibility unchanged, but an adapter is still set
                    // below, so the list just shows nothing.
                    if (listOrder.size() > 0){
                        orderlist_rv.setVisibility(View.VISIBLE);
                        orderlist_iv.setVisibility(View.GONE);
                    }
                    // A new adapter is built for every response instead of updating an existing
                    // one.
                    adapter = new OrderListAdapter(OrderListActivity.this, listOrder);
                    orderlist_rv.setAdapter(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                    MyToast.makeText("数据异常！");
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // The error message from the network layer is shown as it is.
                MyToast.makeText(errorMsg);
            }
        });
    }

    @Override
    public void releaseMemory() {

    }
}
