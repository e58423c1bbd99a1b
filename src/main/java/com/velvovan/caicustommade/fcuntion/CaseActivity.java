/*
 * Shows a swipeable list of cards for one of three categories, plays an entry's audio when the
 * adapter asks, and opens the next screen for the selected entry. The category number arrives in
 * the intent as status. It picks the title and is sent as the Id parameter of the request. When
 * the response arrives, the parsed list fills the adapter and the pager, and one indicator dot is
 * added per entry; after that, mSize, mDotView and index follow the pager. The adapter calls back
 * setPlay to play an entry, which plays a stored file or downloads it first. The single
 * mediaPlayer field is released before a new player replaces it, before the next screen opens, and
 * in releaseMemory.
 */
package com.velvovan.caicustommade.fcuntion;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvovan.caicustommade.R;
import com.velvovan.caicustommade.base.BaseActivity;
import com.velvovan.caicustommade.constants.Constants;
import com.velvovan.caicustommade.fcuntion.adapter.ViewPagerCardAdapter;
import com.velvovan.caicustommade.model.AnchorModel;
import com.velvovan.caicustommade.network.OkhttpManager;
import com.velvovan.caicustommade.network.ReqCallBack;
import com.velvovan.caicustommade.util.FileUtil;
import com.velvovan.caicustommade.util.JsonUtil;
import com.velvovan.caicustommade.util.Utils;
import com.velvovan.caicustommade.widget.CardTransformer;
import com.velvovan.caicustommade.widget.MyToast;
import com.velvovan.caicustommade.widget.dialog.CustomProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CaseActivity extends BaseActivity {

    @BindView(R.id.case_ll)
    LinearLayout case_ll;
    @BindView(R.id.case_title_layout)
    RelativeLayout case_title_layout;
    @BindView(R.id.title_text)
    TextView title_text;

    @BindView(R.id.case_vp)
    ViewPager case_vp;
    @BindView(R.id.case_details)
    LinearLayout case_details;


    /**
     * Holds the current player, if any. Every release path also sets it to null, so later null
     * checks skip it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * One dot view per list entry, in list order. onPageSelected picks a dot by the page position
     * modulo mSize.
     */
    private ArrayList<ImageView> mDotView;

    private ViewPagerCardAdapter adapter;

    /**
     * Set in initContentView, so it refers to the most recently created CaseActivity, and cleared
     * when that one is destroyed.
     */
    public static CaseActivity instance;

    /**
     * Category read from the intent; it defaults to 0 when the extra is absent.
     */
    private int status = 0;
    /**
     * Entry count, set when the response arrives. It is 0 before then, so the loop in
     * onPageSelected does nothing.
     */
    private int mSize = 0;

    /**
     * Replaced by the parsed response. setPlay and the case button read entries from it by
     * position.
     */
    private List<AnchorModel> list = new ArrayList<>();

    /**
     * Position of the selected page, updated in onPageSelected. It stays 0 until the user swipes,
     * so the first entry is used by default.
     */
    private int index = 0;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_case);
        instance = this;
    }

    @Override
    protected void initView() {

        try {
            int statusBarHeight = Utils.getStatusBarHeight(this);
            int navigationBarHeight = Utils.getNavigationBarHeight(this);
            // The bottom margin equal to the navigation bar height keeps the content above it, and
            // the title is padded down by the status bar height.
            RelativeLayout.LayoutParams l01 = (RelativeLayout.LayoutParams) case_ll.getLayoutParams();
            l01.setMargins(0, 0, 0, navigationBarHeight);
            case_ll.setLayoutParams(l01);
            case_title_layout.setPadding(0, statusBarHeight, 0, 0);

            // status is read here and later sent as the Id parameter of the request in initData.
            status = getIntent().getIntExtra("status", 0);
            // 0醇厚 1阳光 2舒缓. Any other value gets the third title.
            if (status == 0) {
                title_text.setText("醇厚磁性");
            } else if (status == 1) {
                title_text.setText("活力阳光");
            } else {
                title_text.setText("深情舒缓");
            }

            mDotView = new ArrayList<>();

            // Created empty here. initData fills it and gives it to the pager only once the
            // response has arrived.
            adapter = new ViewPagerCardAdapter(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

        try {
            // Stays on screen while the request runs; both callbacks dismiss it.
            final CustomProgressDialog cpDialog = new CustomProgressDialog(this, "");
            cpDialog.show();

            OkhttpManager.getInstance(this).getHttp("http://203.0.113.1:8055/api/Anchor/GetAnchorInfo?Id=" + status, new ReqCallBack<String>() {
                @Override
                public void onReqSuccess(String result) {
                    try {
                        cpDialog.dismiss();
                        // The response must hold a list array. Bad JSON or a missing key throws,
                        // and the catch shows an error toast with the pager left without an
                        // adapter.
                        JSONObject jsonObject = new JSONObject(result);

                        list = JsonUtil.jsonArrayStringToList(jsonObject.getJSONArray("list").toString(), AnchorModel.class);
                        adapter.setList(list);

                        case_vp.setAdapter(adapter);
                        // Keeps two pages alive on each side, puts 100 px between pages, and lets
                        // pages draw outside their own bounds.
                        case_vp.setOffscreenPageLimit(2);
                        case_vp.setPageMargin(100);
                        case_vp.setClipChildren(false);

                        // Passing true makes the pager draw its pages in reverse order.
                        case_vp.setPageTransformer(true, new CardTransformer());

                        // One dot per entry. The first starts highlighted to match page 0, and
                        // each later dot gets a 10 px left margin for spacing. mDotView keeps the
                        // same order as the dots in case_details.
                        mSize = list.size();
                        for (int i = 0; i < mSize; i++) {
                            ImageView mDetailsView = new ImageView(CaseActivity.this);

                            LinearLayout.LayoutParams linearParamsSub = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                                    // 宽
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    // 高
                                    ViewGroup.LayoutParams.WRAP_CONTENT));

                            if (i != 0) {
                                mDetailsView.setBackgroundResource(R.mipmap.icon_yuandian_false);
                                linearParamsSub.leftMargin = 10;
                            } else {
                                mDetailsView.setBackgroundResource(R.mipmap.icon_yuandian_true);
                            }
                            case_details.addView(mDetailsView, linearParamsSub);
                            mDotView.add(mDetailsView);
                        }
                    } catch (Exception e) {
                        MyToast.makeText("数据异常！");
                    }
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    MyToast.makeText(errorMsg);
                    cpDialog.dismiss();
                }
            });


            // Registered right away, before the pager has an adapter. Until the response sets
            // mSize, there are no dots for it to update.
            case_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Highlights only the dot whose number equals position modulo mSize, and
                    // resets all the others. With 3 entries, position 4 highlights dot 1.
                    index = position;
                    for (int i = 0; i < mSize; i++) {
                        if (position % mSize == i) {
                            mDotView.get(i).setBackgroundResource(R.mipmap.icon_yuandian_true);
                        } else {
                            mDotView.get(i).setBackgroundResource(R.mipmap.icon_yuandian_false);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // The adapter calls setPlay with an entry's position to play its audio.
            adapter.setOnMediaPlayer(new ViewPagerCardAdapter.onMediaPlayer() {
                @Override
                public void setPlay(final int index) {

                    // Only a player that is still playing is stopped here. getMediaPlayer repeats
                    // the same check before it creates a new one.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }

                    // The local path is BACKDROP_PATH plus what FileUtil.getFileName returns for
                    // the content URL. An entry whose file already exists there plays from disk
                    // with no download.
                    final String destFileDir = Constants.BACKDROP_PATH + FileUtil.getFileName(list.get(index).getContent_url());

                    File file = new File(destFileDir);
                    if (file.exists()) {
                        getMediaPlayer(destFileDir);
                    } else {


                        final CustomProgressDialog dialog = new CustomProgressDialog(CaseActivity.this, "数据加载中，请稍后...");
                        dialog.show();

                        // Downloads to destFileDir, then plays it. On failure it only shows the
                        // message, so nothing plays.
                        OkhttpManager.getInstance(CaseActivity.this).downLoadFile(list.get(index).getContent_url(), destFileDir, new ReqCallBack<File>() {
                            @Override
                            public void onReqSuccess(File result) {
                                dialog.dismiss();
                                //播放
                                getMediaPlayer(destFileDir);
                            }

                            @Override
                            public void onReqFailed(String errorMsg) {
                                dialog.dismiss();
                                MyToast.makeText(errorMsg);
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.title_return, R.id.case_button})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.title_return:
                    finish();
                    break;
                case R.id.case_button:
                    // Calls the adapter's setStop and releases this activity's player before
                    // opening the next screen, so this screen's audio does not keep playing.
                    adapter.setStop();

                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }

                    Bundle bundle = new Bundle();
                    // Sends the entry at the current page to CaiContentActivity under the key
                    // anchorModel. If the list is empty, get throws and the catch swallows it, so
                    // nothing opens.
                    bundle.putSerializable("anchorModel", list.get(index));
                    openActivity(CaiContentActivity.class, bundle);

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void releaseMemory() {
        // Player cleanup sits inside the adapter check, so it runs only after initView has created
        // the adapter.
        if (adapter != null) {
            adapter.setStop();
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        // Clears instance only if it still points here, so a newer CaseActivity keeps its
        // reference when this one is released.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * 播放音频
     *
     * @param destFileDir
     */
    private void getMediaPlayer(String destFileDir) {

        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }

            // prepare loads the file synchronously before start.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(destFileDir);//指定音频文件路径
            mediaPlayer.prepare();//进入到准备状态
            mediaPlayer.start();

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {

                    // Runs when playback ends. It releases the finished player so the next setPlay
                    // starts from null.
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // A player that failed to prepare or start is released, so the next play starts afresh.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            MyToast.makeText("数据异常！");
        }
    }

    public void notifyDataSetChanged(int index) {
        // Setting the same adapter again makes the pager rebuild its pages. setCurrentItem then
        // returns to the given position.
        case_vp.setAdapter(adapter);
        case_vp.setCurrentItem(index);
    }
}
