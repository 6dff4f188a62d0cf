package com.belvelor.xingkong.moduel.mvp.bean.response;

import java.util.List;

/**
 * Holds the anomaly detail of a city.
 */
public class AnomalyDataBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * The anomaly detail, one section per time scale. A section the server omits is null.
     */
    public static class DataDTO {
        private AnomalyDTO daily;
        private AnomalyDTO realtime;
        private AnomalyDTO hourly;

        public AnomalyDTO getDaily() {
            return daily;
        }

        public void setDaily(AnomalyDTO daily) {
            this.daily = daily;
        }

        public AnomalyDTO getRealtime() {
            return realtime;
        }

        public void setRealtime(AnomalyDTO realtime) {
            this.realtime = realtime;
        }

        public AnomalyDTO getHourly() {
            return hourly;
        }

        public void setHourly(AnomalyDTO hourly) {
            this.hourly = hourly;
        }

        /**
         * One anomaly: title, time, description, icon URL and suggestions.
         */
        public static class AnomalyDTO {
            private String title;
            private String time;
            private String description;
            private String icon;
            private List<SuggestDTO> suggest;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public List<SuggestDTO> getSuggest() {
                return suggest;
            }

            public void setSuggest(List<SuggestDTO> suggest) {
                this.suggest = suggest;
            }

            /**
             * A suggestion as a key and its text.
             */
            public static class SuggestDTO {
                private String key;
                private String value;

                public String getKey() {
                    return key;
                }

                public void setKey(String key) {
                    this.key = key;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
