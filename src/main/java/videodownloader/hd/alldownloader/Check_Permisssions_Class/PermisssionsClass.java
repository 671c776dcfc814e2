package videodownloader.hd.alldownloader.Check_Permisssions_Class;

import android.Manifest;

public class PermisssionsClass {




    /**
     * Always returns true, whatever the READ_EXTERNAL_STORAGE grant state.
     */
    public static boolean checkReadper() {
        for (String permission : new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE}) {

        }
        return true;
    }

    public static void callReadpermis() {

        String[] PERMISSIONS = {

                Manifest.permission.READ_EXTERNAL_STORAGE,

        };

    }

}
