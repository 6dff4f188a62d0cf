/*
 * Data holder for the forecast result that FifteenDetailModelImp stores into its FifteenDataBean.
 * It holds one FortyMapBean with a temperature summary, a precipitation summary, a condition
 * string and a list of future days. Most fields have only getters, so their values can arrive only
 * by field-level population, such as reflection-based JSON parsing.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

import java.util.List;

public class FortyPreVIewResponse {

    private FortyMapBean fortyMap;

    public FortyMapBean getFortyMap() {
        return fortyMap;
    }


    public static class FortyMapBean {

        private TemperatureBean temperature;
        private PrecipitationBean precipitation;
        private String condition;
        private List<FutureBean> future;

        public String getCondition() {
            return condition;
        }

        public List<FutureBean> getFuture() {
            return future;
        }

        public PrecipitationBean getPrecipitation() {
            return precipitation;
        }

        public TemperatureBean getTemperature() {
            return temperature;
        }

        /**
         * Temperature and precipitation share one shape: a date, a status and a count. An unset
         * count reads as 0.
         */
        public static class TemperatureBean {

            private String date;
            private String status;
            private int count;

            public int getCount() {
                return count;
            }

            public String getDate() {
                return date;
            }

            public String getStatus() {
                return status;
            }
        }

        /**
         * Unlike TemperatureBean, callers can overwrite count and date after parsing. Status stays
         * read-only.
         */
        public static class PrecipitationBean {

            private String date;
            private String status;
            private int count;

            public void setCount(int count) {
                this.count = count;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public int getCount() {
                return count;
            }

            public String getDate() {
                return date;
            }

            public String getStatus() {
                return status;
            }
        }

        public static class FutureBean {

            private String date;
            private int weatherCode;

            private int getWeatherCode() {
                return weatherCode;
            }

            public String getDate() {
                return date;
            }

            /**
             * Appends the integer code and ".png" to a fixed day-icon base path, so code 7 ends in
             * day/7.png and an unset code (0) gives day/0.png. Future days never get a night icon
             * here.
             */
            public String getWeatherImUrl() {
                return "https://resource.weatherat.com/frontend/huayun/cloud-weather/weather-icon/day/" + getWeatherCode() + ".png";
            }

        }
    }
}
