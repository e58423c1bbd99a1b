/*
 * Shows an array of phone numbers, one TextView per row. The array is kept by reference and its
 * length sets the row count, so it must not be null.
 */
package com.velvovan.caicustommade.fcuntion.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvovan.caicustommade.R;

public class OrderDetailsAdapter extends RecyclerView.Adapter {
    private Context context;
    private String[] user_phones;
    public OrderDetailsAdapter(Context context, String[] user_phones) {
        this.context=context;
        this.user_phones=user_phones;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderDetailsViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_orderdetails,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            OrderDetailsViewHolder orderDetailsViewHolder = (OrderDetailsViewHolder) holder;
            // An exception here, such as one from a holder of another type, is only logged, and
            // the row keeps the text it had before.
            orderDetailsViewHolder.orderdetails_item_phone.setText(user_phones[position]);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return user_phones.length;
    }


    /**
     * Caches the single phone TextView of a recycler_orderdetails row.
     */
    class OrderDetailsViewHolder extends RecyclerView.ViewHolder{
        private TextView orderdetails_item_phone;
        public OrderDetailsViewHolder(View itemView) {
            super(itemView);
            orderdetails_item_phone=itemView.findViewById(R.id.orderdetails_item_phone);
        }
    }

}
