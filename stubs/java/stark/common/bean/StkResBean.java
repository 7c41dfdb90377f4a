package stark.common.bean;

/** Stand-in for the maker's SDK (not served): one resource of the resource server. */
public class StkResBean {
    private String url;
    private String thumbUrl;
    private String name;
    private String desc;

    public String getUrl() {
        return url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
