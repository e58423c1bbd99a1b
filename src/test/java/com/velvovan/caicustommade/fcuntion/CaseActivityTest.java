/*
 * Robolectric tests for CaseActivity, which loads the samples for the style picked by the "status"
 * extra. Each sample becomes a pager card with a matching indicator dot. Playing a sample
 * downloads its audio into Constants.BACKDROP_PATH. Each test gives canned replies for the sample
 * list path and, when needed, the audio path, then opens the screen through start. Every
 * MediaPlayer the screen creates is recorded through a Robolectric create listener, so tests can
 * count the players and read each one's state. Cards are looked up by the name they show.
 */
package com.velvovan.caicustommade.fcuntion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvovan.caicustommade.AppTest;
import com.velvovan.caicustommade.R;
import com.velvovan.caicustommade.constants.Constants;
import com.velvovan.caicustommade.model.AnchorModel;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class CaseActivityTest extends AppTest {

    /**
     * Two samples, ids 7 and 8, under the "list" key the screen reads. Only the first sample's
     * audio is ever answered, so the second card is checked only for its idle icon.
     */
    private static final String SAMPLES = "{\"list\":[" + sample(7, "甲", "a.wav") + "," + sample(8, "乙", "b.wav") + "]}";
    /**
     * Where the first sample's download is expected to land. The tests read its bytes after
     * playing, and expect it to be absent after a failed download.
     */
    private final File audio = new File(Constants.BACKDROP_PATH + "a.wav");
    private final List<MediaPlayer> players = new ArrayList<>();

    /**
     * Builds one sample object. The message is the name plus a fixed suffix, which lets the first
     * test tell which sample was passed to the next screen.
     */
    private static String sample(int id, String name, String file) {
        return "{\"id\":" + id + ",\"name\":\"" + name + "\",\"message\":\"" + name + "的彩铃\",\"status\":0,"
                + "\"img_url\":\"http://127.0.0.1:1/p.png\",\"content_url\":\"http://203.0.113.1:8055/files/" + file + "\"}";
    }

    /**
     * The cached file is deleted first so that a file left by an earlier test can't be played
     * without a download. The shadow player gets media info for that path, with a 1000 ms duration
     * and no preparation delay, so a player pointed at it can prepare and start.
     */
    @Before
    public void preparePlayer() {
        audio.delete();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /**
     * The tests pair status 0, 1 and 2 with three different titles, and expect the status to be
     * sent as the Id query parameter. Returns only after the latest dialog has stopped showing, so
     * the sample reply has been handled.
     */
    private CaseActivity start(int status) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaseActivity.class).putExtra("status", status);
        CaseActivity activity = Robolectric.buildActivity(CaseActivity.class, intent).setup().get();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    /**
     * Matches cards by their shown name because the pager's child order need not follow page
     * order. Fails the test if no card that the pager has built carries that name.
     */
    private static ImageView play(CaseActivity activity, String name) {
        ViewPager pager = activity.findViewById(R.id.case_vp);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View card = pager.getChildAt(i);
            if (name.contentEquals(((TextView) card.findViewById(R.id.case_item_name)).getText())) {
                return card.findViewById(R.id.case_item_play);
            }
        }
        throw new AssertionError("no card " + name);
    }

    /**
     * Lit and unlit dots differ only in their background resource, which is what this returns for
     * the dot at index.
     */
    private static int dot(CaseActivity activity, int index) {
        return resource(((LinearLayout) activity.findViewById(R.id.case_details)).getChildAt(index).getBackground());
    }

    @Test
    public void samplesBecomeCardsThatPlayAndPassTheChosenSampleOn() throws Exception {
        answer("/api/Anchor/GetAnchorInfo", SAMPLES);
        answer("/files/a.wav", "RIFF-a");
        CaseActivity activity = start(1);
        assertEquals("1", take().getRequestUrl().queryParameter("Id"));
        assertEquals("活力阳光", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.case_vp)).getAdapter().getCount());
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.case_details)).getChildCount());
        assertEquals(R.mipmap.icon_yuandian_true, dot(activity, 0));
        assertEquals(R.mipmap.icon_yuandian_false, dot(activity, 1));

        passClock();
        // Play on the first card makes the second request, for its audio. The player starts once
        // the file is written, and only that card switches to the stop icon.
        click(play(activity, "甲"));
        assertEquals("/files/a.wav", take().getPath());
        await(() -> !players.isEmpty());
        assertTrue(players.get(0).isPlaying());
        assertEquals("RIFF-a", new String(Files.readAllBytes(audio.toPath()), "UTF-8"));
        assertEquals(R.mipmap.icon_stop, resource(play(activity, "甲").getDrawable()));
        assertEquals(R.mipmap.icon_play, resource(play(activity, "乙").getDrawable()));

        passClock();
        // Moving on puts the player in the END state and starts CaiContentActivity with the chosen
        // sample, identified by its message.
        click(activity.findViewById(R.id.case_button));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaiContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("甲的彩铃", ((AnchorModel) next.getSerializableExtra("anchorModel")).getMessage());
    }

    @Test
    public void stopResetsTheCardAndReplayPlaysTheCachedFile() throws Exception {
        answer("/api/Anchor/GetAnchorInfo", SAMPLES);
        answer("/files/a.wav", "RIFF-a");
        CaseActivity activity = start(0);
        assertEquals("醇厚磁性", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        passClock();
        click(play(activity, "甲"));
        await(() -> !players.isEmpty());
        passClock();
        // A second click on the playing card stops it and restores the play icon.
        click(play(activity, "甲"));
        assertEquals(R.mipmap.icon_play, resource(play(activity, "甲").getDrawable()));

        passClock();
        // The third click builds a new player. Two requests in all, the list and one download,
        // show that the stored file was reused.
        click(play(activity, "甲"));
        assertEquals(2, players.size());
        assertTrue(players.get(1).isPlaying());
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void pagingLightsThePagesDot() throws Exception {
        answer("/api/Anchor/GetAnchorInfo", SAMPLES);
        CaseActivity activity = start(2);
        assertEquals("深情舒缓", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        ((ViewPager) activity.findViewById(R.id.case_vp)).setCurrentItem(1);
        // After turning to the second page, the lit dot has moved from the first indicator to the
        // second.
        assertEquals(R.mipmap.icon_yuandian_false, dot(activity, 0));
        assertEquals(R.mipmap.icon_yuandian_true, dot(activity, 1));
    }

    @Test
    public void malformedOrFailedAnswerToastsAndBuildsNoCard() throws Exception {
        // A reply without the "list" key is toasted and leaves no adapter and no dots.
        answer("/api/Anchor/GetAnchorInfo", "{\"data\":[]}");
        CaseActivity malformed = start(0);
        assertEquals("数据异常！", ShadowToast.getTextOfLatestToast());
        assertNull(((ViewPager) malformed.findViewById(R.id.case_vp)).getAdapter());
        assertEquals(0, ((LinearLayout) malformed.findViewById(R.id.case_details)).getChildCount());

        // Answering the same path again gives the second screen a 500, which is toasted with its
        // code.
        answer("/api/Anchor/GetAnchorInfo", new MockResponse().setResponseCode(500));
        CaseActivity failed = start(0);
        assertEquals("服务器错误：500", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((LinearLayout) failed.findViewById(R.id.case_details)).getChildCount());
    }

    @Test
    public void failedDownloadToastsAndPlaysNothing() throws Exception {
        answer("/api/Anchor/GetAnchorInfo", SAMPLES);
        CaseActivity activity = start(0);
        passClock();
        click(play(activity, "甲"));
        // No reply is set for the audio path, so the download fails with 404. After that toast,
        // the dialog is closed, no player exists and no file was kept.
        await(() -> "下载失败：404".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(players.isEmpty());
        assertFalse(audio.exists());
    }
}
