package flc.ast.bean;

/** A document or other file of a list: where it is, its MediaStore uri, name and size in bytes. */
public class MyDocumentBean {
    private final String path;
    private final String uri;
    private final String name;
    private final long size;
    private boolean select;

    public MyDocumentBean(String path, String uri, String name, long size, boolean select) {
        this.path = path;
        this.uri = uri;
        this.name = name;
        this.size = size;
        this.select = select;
    }

    public String getPath() {
        return path;
    }

    public String getUri() {
        return uri;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
