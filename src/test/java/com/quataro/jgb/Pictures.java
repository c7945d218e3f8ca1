package com.quataro.jgb;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

import moe.renbezo.getimage.GetImageActivity;

import static com.quataro.jgb.Screens.launch;
import static com.quataro.jgb.Screens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a user does in the picture picker that the app starts (GetImageActivity): choose the
 * gallery or the camera, and Android's own activity picks or takes the picture.
 */
public final class Pictures {
    private static int picked;

    /** A PNG picture of the given size. */
    public static byte[] png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** In the picker the app has just started, picks a picture of these bytes from the gallery. */
    public static void pickFromGallery(byte[] picture) {
        GetImageActivity picker = choose(0);
        ShadowActivity.IntentForResult pick = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Uri uri = Uri.parse("content://media/external/images/media/" + (++picked));
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(picture));
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** In the picker the app has just started, takes a photo that the camera writes as these bytes. */
    public static void takePhoto(byte[] photo) {
        GetImageActivity picker = choose(1);
        ShadowActivity.IntentForResult take = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.intent.getAction());
        // The picker's output is a file of the app's cache, shared through its FileProvider.
        Uri output = take.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), output.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(photo);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        shadowOf(picker).receiveResult(take.intent, Activity.RESULT_OK, null);
    }

    private static GetImageActivity choose(int item) {
        GetImageActivity picker = launch(GetImageActivity.class, nextStarted());
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        choice.getListView().performItemClick(null, item, item);
        return picker;
    }

    private Pictures() {
    }
}
