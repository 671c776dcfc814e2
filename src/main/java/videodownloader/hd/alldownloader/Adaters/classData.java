/*
 * Holds a list of App_users_class items: the getter returns the same list reference the setter
 * stored, and toString embeds that list's own string form.
 */
package videodownloader.hd.alldownloader.Adaters;

import java.util.ArrayList;

import videodownloader.hd.alldownloader.App_users_class;

public class classData {
    private ArrayList<App_users_class> list;

    @Override
    public String toString() {
        return "classData{" +
                "list=" + list +
                '}';
    }

    public ArrayList<App_users_class> getList() {
        return list;
    }

    public void setList(ArrayList<App_users_class> list) {
        this.list = list;
    }
}
