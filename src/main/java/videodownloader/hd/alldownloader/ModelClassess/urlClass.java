/*
 * Plain holder of two strings, label_380 and id_380, each with a getter and a setter and no other
 * logic.
 */
package videodownloader.hd.alldownloader.ModelClassess;

public class urlClass {

    private String label_380;
    private String id_380;

    public String getId_380() {
        return id_380;
    }

    public void setId_380(String id_380) {
        this.id_380 = id_380;
    }

    public String getLabel_380() {
        return label_380;
    }

    public void setLabel_380(String label_380) {
        this.label_380 = label_380;
    }



}
