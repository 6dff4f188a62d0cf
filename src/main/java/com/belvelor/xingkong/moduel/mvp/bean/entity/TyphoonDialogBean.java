/*
 * Models a JSON document laid out like a GeoJSON feature collection: a top-level type string and a
 * list of features, each with a geometry (a type plus numeric coordinates) and a set of marker
 * properties. The nested static classes follow the nesting of the JSON objects, so a parser such
 * as Gson can fill the whole tree from the outer class in one pass. Nothing here checks the
 * content, and a missing key leaves its field null.
 */
package com.belvelor.xingkong.moduel.mvp.bean.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TyphoonDialogBean {


    /**
     * Null when the JSON has no features key; an empty array gives an empty list instead.
     */
    private List<FeaturesBean> features;
    private String type;

    public List<FeaturesBean> getFeatures() {
        return features;
    }

    public String getType() {
        return type;
    }

    public void setFeatures(List<FeaturesBean> features) {
        this.features = features;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * One feature; its type string is separate from the type string of its geometry.
     */
    public static class FeaturesBean {
        private GeometryBean geometry;
        private PropertiesBean properties;
        private String type;

        public GeometryBean getGeometry() {
            return geometry;
        }

        public PropertiesBean getProperties() {
            return properties;
        }

        public String getType() {
            return type;
        }

        public void setGeometry(GeometryBean geometry) {
            this.geometry = geometry;
        }

        public void setProperties(PropertiesBean properties) {
            this.properties = properties;
        }

        public void setType(String type) {
            this.type = type;
        }

        public static class GeometryBean {
            /**
             * Raw coordinate numbers in the order the JSON lists them; no count or order is
             * enforced here.
             */
            private List<Double> coordinates;
            private String type;

            public List<Double> getCoordinates() {
                return coordinates;
            }

            public String getType() {
                return type;
            }

            public void setCoordinates(List<Double> coordinates) {
                this.coordinates = coordinates;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        public static class PropertiesBean {
            private String capital;
            @SerializedName("marker-color")
            private String markercolor;
            @SerializedName("marker-size")
            private String markersize;
            @SerializedName("marker-symbol")
            private String markersymbol;
            private String name;

            public String getCapital() {
                return capital;
            }

            public String getMarkercolor() {
                return markercolor;
            }

            public String getMarkersize() {
                return markersize;
            }

            public String getMarkersymbol() {
                return markersymbol;
            }

            public String getName() {
                return name;
            }

            public void setCapital(String capital) {
                this.capital = capital;
            }

            public void setMarkercolor(String markercolor) {
                this.markercolor = markercolor;
            }

            public void setMarkersize(String markersize) {
                this.markersize = markersize;
            }

            public void setMarkersymbol(String markersymbol) {
                this.markersymbol = markersymbol;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
