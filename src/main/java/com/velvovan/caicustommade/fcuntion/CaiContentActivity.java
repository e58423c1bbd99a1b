/*
 * Screen where the user edits ringback-tone text and picks phone numbers from contacts before
 * going on to PayActivity. An AnchorModel arrives as a serializable extra and pre-fills the text
 * box. On submit, the model takes the edited text back and is sent on together with the chosen
 * numbers. The numbers live in CaiContentAdapter's list next to a "添加" entry, and only while that
 * entry is present is another pick allowed. Contact picks are matched in onActivityResult by
 * request code, and text templates by result code 101.
 */
package com.velvovan.caicustommade.fcuntion;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvovan.caicustommade.R;
import com.velvovan.caicustommade.base.BaseActivity;
import com.velvovan.caicustommade.fcuntion.adapter.CaiContentAdapter;
import com.velvovan.caicustommade.model.AnchorModel;
import com.velvovan.caicustommade.util.Utils;
import com.velvovan.caicustommade.widget.MyToast;

import java.util.ArrayList;
import java.util.List;

public class CaiContentActivity extends BaseActivity {
    @BindView(R.id.caicontent_ll)
    LinearLayout caicontent_ll;
    @BindView(R.id.caicontent_title_layout)
    RelativeLayout caicontent_title_layout;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.caicontent_communication)
    TextView caicontent_communication;
    @BindView(R.id.caicontent_rv)
    RecyclerView caicontent_rv;
    @BindView(R.id.caicontent_et)
    EditText caicontent_et;
    @BindView(R.id.caicontent_etleng)
    TextView caicontent_etleng;
    /**
     * onActivityResult matches on this code, while the template launch uses code 0 and is
     * recognised by its result code instead.
     */
    private static final int PICK_CONTACT_REQUEST = 100;
    /**
     * Holds the most recently created instance. It is set in initContentView and cleared when that
     * instance is destroyed.
     */
    public static CaiContentActivity instance;

    private CaiContentAdapter contentAdapter;

    private AnchorModel anchorModel;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_caicontent);
        instance = this;
    }


    @Override
    protected void initView() {
        try {
            int top = Utils.getStatusBarHeight(this);
            int bottom = Utils.getNavigationBarHeight(this);
            // The margin and padding keep content clear of the navigation and status bars. The
            // cast assumes caicontent_ll sits in a RelativeLayout; otherwise a ClassCastException
            // is caught below and the rest of initView, including adapter setup, is skipped.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) caicontent_ll.getLayoutParams();
            params.setMargins(0, 0, 0, bottom);
            caicontent_ll.setLayoutParams(params);
            caicontent_title_layout.setPadding(0, top, 0, 0);
            title_text.setText("上传彩铃内容");

            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
            caicontent_rv.setLayoutManager(gridLayoutManager);
            contentAdapter = new CaiContentAdapter(this);
            caicontent_rv.setAdapter(contentAdapter);

            // If the extra is missing, anchorModel stays null. Then the setText call in initData
            // throws inside its try, which leaves the text box empty but the counter listener
            // already attached.
            anchorModel = (AnchorModel) getIntent().getSerializableExtra("anchorModel");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        try {
            caicontent_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The counter shows the full current length in UTF-16 units, padded with
                    // spaces; for example, the text "abc" shows as "   3字   ".
                    caicontent_etleng.setText("   " + caicontent_et.getText().length() + "字   ");
                }
            });
            //设置彩铃内容
            caicontent_et.setText(anchorModel.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void releaseMemory() {
        // The static reference is cleared only while it still points here, so a newer instance
        // made before this one is destroyed keeps its reference.
        if (instance == this) {
            instance = null;
        }
    }


    @OnClick({R.id.title_return, R.id.caicontent_text, R.id.caicontent_communication, R.id.caicontent_button})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.title_return:
                    finish();
                    break;
                case R.id.caicontent_text:
                    openActivityResult(TextTemplateActivity.class);
                    break;
                case R.id.caicontent_communication:
                    // The presence of the "添加" placeholder in the adapter list is the only test
                    // for whether more numbers may be added; once it is absent, the toast is shown
                    // instead of the picker.
                    if (contentAdapter.getList().contains("添加")) {
                        //判断是否有通讯录权限
                        int hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
                        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                            // Request code 1 is not checked in onRequestPermissionsResult, which
                            // treats any result as this contacts request.
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
                            return;
                        }
                        //获取用户权限成功，直接读取
                        pickContact();
                    } else {
                        MyToast.makeText("最多只可添加5个！");
                        return;
                    }
                    break;
                case R.id.caicontent_button:
                    String name = caicontent_et.getText().toString().trim();
                    // Copying the list means removing the placeholder leaves the adapter's data
                    // unchanged, and remove(Object) drops only the first "添加".
                    List<String> phones = new ArrayList<>();
                    phones.addAll(contentAdapter.getList());
                    phones.remove("添加");
                    if (phones.size() < 1) {
                        MyToast.makeText("请添加至少一个手机号码！");
                        return;
                    }
                    if (TextUtils.isEmpty(name)) {
                        MyToast.makeText("请填写彩铃内容！");
                        return;
                    }
                    // The model is changed in place and then put into the bundle, so PayActivity
                    // receives the trimmed text.
                    anchorModel.setMessage(name);
                    Bundle bundle = new Bundle();
                    // The cast holds because phones was created as an ArrayList above.
                    bundle.putStringArrayList("phones", (ArrayList<String>) phones);
                    bundle.putSerializable("anchorModel", anchorModel);
                    openActivity(PayActivity.class, bundle);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pickContact() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, PICK_CONTACT_REQUEST);
    }

    /**
     * [获取通讯录或文本模板返回的数据]
     */
    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        try {
            if (resultCode == Activity.RESULT_OK && reqCode == PICK_CONTACT_REQUEST) {
                String phoneNO = "";
                ContentResolver contentResolver = getContentResolver();
                Uri contactData = data.getData();
                // managedQuery ties this cursor to the activity's lifecycle, so it is not closed
                // here, unlike the phone cursor below.
                Cursor cursor = this.managedQuery(contactData, null,
                        null, null, null);
                if (cursor.moveToFirst()) {
                    String contactId = cursor.getString(cursor
                            .getColumnIndex(ContactsContract.Contacts._ID));
                    //获取联系电话
                    Cursor phone = contentResolver
                            .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                            + " = " + contactId, null, null);

                    // Only the contact's last number is kept, with spaces removed, e.g. "138 1234
                    // 5678" becomes "13812345678". A contact with no number leaves phoneNO empty,
                    // and nothing is added.
                    while (phone.moveToNext()) {
                        phoneNO = phone
                                .getString(phone
                                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        phoneNO = phoneNO.replaceAll(" ", "");
                    }
                    phone.close();
                    if (phoneNO.isEmpty()) {
                        MyToast.makeText("请输入正确的手机号码！");
                    } else if (contentAdapter.getList().contains(phoneNO)) {
                        MyToast.makeText("该手机号已添加！");
                    } else {
                        List<String> list = contentAdapter.getList();
                        list.add(phoneNO);
                        contentAdapter.setList(list);
                    }
                } else
                    MyToast.makeText("请设置-应用权限开启读取联系人权限");
            } else if (resultCode == 101) {
                // Any request code combined with result code 101 is taken as a text-template
                // reply, and its "text_content" replaces the current text; the watcher then
                // updates the counter.
                if (null != data) {
                    caicontent_et.setText(data.getStringExtra("text_content"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override//针对6.0权限适配
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // Only the first grant result is read. An empty array, as after a cancelled request,
            // throws ArrayIndexOutOfBoundsException, which the catch swallows.
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                MyToast.makeText("请打开通讯录权限！");
            } else {
                pickContact();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
