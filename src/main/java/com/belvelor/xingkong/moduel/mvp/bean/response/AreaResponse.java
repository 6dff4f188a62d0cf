/*
 * Models the province and city tree of the area list. The screen flags selection at both levels
 * and attaches scenic weather to cities, and compareTo orders cities by their number of scenic
 * spots.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

import java.util.List;

/**
 * A province with its cities, read from the raw area_code JSON. selected is the screen's
 * selection state.
 */
public class AreaResponse {
    private int id;
    private String name;
    private List<CitiesBean> cities;
    /**
     * Starts false; only setSelected changes it.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CitiesBean> getCities() {
        return cities;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * A city of the province. detail holds its scenic weather once the province's
     * weather has been loaded; selected is the screen's selection state.
     */
    public static class CitiesBean implements Comparable<CitiesBean> {
        private int id;
        private String name;
        /**
         * Stays null until setDetail is called, so a sort run before the weather loads counts
         * every city as zero spots and treats them all as equal.
         */
        private CurrentSelectResponse.DetailBean detail;
        private boolean selected;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public CurrentSelectResponse.DetailBean getDetail() {
            return detail;
        }

        public void setDetail(CurrentSelectResponse.DetailBean detail) {
            this.detail = detail;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Cities with more scenic spots come first. A city without detail counts as none.
         */
        @Override
        public int compareTo(CitiesBean other) {
            int mine = detail == null ? 0 : detail.getSize();
            int theirs = other.detail == null ? 0 : other.detail.getSize();
            // The arguments are swapped to give descending order. Sizes 5 and 2 give compare(2, 5)
            // = -1, so the 5-spot city sorts first. Equal sizes give 0, and a stable sort such as
            // Collections.sort keeps their list order.
            return Integer.compare(theirs, mine);
        }
    }
}
