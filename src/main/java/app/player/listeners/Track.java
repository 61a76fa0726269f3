/*
 * Plain holder for one search result; the constructor takes its arguments in the order title,
 * artwork URL, stream URL.
 */
package app.player.listeners;

public class Track {

    public String streamUrl;
    public String title;
    public String artworkUrl;

    public Track(String title, String artworkUrl, String streamUrl) {
        this.title = title;
        this.streamUrl = streamUrl;
        this.artworkUrl = artworkUrl;
    }
}
