package flc.ast.bean;

/** A viewed resource of the HOME_RECORD history, stored as JSON. */
public class MyRecordBean {
    private String url;
    private String img;
    private String name;
    private String desc;

    public MyRecordBean(String url, String img, String name, String desc) {
        this.url = url;
        this.img = img;
        this.name = name;
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }
}
