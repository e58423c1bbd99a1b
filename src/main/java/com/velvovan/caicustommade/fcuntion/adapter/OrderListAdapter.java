/*
 * Shows a list of OrderModel orders. Each row has a Glide-loaded image, a name, a date, a status
 * label with a matching icon, and a tap that opens OrderDetailsActivity for that order. The list
 * is held by reference, so changes made by the owner appear only after the owner notifies the
 * adapter. Binding runs inside one try, so a failing field stops the rest of that row from being
 * bound and the error is only logged.
 */
package com.velvovan.caicustommade.fcuntion.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvovan.caicustommade.R;
import com.velvovan.caicustommade.fcuntion.OrderDetailsActivity;
import com.velvovan.caicustommade.model.OrderModel;
import com.velvovan.caicustommade.util.Utils;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<OrderModel> list;

    public OrderListAdapter(Context context, List<OrderModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderListViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_orderlist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        try {
            OrderListViewHolder orderListViewHolder = (OrderListViewHolder) holder;
            // The same icon_order_img is shown while loading and when loading fails, so a missing
            // or bad URL still gives the row an image.
            Glide.with(context).load(list.get(position).getImg_url()).placeholder(R.mipmap.icon_order_img).error(R.mipmap.icon_order_img).into(orderListViewHolder.orderlist_item_img);
            orderListViewHolder.orderlist_item_name.setText(list.get(position).getName());
            // Keeps the first 11 characters of the creation time. A shorter string throws
            // StringIndexOutOfBoundsException, which the catch below logs, and the row's status
            // icon and label are then left unset.
            orderListViewHolder.orderlist_item_date.setText(list.get(position).getCredatetime().substring(0, 11));
            // A state outside these four shows no icon. A null state throws and is caught below.
            switch (list.get(position).getDubbing_state()) {
                case "已接单":
                    orderListViewHolder.orderlist_item_statusimg.setImageResource(R.mipmap.icon_order01);
                    break;
                case "配音中":
                    orderListViewHolder.orderlist_item_statusimg.setImageResource(R.mipmap.icon_order02);
                    break;
                case "上传中":
                    orderListViewHolder.orderlist_item_statusimg.setImageResource(R.mipmap.icon_order03);
                    break;
                case "已完成":
                    orderListViewHolder.orderlist_item_statusimg.setImageResource(R.mipmap.icon_order04);
                    break;
                default:
                    // Clearing the icon here stops a recycled row from keeping the icon of the
                    // order it showed before.
                    orderListViewHolder.orderlist_item_statusimg.setImageDrawable(null);
                    break;
            }
            orderListViewHolder.orderlist_item_status.setText(list.get(position).getDubbing_state());
            // The listener is replaced on every bind, so the captured position matches the row's
            // current binding.
            orderListViewHolder.orderlist_item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When Utils.backDouble(1000L) returns true, the tap is ignored.
                    if (Utils.backDouble(1000L)) { return; }
                    // The extra needs OrderModel to be Serializable. This runs at click time,
                    // outside the try in onBindViewHolder.
                    context.startActivity(new Intent(context, OrderDetailsActivity.class).putExtra("orderModel", list.get(position)));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Caches the six views of a recycler_orderlist row, so binding does no view lookups.
     */
    class OrderListViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout orderlist_item_layout;
        private TextView orderlist_item_status;
        private ImageView orderlist_item_statusimg;
        private ImageView orderlist_item_img;
        private TextView orderlist_item_name;
        private TextView orderlist_item_date;

        public OrderListViewHolder(View itemView) {
            super(itemView);
            orderlist_item_layout = itemView.findViewById(R.id.orderlist_item_layout);
            orderlist_item_status = itemView.findViewById(R.id.orderlist_item_status);
            orderlist_item_statusimg = itemView.findViewById(R.id.orderlist_item_statusimg);
            orderlist_item_img = itemView.findViewById(R.id.orderlist_item_img);
            orderlist_item_name = itemView.findViewById(R.id.orderlist_item_name);
            orderlist_item_date = itemView.findViewById(R.id.orderlist_item_date);
        }
    }

}
