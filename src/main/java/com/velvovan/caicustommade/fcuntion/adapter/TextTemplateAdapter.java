/*
 * Renders a JSONArray of text templates. Each object supplies "txt" as the body and "classname" as
 * the category label, with a category icon above the label. Each row has a toggle that expands the
 * body to all its lines or folds it back to three. A second button hands the template's "txt" back
 * to the hosting Activity as result code 101 under the extra "text_content", then finishes that
 * Activity. The context must therefore be an Activity, and the JSONArray is read again at click
 * time rather than copied.
 */
package com.velvovan.caicustommade.fcuntion.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvovan.caicustommade.R;

import org.json.JSONArray;

public class TextTemplateAdapter extends RecyclerView.Adapter {
    private Context context;
    private JSONArray jsonArray;

    public TextTemplateAdapter(Context context, JSONArray jsonArray) {
        this.context=context;
        this.jsonArray=jsonArray;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextTemplateViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_texttemplate,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        try {
            final TextTemplateViewHolder textTemplateViewHolder = (TextTemplateViewHolder) holder;
            // getString throws JSONException for a missing key. The outer catch logs it, and the
            // rest of the row stays unbound.
            textTemplateViewHolder.texttemplate_item_content.setText(jsonArray.getJSONObject(position).getString("txt"));
            String typeName = jsonArray.getJSONObject(position).getString("classname");
            //话术类型
            textTemplateViewHolder.texttemplate_item_name.setText(typeName);
            // Chooses the top compound drawable by exact category text. There is no default
            // branch, so a category outside these ten leaves the drawable as it was.
            switch (typeName) {
                case "IT":
                    textTemplateViewHolder.texttemplate_item_name.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_text01, 0, 0);
                    break;
                case "餐饮":
                    textTemplateViewHolder.texttemplate_item_name.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_text02, 0, 0);
                    break;
                case "传媒":
                    textTemplateViewHolder.texttemplate_item_name.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_text03, 0, 0);
                    break;
                case "个人":
                    textTemplateViewHolder.texttemplate_item_name.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_text04, 0, 0);
                    break;
                case "建筑":
                    textTemplateViewHolder.texttemplate_item_name.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_text05, 0, 0);
                    break;
                case "家装":
                    textTemplateViewHolder.texttemplate_item_name.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_text06, 0, 0);
                    break;
                case "教育":
                    textTemplateViewHolder.texttemplate_item_name.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_text07, 0, 0);
                    break;
                case "金融":
                    textTemplateViewHolder.texttemplate_item_name.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_text08, 0, 0);
                    break;
                case "其它":
                    textTemplateViewHolder.texttemplate_item_name.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_text09, 0, 0);
                    break;
                case "制造":
                    textTemplateViewHolder.texttemplate_item_name.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_text10, 0, 0);
                    break;
            }
            textTemplateViewHolder.texttemplate_item_open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle state is read from the button's own label. "查看全文" means
                    // collapsed, so a tap expands the body to Integer.MAX_VALUE lines and flips
                    // the label and arrow. Any other label collapses the body back to three lines.
                    if (textTemplateViewHolder.texttemplate_item_open.getText().toString().equals("查看全文")) {
                        textTemplateViewHolder.texttemplate_item_open.setText("收起全文");
                        textTemplateViewHolder.texttemplate_item_open.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_shang, 0, 0, 0);
                        textTemplateViewHolder.texttemplate_item_content.setMaxLines(Integer.MAX_VALUE);
                    } else {
                        textTemplateViewHolder.texttemplate_item_open.setText("查看全文");
                        textTemplateViewHolder.texttemplate_item_open.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_xia, 0, 0, 0);
                        textTemplateViewHolder.texttemplate_item_content.setMaxLines(3);
                    }
                }
            });
            textTemplateViewHolder.texttemplate_item_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is fetched again by position at click time. Any failure here,
                    // including a context that is not an Activity, is caught and logged by this
                    // inner try, because the click runs outside the bind-time try.
                    try {
                        ((Activity) context).setResult(101, new Intent().putExtra("text_content", jsonArray.getJSONObject(position).getString("txt")));
                        ((Activity) context).finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return jsonArray.length();
    }


    /**
     * Caches the four views of a recycler_texttemplate row.
     */
    class TextTemplateViewHolder extends RecyclerView.ViewHolder{
        private TextView texttemplate_item_name;
        private TextView texttemplate_item_content;
        private TextView texttemplate_item_open;
        private TextView texttemplate_item_button;
        public TextTemplateViewHolder(View itemView) {
            super(itemView);
            texttemplate_item_name=itemView.findViewById(R.id.texttemplate_item_name);
            texttemplate_item_content=itemView.findViewById(R.id.texttemplate_item_content);
            texttemplate_item_open=itemView.findViewById(R.id.texttemplate_item_open);
            texttemplate_item_button=itemView.findViewById(R.id.texttemplate_item_button);
        }
    }

}
