/*
 * Permission helpers: checkReadper always reports granted, and callReadpermis does nothing.
 */
package videodownloader.hd.alldownloader.Check_Permisssions_Class;

public class PermisssionsClass {




    public static boolean checkReadper() {
        return true;
    }

    public static void callReadpermis() {
    }

}
