package moe.renbezo.fileuploader;

import java.io.File;

/**
 * One file to upload: the local file, the URL it has once uploaded, and its state (an index of
 * the app's "statue" texts; 6 is done).
 */
public class Task {
    private File file;
    private String url;
    private int statue;

    public File getFile() {
        return file;
    }

    public String getUrl() {
        return url;
    }

    public int getStatue() {
        return statue;
    }
}
