/*
 * Holds a title and a list of controlLinks entries. Interface_retrofit.getLinks returns this type,
 * so Gson fills these fields by name from the response body.
 */
package videodownloader.hd.alldownloader.ModelClassess;

import java.util.ArrayList;

public class Link_DownloadClass {

    private String title;
    private ArrayList<controlLinks> urls;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<controlLinks> getUrls() {
        return urls;
    }

    public void setUrls(ArrayList<controlLinks> urls) {
        this.urls = urls;
    }

}
