package flc.ast.bean;

/** A file of an album folder, and whether it is ticked in edit mode. */
public class MyAlbumBean {
    private final String path;
    public boolean isSelected;

    public MyAlbumBean(String path, boolean isSelected) {
        this.path = path;
        this.isSelected = isSelected;
    }

    public String getPath() {
        return path;
    }
}
