/*
 * Plain record for one list row: id, view type and description are fixed by the constructor, while
 * title and subtitle stay null until their setters run.
 */
package unnamed;

public class Item {
    private int id, type;

    private String title, subtitle, description;

    public Item(int id, String description, int viewType) {
        this.id = id;
        this.type = viewType;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDescription() {
        return this.description;
    }
}
