/*
 * Tests the teacher video page, whose list is guarded by a pick-up code. The code is asked for
 * either through the video icon or by a dialog on pull, and a password page takes four digits. The
 * right code, 2468, lets a pull load the seeded list and is kept, so a reopened page loads without
 * asking. Fewer digits keep the password page. A wrong code returns to the page, whose next pull
 * asks again and, if declined, shows the failure row. The last test follows a row into the player
 * and compares the streamed bytes with the seeded file.
 */
package com.quataro.jgb.teacher.video;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.quataro.jgb.R;
import com.quataro.jgb.Screens;
import com.quataro.jgb.teacher.TeacherPages;
import com.quataro.jgb.utils.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import moe.renbezo.videoplayer.PlayerActivity;

import static com.quataro.jgb.Screens.alert;
import static com.quataro.jgb.Screens.click;
import static com.quataro.jgb.Screens.download;
import static com.quataro.jgb.Screens.launch;
import static com.quataro.jgb.Screens.nextStarted;
import static com.quataro.jgb.Screens.rows;
import static com.quataro.jgb.Screens.server;
import static com.quataro.jgb.Screens.texts;
import static com.quataro.jgb.Screens.title;
import static com.quataro.jgb.Screens.top;
import static com.quataro.jgb.Screens.type;
import static com.quataro.jgb.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TeacherVideoTest {
    /** The rows of the seeded videos that code 2468 opens. */
    private static final List<String> LIST = Arrays.asList(
            "01 第一课 认识数字 00:03", "02 第二课 加法 00:03");

    /**
     * Set together with videos by openVideos, which each test calls before pull or digits.
     */
    private Activity main;
    private TeacherVideoFragment videos;

    @Before
    public void logIn() {
        // Logs in before each test, since openVideos names no user.
        Screens.session("teacher");
    }

    @After
    public void stopBus() {
        TeacherPages.close();
    }

    /** Opens the video page as the teacher home's last page. */
    private void openVideos() {
        // A fresh fragment on each call, so the second open in the first test checks the kept
        // code, not fragment state.
        videos = TeacherVideoFragment.newInstance();
        main = TeacherPages.open(videos);
    }

    /** The pull on the list. */
    private void pull() {
        // Calls the refresh handler directly in place of a swipe.
        videos.onRefresh();
    }

    private static boolean askingForCode() {
        // The code prompt is the only AlertDialog these tests expect.
        return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
    }

    private String digits() {
        // The digit boxes' texts, e.g. 2 4 after typing 24.
        return texts(main.findViewById(R.id.ll_edit_group));
    }

    @Test
    public void rightCodeShowsTheListAndIsRememberedForTheNextStart() {
        openVideos();
        click(main, R.id.iv_video);
        waitFor(() -> top(main) instanceof PassWordFragment);

        // Four digits submit by themselves; no button is tapped.
        type(main, R.id.code_input, "2468");
        waitFor(() -> top(main) == videos && videos.isVisible());
        pull();
        waitFor(() -> LIST.equals(rows(main, R.id.recycler_view)));
        assertEquals("秋季班备课视频", texts(((ViewGroup) videos.getView()).getChildAt(1)));

        // A new fragment loads on its first pull without a prompt, which shows the code was kept.
        openVideos();
        pull();
        waitFor(() -> LIST.equals(rows(main, R.id.recycler_view)));
    }

    @Test
    public void noCodeFewerDigitsAndAWrongCodeShowNoList() {
        openVideos();
        pull();
        AlertDialog ask = alert();
        assertEquals("是否输入提取码？", title(ask));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> top(main) instanceof PassWordFragment);

        // Two digits fill two boxes and submit nothing.
        type(main, R.id.code_input, "24");
        assertEquals("2 4", digits());
        assertTrue(top(main) instanceof PassWordFragment);

        // A wrong four-digit code also returns to the page; it fails only on the next pull, as a
        // new prompt other than ask.
        type(main, R.id.code_input, "1357");
        waitFor(() -> top(main) == videos && videos.isVisible());
        pull();
        waitFor(() -> askingForCode() && ShadowDialog.getLatestDialog() != ask);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Declining that prompt leaves the single failure row.
        waitFor(() -> Collections.singletonList("加载失败,下拉重试").equals(rows(main, R.id.recycler_view)));
    }

    @Test
    public void aVideoOfTheListPlaysInThePlayer() throws Exception {
        // Keeping the right code beforehand skips every prompt.
        UserPrefs.setCode("2468");
        openVideos();
        pull();
        waitFor(() -> LIST.equals(rows(main, R.id.recycler_view)));

        RecyclerView list = main.findViewById(R.id.recycler_view);
        // Row 1 is 02 第二课, so lesson2.mp4 must be what plays.
        assertTrue(list.getChildAt(1).performClick());
        Intent play = nextStarted();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        // Robolectric only records a started activity, so the player is launched from the intent
        // by hand.
        PlayerActivity player = launch(PlayerActivity.class, play);
        VideoView video = player.findViewById(R.id.video_view);
        String url = shadowOf(video).getVideoURIString();
        assertTrue(url, url.startsWith(server().url()));
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        // The bytes served at the player's URL must equal the seeded file.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/videos/lesson2.mp4")), download(url));
    }
}
