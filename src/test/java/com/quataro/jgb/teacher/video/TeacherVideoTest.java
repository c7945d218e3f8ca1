package com.quataro.jgb.teacher.video;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.quataro.jgb.BaseFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.Screens;
import com.quataro.jgb.utils.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import moe.renbezo.rx.RxBus;
import moe.renbezo.videoplayer.PlayerActivity;
import rx.Subscription;

import static com.quataro.jgb.Screens.click;
import static com.quataro.jgb.Screens.launch;
import static com.quataro.jgb.Screens.nextStarted;
import static com.quataro.jgb.Screens.server;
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

    private Activity main;
    private TeacherVideoFragment videos;
    private Subscription bus;

    @Before
    public void logIn() {
        server();
        Screens.session("teacher");
    }

    @After
    public void stopBus() {
        bus.unsubscribe();
    }

    /**
     * Opens the video page as the teacher home's last page would; the home opens the screens its
     * pages post on the bus, as this does.
     */
    private void openVideos() {
        if (bus != null) {
            bus.unsubscribe();
        }
        BaseFragment root = Screens.mainWithRoot();
        main = root.getActivity();
        videos = TeacherVideoFragment.newInstance();
        root.replaceFragment(videos, true);
        assertEquals(videos, top(main));
        bus = RxBus.getInstance().getObservable().subscribe(o -> {
            if (videos.isAdded() && o instanceof BaseFragment) {
                videos.startFragment((BaseFragment) o, true);
            }
        });
    }

    /** The pull on the list. */
    private void pull() {
        videos.onRefresh();
    }

    /** The texts of each row the list shows. */
    private List<String> rows() {
        RecyclerView list = main.findViewById(R.id.recycler_view);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) {
                    texts.append(texts.length() == 0 ? "" : " ").append(text);
                }
            }
        }
        return texts.toString();
    }

    private static boolean askingForCode() {
        return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
    }

    private String digits() {
        return texts(main.findViewById(R.id.ll_edit_group));
    }

    @Test
    public void rightCodeShowsTheListAndIsRememberedForTheNextStart() {
        openVideos();
        click(main, R.id.iv_video);
        waitFor(() -> top(main) instanceof PassWordFragment);

        type(main, R.id.code_input, "2468");
        waitFor(() -> top(main) == videos && videos.isVisible());
        pull();
        waitFor(() -> LIST.equals(rows()));
        assertEquals("秋季班备课视频", texts(((ViewGroup) videos.getView()).getChildAt(1)));

        openVideos();
        pull();
        waitFor(() -> LIST.equals(rows()));
    }

    @Test
    public void noCodeFewerDigitsAndAWrongCodeShowNoList() {
        openVideos();
        pull();
        waitFor(TeacherVideoTest::askingForCode);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否输入提取码？", ((TextView) ask.findViewById(R.id.alertTitle)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> top(main) instanceof PassWordFragment);

        type(main, R.id.code_input, "24");
        assertEquals("2 4", digits());
        assertTrue(top(main) instanceof PassWordFragment);

        type(main, R.id.code_input, "1357");
        waitFor(() -> top(main) == videos && videos.isVisible());
        pull();
        waitFor(() -> askingForCode() && ShadowDialog.getLatestDialog() != ask);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> Collections.singletonList("加载失败,下拉重试").equals(rows()));
    }

    @Test
    public void aVideoOfTheListPlaysInThePlayer() throws Exception {
        UserPrefs.setCode("2468");
        openVideos();
        pull();
        waitFor(() -> LIST.equals(rows()));

        RecyclerView list = main.findViewById(R.id.recycler_view);
        assertTrue(list.getChildAt(1).performClick());
        Intent play = nextStarted();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        PlayerActivity player = launch(PlayerActivity.class, play);
        VideoView video = player.findViewById(R.id.video_view);
        String url = shadowOf(video).getVideoURIString();
        assertTrue(url, url.startsWith(server().url()));
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(Paths.get("stubs/videos/lesson2.mp4")), readAll(in));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
