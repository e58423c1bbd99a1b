/*
 * Keeps an editable list of phone numbers for a RecyclerView, capped at five, plus a "添加"
 * placeholder row that, when present, sits last and opens a NumberInputBoxDialog to enter another
 * number. The list is shared: setList adopts the caller's list and edits it in place, getList
 * returns that same instance with any placeholder, and the add and delete handlers change it
 * directly before calling notifyDataSetChanged. Each of these paths restores the rule that the
 * placeholder shows only while fewer than five numbers are stored.
 */
package com.velvovan.caicustommade.fcuntion.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvovan.caicustommade.R;
import com.velvovan.caicustommade.util.GeneralUtils;
import com.velvovan.caicustommade.widget.MyToast;
import com.velvovan.caicustommade.widget.dialog.NumberInputBoxDialog;

import java.util.ArrayList;
import java.util.List;

public class CaiContentAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<String> list=new ArrayList<>();
    public CaiContentAdapter(Context context) {
        this.context=context;
        // A new adapter shows only the placeholder row.
        list.add("添加");
    }

    /**
     * List.remove(Object) drops only the first placeholder, and one is then appended if fewer than
     * five entries remain. Example: [a, 添加, b] becomes [a, b, 添加], while five numbers get no
     * placeholder.
     */
    public void setList(List<String> list){
        this.list=list;
        list.remove("添加");
        if(list.size()<5){
            list.add("添加");
        }
        this.notifyDataSetChanged();
    }

    /**
     * The returned list includes the placeholder whenever fewer than five numbers are stored.
     */
    public List<String> getList(){
        return list;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CaiContentViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_caicontent,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        try {
            final CaiContentViewHolder caiContentViewHolder = (CaiContentViewHolder) holder;
            // Placeholder rows show only the add field, and number rows show only the number and
            // the delete icon. Both listeners below are set on every row.
            if (list.get(position).equals("添加")){
                caiContentViewHolder.caicontent_item_phone.setVisibility(View.GONE);
                caiContentViewHolder.caicontent_item_del.setVisibility(View.GONE);
                caiContentViewHolder.caicontent_item_et.setVisibility(View.VISIBLE);
            }else{
                caiContentViewHolder.caicontent_item_phone.setText(list.get(position));
                caiContentViewHolder.caicontent_item_phone.setVisibility(View.VISIBLE);
                caiContentViewHolder.caicontent_item_del.setVisibility(View.VISIBLE);
                caiContentViewHolder.caicontent_item_et.setVisibility(View.GONE);
            }
            caiContentViewHolder.caicontent_item_et.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final NumberInputBoxDialog.Builder builder=new NumberInputBoxDialog.Builder(context);
                    builder.create().show();
                    builder.setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Accepts a number only if it has exactly 11 characters and
                            // GeneralUtils.isTel returns true. This handler calls dismiss only on
                            // success, so a rejected or duplicate number just gets a toast.
                            String phone=builder.getPhoneNumber();
                            if(phone.length()==11){
                                if (GeneralUtils.isTel(phone)){
                                    boolean isHave=false;
                                    for (int i = 0; i < list.size(); i++) {
                                        if(list.get(i).equals(phone)){
                                            MyToast.makeText("该手机号已添加！");
                                            isHave=true;
                                            break;
                                        }
                                    }
                                    if(!isHave){
                                        // Appends after the placeholder, then moves the
                                        // placeholder back to the end. Example: [a, b, c, d, 添加]
                                        // plus e gives [a, b, c, d, 添加, e], then [a, b, c, d, e],
                                        // with no placeholder once there are five numbers.
                                        list.add(phone);
                                        list.remove("添加");
                                        if(list.size()<5){
                                            list.add("添加");
                                        }
                                        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                                        // Requires context to be an Activity. Its window's token, as the
                                        // screen may have no focused view.
                                        imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                        notifyDataSetChanged();
                                        dialog.dismiss();
                                    }
                                }else{
                                    MyToast.makeText("请输入正确的手机号码！");
                                }
                            }else{
                                MyToast.makeText("请输入正确的手机号码！");
                            }
                        }
                    });
                }
            });
            //删除
            caiContentViewHolder.caicontent_item_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moves the placeholder to the end first, or appends one when the list was
                    // full, so the index captured at bind time still points at the tapped number.
                    // List.remove(int) then deletes by index. Example: deleting index 1 from a
                    // full [a, b, c, d, e] gives [a, b, c, d, e, 添加], then [a, c, d, e, 添加].
                    list.remove("添加");
                    list.add("添加");
                    list.remove(position);
                    notifyDataSetChanged();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class CaiContentViewHolder extends RecyclerView.ViewHolder{
        private TextView caicontent_item_phone;
        private ImageView caicontent_item_del;
        private TextView caicontent_item_et;
        public CaiContentViewHolder(View itemView) {
            super(itemView);
            caicontent_item_phone=itemView.findViewById(R.id.caicontent_item_phone);
            caicontent_item_del=itemView.findViewById(R.id.caicontent_item_del);
            caicontent_item_et=itemView.findViewById(R.id.caicontent_item_et);
        }
    }

}
