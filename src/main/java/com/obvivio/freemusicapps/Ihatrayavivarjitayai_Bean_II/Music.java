/*
 * An immutable record of one downloaded file, built by FileScanTask. path is the full file path,
 * which is passed on as the video url; title is the name without its extension; fileName is the
 * whole name.
 */
package com.obvivio.freemusicapps.Ihatrayavivarjitayai_Bean_II;

/**
 * A downloaded file: its full path, its title and its file name.
 */
public class Music {
    public final String path;
    public final String title;
    public final String fileName;

    public Music(String path, String title, String fileName) {
        this.path = path;
        this.title = title;
        this.fileName = fileName;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public String getFileName() {
        return fileName;
    }
}
