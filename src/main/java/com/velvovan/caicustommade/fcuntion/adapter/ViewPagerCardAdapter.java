/*
 * Pages through AnchorModel cards, each showing a message, a name, a Glide-loaded image and a
 * play/stop button whose icon follows the model's status: 0 shows play and 1 shows stop. Tapping
 * play sets every model to 0 and the tapped one to 1, asks CaseActivity to refresh that page and
 * calls the onMediaPlayer callback. Tapping stop sets the status back to 0 and only refreshes the
 * page. The page objects are the inflated views themselves. setList must be called before the
 * pager asks for a count, the context must be a CaseActivity, and setOnMediaPlayer must be set
 * before any play tap.
 */
package com.velvovan.caicustommade.fcuntion.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvovan.caicustommade.R;
import com.velvovan.caicustommade.fcuntion.CaseActivity;
import com.velvovan.caicustommade.model.AnchorModel;
import com.velvovan.caicustommade.util.Utils;

import java.util.List;

public class ViewPagerCardAdapter extends PagerAdapter {
    private Context context;
    private List<AnchorModel> list;
    /**
     * Null until setOnMediaPlayer is called. It is used only when a card starts playing.
     */
    onMediaPlayer onMediaPlayer;
    public ViewPagerCardAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<AnchorModel> list){
        this.list=list;
    }

    @Override
    public int getCount() {
        // Throws if setList was never called.
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_case_item, null);
        ImageView case_item_iv = view.findViewById(R.id.case_item_iv);
        TextView case_item_text = view.findViewById(R.id.case_item_text);
        TextView case_item_name = view.findViewById(R.id.case_item_name);
        ImageView case_item_play = view.findViewById(R.id.case_item_play);
        try {
            case_item_text.setText(list.get(position).getMessage());
            case_item_name.setText(list.get(position).getName());
            Glide.with(context).load(list.get(position).getImg_url()).placeholder(R.mipmap.icon_case_img).error(R.mipmap.icon_case_img).into(case_item_iv);
            // A status other than 0 or 1 leaves the icon set in the layout.
            if (list.get(position).getStatus() == 0) {
                case_item_play.setImageResource(R.mipmap.icon_play);
            } else if (list.get(position).getStatus() == 1) {
                case_item_play.setImageResource(R.mipmap.icon_stop);
            }
            case_item_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When Utils.backDouble(1000L) returns true, the tap is ignored. This listener
                    // runs outside the try above, so a missing callback or a context that is not a
                    // CaseActivity throws at tap time.
                    if (Utils.backDouble(1000L)) { return; }
                    if (list.get(position).getStatus() == 0) {
                        // Resets every card first, so after this tap at most one card is in the
                        // playing state.
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setStatus(0);
                        }
                        list.get(position).setStatus(1);
                        ((CaseActivity) context).notifyDataSetChanged(position);
                        onMediaPlayer.setPlay(position);
                    } else {
                        list.get(position).setStatus(0);
                        ((CaseActivity) context).notifyDataSetChanged(position);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // The object returned by instantiateItem is the page view itself, so an identity
        // comparison matches them.
        return view == obj;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Sets every card whose status is not 0 back to 0 and refreshes each changed page through
     * CaseActivity. The media callback is not called.
     */
    public void setStop() {
        try {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getStatus() != 0) {
                    list.get(i).setStatus(0);
                    ((CaseActivity) context).notifyDataSetChanged(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface onMediaPlayer {
        void setPlay(int position);
    }

    public void setOnMediaPlayer(onMediaPlayer back) {
        this.onMediaPlayer = back;
    }

}
