/*
 * Holds one day's sun and moon times: a date plus two SunBean values, each with a rise, a set and
 * a progress number. FifteenDetailModelImp attaches one of these to each daily forecast entry by
 * list position.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

public class SunAndMoonResponse {

    private String date;
    private SunBean sun;
    /**
     * The moon reuses the SunBean type. Only the date and sun have setters, so the moon is filled
     * only by parsing.
     */
    private SunBean moon;

    public String getDate() {
        return date;
    }

    public SunBean getMoon() {
        return moon;
    }

    public SunBean getSun() {
        return sun;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setSun(SunBean sun) {
        this.sun = sun;
    }

    public static class SunBean {


        private RiseBean rise;
        private SetBean set;
        /**
         * Progress has no setter and reads as 0 when unset.
         */
        private float progress;

        public float getProgress() {
            return progress;
        }

        public RiseBean getRise() {
            return rise;
        }

        public SetBean getSet() {
            return set;
        }

        public void setRise(RiseBean rise) {
            this.rise = rise;
        }

        public void setSet(SetBean set) {
            this.set = set;
        }

        /**
         * RiseBean and SetBean have the same shape, a time string plus an int offset, and differ
         * only in name.
         */
        public static class RiseBean {

            private String time;
            private int offset;

            public int getOffset() {
                return offset;
            }

            public String getTime() {
                return time;
            }

            public void setOffset(int offset) {
                this.offset = offset;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }

        public static class SetBean {

            private String time;
            private int offset;

            public int getOffset() {
                return offset;
            }

            public String getTime() {
                return time;
            }

            public void setOffset(int offset) {
                this.offset = offset;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
