/*
 * Mirrors the anomaly answer as read-only nested types. DataDTO holds one AnomalyDTO per time
 * scale, and each AnomalyDTO holds texts, an icon URL and a list of key and value suggestions.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

import java.util.List;

/**
 * Holds the anomaly detail of a city.
 */
public class AnomalyDataBean {
    /**
     * The anomaly detail, one section per time scale. A section the server omits is null.
     */
    public static class DataDTO {
        /**
         * Check each section for null on its own. A present daily section says nothing about
         * whether realtime or hourly exist.
         */
        private AnomalyDTO daily;
        private AnomalyDTO realtime;
        private AnomalyDTO hourly;

        public AnomalyDTO getDaily() {
            return daily;
        }

        public AnomalyDTO getRealtime() {
            return realtime;
        }

        public AnomalyDTO getHourly() {
            return hourly;
        }

        /**
         * One anomaly: title, time, description, icon URL and suggestions.
         */
        public static class AnomalyDTO {
            private String title;
            private String time;
            private String description;
            private String icon;
            /**
             * getSuggest returns this unchanged, so it is null when absent and must be checked
             * before iterating.
             */
            private List<SuggestDTO> suggest;

            public String getTitle() {
                return title;
            }

            public String getTime() {
                return time;
            }

            public String getDescription() {
                return description;
            }

            public String getIcon() {
                return icon;
            }

            public List<SuggestDTO> getSuggest() {
                return suggest;
            }

            /**
             * A suggestion as a key and its text.
             */
            public static class SuggestDTO {
                /**
                 * A key and text pair; getKey and getValue return the server strings unchanged,
                 * and either may be null.
                 */
                private String key;
                private String value;

                public String getKey() {
                    return key;
                }

                public String getValue() {
                    return value;
                }
            }
        }
    }
}
