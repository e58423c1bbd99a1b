/*
 * Shows an order summary for a list of phone numbers and a chosen anchor, takes payment through
 * the Alipay PayTask, and on success shows a notice dialog carrying a new order record. initView
 * reads the anchor and the phone list from the Intent and makes an order number from the clock. It
 * shows the cached price first, then getPrice replaces it with the server's value. A pay press
 * calls requestData, which posts the order form, runs payV2 on a new thread and passes its result
 * map to mHandler on the main thread. The static instance points at the live activity until
 * releaseMemory clears it.
 */
package com.velvovan.caicustommade.fcuntion;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.velvovan.caicustommade.R;
import com.velvovan.caicustommade.base.BaseActivity;
import com.velvovan.caicustommade.model.AnchorModel;
import com.velvovan.caicustommade.model.OrderModel;
import com.velvovan.caicustommade.model.PayResult;
import com.velvovan.caicustommade.network.OkhttpManager;
import com.velvovan.caicustommade.network.ReqCallBack;
import com.velvovan.caicustommade.util.ConfigurationVariable;
import com.velvovan.caicustommade.util.Utils;
import com.velvovan.caicustommade.widget.MyToast;
import com.velvovan.caicustommade.widget.dialog.NoticeDialog;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayActivity extends BaseActivity {
    @BindView(R.id.pay_ll)
    LinearLayout pay_ll;
    @BindView(R.id.pay_title_layout)
    RelativeLayout pay_title_layout;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.title_right_text)
    TextView title_right_text;
    @BindView(R.id.title_return)
    ImageView title_return;
    @BindView(R.id.pay_order)
    TextView pay_order;
    @BindView(R.id.pay_count)
    TextView pay_count;
    @BindView(R.id.pay_amount)
    TextView pay_amount;
    @BindView(R.id.pay_amounts)
    TextView pay_amounts;
    @BindView(R.id.pay_button)
    TextView pay_button;
    @BindView(R.id.pay_text)
    TextView pay_text;
    /**
     * Unit price per ringtone, starting at 0. It is set from ConfigurationVariable in initView and
     * again when getPrice's reply arrives. Every total is this value times phones.size().
     */
    private double price = 0;
    /**
     * Epoch milliseconds as text, set once in initView, so every pay press on this screen sends
     * the same order_no.
     */
    private String order;
    private AnchorModel anchorModel;
    /**
     * Set in initContentView and cleared by releaseMemory only while it still refers to this
     * object, so an older instance being released cannot wipe a newer one's reference.
     */
    public static PayActivity instance;
    /**
     * Numbers from the "phones" extra. Its size is both the count shown and the multiplier for the
     * total.
     */
    private List<String> phones;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay);
        instance = this;
    }

    @Override
    protected void initView() {
        try {
            //控制状态栏、虚拟按键
            int statusHeight = Utils.getStatusBarHeight(this);//获取状态栏高度
            int bottomHeight = Utils.getNavigationBarHeight(this);//底部虚拟按键
            //设置布局网上偏移虚拟按键高度（底部虚拟按键是单独层，会挡住内容，所以要加底部边距）
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pay_ll.getLayoutParams();
            params.setMargins(0, 0, 0, bottomHeight);
            pay_ll.setLayoutParams(params);
            pay_title_layout.setPadding(0, statusHeight, 0, 0);//设置Padding，显示自定义标题栏背景颜色
            title_text.setText("支付");
            title_right_text.setText("须知");
            title_right_text.setVisibility(View.VISIBLE);
            anchorModel = (AnchorModel) getIntent().getSerializableExtra("anchorModel");
            order = System.currentTimeMillis() + "";
            phones = getIntent().getStringArrayListExtra("phones");
            // The cached price fills the screen before the network reply. If that string is not a
            // number, parseDouble throws, and the catch skips the remaining setup, including
            // getPrice.
            price = Double.parseDouble(ConfigurationVariable.getPrice());
            pay_order.setText(order);
            pay_count.setText(phones.size() + "");
            pay_amount.setText(price + "元");
            // Worked example: price 2.0 with 3 phones displays "6.0元", because double-to-string
            // keeps the trailing ".0".
            pay_amounts.setText(price*phones.size() + "元");
            pay_text.setText("彩铃制作单价：优惠期" + ConfigurationVariable.getPrice() + "元/个");
            // Called last, so the cached amounts stay visible until the reply overwrites them.
            getPrice();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        try {
            title_return.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            pay_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When Utils.backDouble(1000) is true the press returns without sending
                    // anything.
                    if (Utils.backDouble(1000)) {
                        return;
                    }
                    // Sends the order number made in initView, not a fresh one.
                    requestData(order);
                }
            });
            title_right_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same dialog as after a successful payment, but with no order model set
                    // on the builder.
                    NoticeDialog.Builder builder = new NoticeDialog.Builder(PayActivity.this);
                    builder.create().show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the price list and takes "price" from the first element of "list". It stores that
     * string in ConfigurationVariable and recomputes both amounts. A reply without that shape, or
     * an empty list, throws into the catch, shows a toast and keeps the earlier price.
     */
    private void getPrice() {
        OkhttpManager okhttpManager = OkhttpManager.getInstance(this);
        okhttpManager.getHttp("http://203.0.113.10:8055/api/Anchor/getprice?appname=彩铃定制", new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    ConfigurationVariable.setPrice(jsonArray.getJSONObject(0).getString("price"));
                    price = Double.parseDouble(ConfigurationVariable.getPrice());
                    pay_amount.setText(price + "元");
                    pay_amounts.setText(price*phones.size() + "元");
                } catch (Exception e) {
                    e.printStackTrace();
                    MyToast.makeText("数据异常！");
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                MyToast.makeText(errorMsg);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            /**
             对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                MyToast.makeText("支付成功！");
                // The record is filled from the anchor plus the current time, with a fixed state
                // string.
                OrderModel orderModel = new OrderModel();
                orderModel.setDubbing_state("已接单");
                orderModel.setName(anchorModel.getName());
                orderModel.setImg_url(anchorModel.getImg_url());
                String phone = "";
                // Joins the numbers with a trailing comma that is kept, e.g. ["a","b"] gives
                // "a,b,". requestData strips that comma, but this loop does not.
                for (int i = 0; i < phones.size(); i++) {
                    phone += phones.get(i)+",";
                }
                orderModel.setUsername(phone);
                orderModel.setCredatetime(Utils.getDateToString(System.currentTimeMillis()));
                NoticeDialog.Builder builder = new NoticeDialog.Builder(PayActivity.this);
                builder.create().show();
                builder.setFinish(true);
                builder.setOrderModel(orderModel);
            } else {
                // 判断resultStatus 为非9000则代表可能支付失败
                MyToast.makeText("支付失败！");
            }
        }
    };

    /**
     * Posts the order form and passes the reply's "body" string unchanged to PayTask.payV2. Both a
     * failed request and a reply without "body" end in the same retry toast.
     */
    public void requestData(final String order) {
        String UserId = ConfigurationVariable.getUserId();
        // pid carries the device brand and client_id the ANDROID_ID.
        String Pid = Build.BRAND;
        String ID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String UserName = "";
        for (int i = 0; i < phones.size(); i++) {
            UserName += phones.get(i)+",";
        }
        // Drops the last comma: ["a","b"] gives "a,b," and then "a,b". This needs at least one
        // phone; with an empty list the call is substring(0, -1), which throws.
        UserName = UserName.substring(0,UserName.length() - 1);
        FormBody requestBody = new FormBody.Builder()
                .add("APPName", "彩铃定制")
                .add("Contents", anchorModel.getMessage())
                .add("count", phones.size() + "")
                .add("UserName", UserName)
                .add("price", (price * phones.size()) + "")
                .add("Dubbing_Id", anchorModel.getId() + "")
                .add("pid", Pid)
                .add("client_id", ID)
                .add("UserId", UserId)
                .add("TaskName", "彩铃定制")
                .add("type", "上传彩铃")
                .add("order_no", order)//订单号
                .build();
        OkhttpManager okhttpManager = OkhttpManager.getInstance(this);
        okhttpManager.postHttp("http://203.0.113.10:8045/CustomBellAliPay/CreateOrder", requestBody, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    final String orderInfo = jsonObject.getString("body");
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(PayActivity.this);
                            // payV2 blocks until the payment flow returns, which is why it runs on
                            // payThread.
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = result;
                            // msg.what is set to 1, but handleMessage does not read it; any
                            // message sent to mHandler is treated as a pay result.
                            mHandler.sendMessage(msg);
                        }
                    };
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } catch (Exception e) {
                    MyToast.makeText("支付请求出错,请重试");
                    e.printStackTrace();
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                MyToast.makeText("支付请求出错,请重试");
            }
        });
    }

    @Override
    public void releaseMemory() {
        if (instance == this) {
            instance = null;
        }
    }
}
