package videodownloader.hd.alldownloader;

import java.util.ArrayList;

import videodownloader.hd.alldownloader.Model_View_Classes.Favorite_Class;

/**
 * Values shared between the screens: count chooses how videoAdapter handles a tap, arrayList holds
 * the favorites read at start and added since.
 */
public class Global {

    public static int count;
    public static ArrayList<Favorite_Class> arrayList = new ArrayList<>();
}
