/*
 * Names ad placeholders; each constant's own name is the slot id it reports.
 */
package app.ad;

/**
 * Ad placeholders of the detail screens, handed to the host's LayoutCallback by slot id.
 */
public enum AdSlot {
    FifteenDayAD,
    FortyDayAD,
    ScenicHomeAD;

    public String getSlotId() {
        return name();
    }
}
