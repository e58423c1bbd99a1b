/*
 * Shows a vertical list of text templates loaded from the server. initView fits the layout between
 * the status bar and the navigation keys and gives the RecyclerView a vertical
 * LinearLayoutManager. initData shows a progress dialog, requests the template list and, on
 * success, hands the reply's "content" JSON array to TextTemplateAdapter. The return icon finishes
 * the activity.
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
import com.velvovan.caicustommade.fcuntion.adapter.TextTemplateAdapter;
import com.velvovan.caicustommade.network.OkhttpManager;
import com.velvovan.caicustommade.network.ReqCallBack;
import com.velvovan.caicustommade.util.Utils;
import com.velvovan.caicustommade.widget.MyToast;
import com.velvovan.caicustommade.widget.dialog.CustomProgressDialog;

import org.json.JSONArray;
import org.json.JSONObject;

public class TextTemplateActivity extends BaseActivity {
    @BindView(R.id.texttemplate_ll)
    LinearLayout texttemplate_ll;
    @BindView(R.id.texttemplate_title_layout)
    RelativeLayout texttemplate_title_layout;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.title_return)
    ImageView title_return;
    @BindView(R.id.texttemplate_rv)
    RecyclerView texttemplate_rv;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_texttemplate);
    }

    @Override
    protected void initView() {
        try {
            //控制状态栏、虚拟按键
            int statusHeight = Utils.getStatusBarHeight(this);//获取状态栏高度
            int bottomHeight = Utils.getNavigationBarHeight(this);//底部虚拟按键
            //设置布局网上偏移虚拟按键高度（底部虚拟按键是单独层，会挡住内容，所以要加底部边距）
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) texttemplate_ll.getLayoutParams();
            params.setMargins(0, 0, 0, bottomHeight);
            texttemplate_ll.setLayoutParams(params);
            texttemplate_title_layout.setPadding(0, statusHeight, 0, 0);//设置Padding，显示自定义标题栏背景颜色
            title_text.setText("文字模板");
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // The layout manager is attached before the adapter arrives; RecyclerView lays out
            // nothing without one.
            texttemplate_rv.setLayoutManager(linearLayoutManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        try {
            // Created with an empty message and dismissed in both the success and the failure
            // callback.
            final CustomProgressDialog cpDialog = new CustomProgressDialog(this, "");
            cpDialog.show();

            OkhttpManager okhttpManager = OkhttpManager.getInstance(this);
            // The request is asynchronous, so the return listener below is registered while the
            // list is still loading.
            okhttpManager.getHttp("http://203.0.113.10:8055/api/MusicWordsModel/MessageList", new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    try {
                        // Dismissed before parsing, so the dialog closes even when the reply
                        // cannot be read.
                        cpDialog.dismiss();
                        JSONObject jsonObject = new JSONObject(result);
                        // A reply that is not JSON, or that lacks "content", throws into the
                        // catch; the toast appears and the list stays empty.
                        JSONArray jsonArray = jsonObject.getJSONArray("content");
                        // The adapter gets the raw JSONArray and the activity as its context, so
                        // no model conversion happens here.
                        TextTemplateAdapter adapter = new TextTemplateAdapter(TextTemplateActivity.this, jsonArray);
                        texttemplate_rv.setAdapter(adapter);
                    } catch (Exception e) {
                        MyToast.makeText("数据异常！");
                    }
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    // Shows the error text passed by OkhttpManager as it is.
                    MyToast.makeText(errorMsg);
                    cpDialog.dismiss();
                }
            });

            title_return.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing to release: this activity keeps no static reference to itself.
     */
    @Override
    public void releaseMemory() {

    }
}
