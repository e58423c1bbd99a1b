/*
 * Builds a titleless dialog with one number field and one confirm button. Tapping the button calls
 * the positive listener with BUTTON_POSITIVE and leaves dismissing to it. getPhoneNumber returns
 * the field's text trimmed.
 */
package com.velvovan.caicustommade.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.velvovan.caicustommade.R;

/**
 * 手机号码输入框。确定按钮交给setPositiveButton的监听，由它决定是否关闭
 */
public class NumberInputBoxDialog {

    public static class Builder {
        private Context context;
        private EditText numberinputbox_et;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public void setPositiveButton(DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
        }

        /**
         * Valid only after create(), which looks up the field; before that it throws
         * NullPointerException.
         */
        public String getPhoneNumber() {
            return numberinputbox_et.getText().toString().trim();
        }

        public Dialog create() {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_numberinputbox);
            numberinputbox_et = dialog.findViewById(R.id.numberinputbox_et);
            dialog.findViewById(R.id.numberinputbox_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, the tap does nothing and the dialog stays open; the
                    // listener is read at tap time.
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            return dialog;
        }
    }
}
