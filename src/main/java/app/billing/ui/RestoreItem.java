/*
 * Holds a file path and the title shown for it in the restore list.
 */
package app.billing.ui;

public class RestoreItem {
    public String path;
    public String title;

    public RestoreItem(String path, String title) {
        this.path = path;
        this.title = title;
    }
}
