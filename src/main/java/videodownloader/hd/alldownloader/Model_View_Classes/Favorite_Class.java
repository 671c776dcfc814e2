/*
 * Plain holder of one favorite's title, picture link and id, each with a getter and setter and no
 * checks, so any field stays null until set; Global.arrayList keeps these objects.
 */
package videodownloader.hd.alldownloader.Model_View_Classes;

/**
 * One favorite video, stored in the "fav" preferences as title_#image_#id.
 */
public class Favorite_Class {

    private String title;
    private String imgage_url;
    private String id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgage_url() {
        return imgage_url;
    }

    public void setImgage_url(String imgage_url) {
        this.imgage_url = imgage_url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
