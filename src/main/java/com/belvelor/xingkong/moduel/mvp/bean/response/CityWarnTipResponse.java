/*
 * DataBean lists the alarms. AlarmsBean sits beside DataBean rather than inside it and holds one
 * alarm's level and event code.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

import java.util.List;

/**
 * Holds the weather alarm tips of a city.
 */
public class CityWarnTipResponse {
    public static class DataBean {
        private List<AlarmsBean> alarms;

        public List<AlarmsBean> getAlarms() {
            return alarms;
        }
    }

    /**
     * One alarm: its level and its event type code (for example 11B01).
     */
    public static class AlarmsBean {
        /**
         * level is an int and eventType is a code string; both are returned unchanged.
         */
        private int level;
        private String eventType;

        public int getLevel() {
            return level;
        }

        public String getEventType() {
            return eventType;
        }
    }
}
