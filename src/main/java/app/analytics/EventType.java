/*
 * Event kinds; getValue() gives the lowercase string sent as the trace event type.
 */
package app.analytics;

public enum EventType {
    show("show"),
    click("click"),
    scroll("scroll");

    EventType(String value){
        this.value = value;
    }

    private String value;

    public String getValue() {
        return value;
    }
}
