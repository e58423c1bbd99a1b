/*
 * Builds a titleless notice dialog whose single button dismisses it. When finish is set, the same
 * tap opens OrderDetailsActivity with the stored order. It then finishes the ordering screens held
 * in the static instance fields of PayActivity, CaiContentActivity and CaseActivity.
 */
package com.velvovan.caicustommade.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import com.velvovan.caicustommade.R;
import com.velvovan.caicustommade.fcuntion.CaiContentActivity;
import com.velvovan.caicustommade.fcuntion.CaseActivity;
import com.velvovan.caicustommade.fcuntion.OrderDetailsActivity;
import com.velvovan.caicustommade.fcuntion.PayActivity;
import com.velvovan.caicustommade.model.OrderModel;

/**
 * 须知对话框。支付成功后（setFinish(true)）按钮打开新订单的详情，并关闭下单的各个页面
 */
public class NoticeDialog {

    public static class Builder {
        private Context context;
        private boolean finish;
        private OrderModel orderModel;

        public Builder(Context context) {
            this.context = context;
        }

        public void setFinish(boolean finish) {
            this.finish = finish;
        }

        public void setOrderModel(OrderModel orderModel) {
            this.orderModel = orderModel;
        }

        public Dialog create() {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_notice);
            // The listener reads finish and orderModel at tap time, so setters called after create
            // still take effect.
            dialog.findViewById(R.id.notice_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (finish) {
                        // Started before the ordering screens finish; a null orderModel is passed
                        // as a null extra.
                        context.startActivity(new Intent(context, OrderDetailsActivity.class).putExtra("orderModel", orderModel));
                        Activity[] ordering = {PayActivity.instance, CaiContentActivity.instance, CaseActivity.instance};
                        for (Activity activity : ordering) {
                            // Null entries are skipped, so any subset of these screens can be
                            // finished.
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                    }
                }
            });
            return dialog;
        }
    }
}
