package videodownloader.hd.alldownloader.model;

/**
 * One download link of a video: the file's url and its size label, such as "720p".
 */
public class URLVideo {

    private String url;
    private String size;

    public URLVideo(String url, String size) {
        this.url = url;
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public String getSize() {
        return size;
    }
}
