/*
 * Shows one order passed in through the Intent extra "orderModel": its image, name, creation time,
 * dubbing state, a price, a two-column grid of the names in the username field, and a three-step
 * progress track. initView sizes the layout around the status and navigation bars and sets up the
 * grid manager. initData then reads the order and fills every view. Both methods catch any
 * exception and only print it. A missing field or bad value therefore leaves the screen partly
 * filled instead of closing it.
 */
package com.velvovan.caicustommade.fcuntion;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.bumptech.glide.Glide;
import com.velvovan.caicustommade.R;
import com.velvovan.caicustommade.base.BaseActivity;
import com.velvovan.caicustommade.fcuntion.adapter.OrderDetailsAdapter;
import com.velvovan.caicustommade.model.OrderModel;
import com.velvovan.caicustommade.util.ConfigurationVariable;
import com.velvovan.caicustommade.util.Utils;

/**
 * The annotated view fields are assigned by OrderDetailsActivity_ViewBinding, which looks up each
 * id in the activity window's view tree.
 */
public class OrderDetailsActivity extends BaseActivity {

    @BindView(R.id.orderdetails_ll)
    LinearLayout orderdetails_ll;
    @BindView(R.id.orderdetails_title_layout)
    RelativeLayout orderdetails_title_layout;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.title_return)
    ImageView title_return;

    @BindView(R.id.orderdetails_rv)
    RecyclerView orderdetails_rv;
    /**
     * The three arrays are parallel and in step order: index 0 holds view01, dian02 and text02, so
     * index i is one segment of the progress track.
     */
    @BindViews({R.id.orderdetails_view01, R.id.orderdetails_view02, R.id.orderdetails_view03})
    View[] views;
    @BindViews({R.id.orderdetails_dian02, R.id.orderdetails_dian03, R.id.orderdetails_dian04})
    ImageView[] dians;
    @BindViews({R.id.orderdetails_text02, R.id.orderdetails_text03, R.id.orderdetails_text04})
    TextView[] texts;
    @BindView(R.id.orderdetails_img)
    ImageView orderdetails_img;
    @BindView(R.id.orderdetails_name)
    TextView orderdetails_name;
    @BindView(R.id.orderdetails_date)
    TextView orderdetails_date;
    @BindView(R.id.orderdetails_statusimg)
    ImageView orderdetails_statusimg;
    @BindView(R.id.orderdetails_status)
    TextView orderdetails_status;
    @BindView(R.id.orderdetails_price)
    TextView orderdetails_price;

    private OrderModel orderModel;
    private OrderDetailsAdapter adapter;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_orderdetails);
    }

    @Override
    protected void initView() {
        try {
            // The bottom margin equals the navigation bar height and the title gets top padding
            // equal to the status bar height, which keeps the content clear of both bars. The cast
            // needs RelativeLayout params on orderdetails_ll; otherwise the exception skips the
            // rest of this setup.
            int statusheight = Utils.getStatusBarHeight(this);
            int navigheight = Utils.getNavigationBarHeight(this);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)orderdetails_ll.getLayoutParams();
            layoutParams.setMargins(0,0,0,navigheight);
            orderdetails_ll.setLayoutParams(layoutParams);
            orderdetails_title_layout.setPadding(0,statusheight,0,0);
            title_text.setText("订单详情");
            // Two columns scrolling vertically, with one cell for each name taken from the
            // username field.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(OrderDetailsActivity.this,2);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            orderdetails_rv.setLayoutManager(gridLayoutManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        try {
            // Attached first, so an order that fails to show below still lets the user go back.
            title_return.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // A missing extra gives null here, and the next call then throws; the catch below only
            // prints it.
            orderModel = (OrderModel)getIntent().getSerializableExtra("orderModel");
            String[] strings;
            int shi = 0;
            // Names are comma separated and split drops trailing empty pieces, so "a,b," gives two
            // entries. A value without commas becomes a one-element array.
            if (orderModel.getUsername().contains(","))
                strings = orderModel.getUsername().split(",");
            else
                strings = new String[]{orderModel.getUsername()};
            adapter = new OrderDetailsAdapter(this, strings);
            orderdetails_rv.setAdapter(adapter);

            Glide.with(this).load(orderModel.getImg_url())
                    .placeholder(R.mipmap.icon_order_img)
                    .error(R.mipmap.icon_order_img)
                    .into(orderdetails_img);
            orderdetails_name.setText(orderModel.getName());
            // Longer timestamps keep only their first 11 characters; values of 11 characters or
            // fewer are shown whole.
            if (orderModel.getCredatetime().length()>11){
                orderdetails_date.setText(orderModel.getCredatetime().substring(0,11));
            } else {
                orderdetails_date.setText(orderModel.getCredatetime());
            }

            orderdetails_status.setText(orderModel.getDubbing_state());
            // Each of the four known states sets both the icon and shi, the number of completed
            // track segments (0 to 3). Any other state leaves the icon unchanged and shi at 0.
            switch (orderModel.getDubbing_state()) {
                case "已接单":
                    shi = 0;
                    orderdetails_statusimg.setImageResource(R.mipmap.icon_order01);
                    break;
                case "配音中":
                    shi = 1;
                    orderdetails_statusimg.setImageResource(R.mipmap.icon_order02);
                    break;
                case "上传中":
                    shi = 2;
                    orderdetails_statusimg.setImageResource(R.mipmap.icon_order03);
                    break;
                case "已完成":
                    shi = 3;
                    orderdetails_statusimg.setImageResource(R.mipmap.icon_order04);
                    break;
            }
            // The unit price from ConfigurationVariable is multiplied by the number of names. A
            // price of "10" with names "a,b,c" shows "¥30.0", because a double is concatenated
            // with its decimal part. A non-numeric price throws, which leaves the price and track
            // unset.
            orderdetails_price.setText("¥"+ Double.parseDouble(ConfigurationVariable.getPrice())*strings.length);

            // Colours the first shi segments. shi is at most 3, the length of each array, so the
            // completed state colours all three.
            for (int i=0; i<shi; i++){
                dians[i].setImageResource(R.mipmap.icon_order_shi);
                views[i].setBackgroundResource(R.color.colorpurple);
                texts[i].setTextColor(getResources().getColor(R.color.colorpurple));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void releaseMemory() {

    }
}
