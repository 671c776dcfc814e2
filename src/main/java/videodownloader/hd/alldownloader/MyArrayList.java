package videodownloader.hd.alldownloader;

import java.util.ArrayList;

import videodownloader.hd.alldownloader.model.URLVideo;

public class MyArrayList {

    /**
     * True when the list already holds a video with the same link.
     */
    public static boolean CheckExist(ArrayList<URLVideo> list, URLVideo video) {
        for (URLVideo item : list) {
            if (item.getUrl().equals(video.getUrl())) {
                return true;
            }
        }
        return false;
    }
}
