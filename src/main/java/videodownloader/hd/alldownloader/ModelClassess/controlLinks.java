package videodownloader.hd.alldownloader.ModelClassess;

/**
 * One entry of the links service's urls: the link under id and its label, such as "720p - mp4".
 */
public class controlLinks {

    private String id;
    private String label;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
