// Stand-in for a part of the Velsavia mobile ads SDK (not served) that the vendored VideoAdView
// reaches under package unnamed. The ad server's response header names.
package unnamed;

public enum ResponseHeader {
    CUSTOM_EVENT_DATA("X-Custom-Event-Class-Data");

    private final String key;

    ResponseHeader(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
