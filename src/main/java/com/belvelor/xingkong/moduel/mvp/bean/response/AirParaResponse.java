/*
 * Holds an air-quality reply: a code, a message, and a DataBean with the overall index,
 * per-pollutant readings, their level texts and numeric quality grades. Readings are boxed Integer
 * or Double so a missing value stays null, and each reading getter turns null into "--" and a
 * value into its text. Each pollutant's quality grade goes through LevelColors.getLevelColor to
 * give a display color. RecyclerViewData is a separate row model that the caller builds from such
 * values, with a Chinese title, an English subtitle, a unit, a level, a count and a color.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

import android.text.TextUtils;

import com.belvelor.xingkong.utils.LevelColors;

public class AirParaResponse{

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        private int aqi;
        private int aqiMax;
        private int quality;
        /**
         * Boxed so that an absent reading stays null and shows as "--" rather than 0; o3, pm10,
         * co, so2 and pm25 work the same way.
         */
        private Integer no2;
        private Integer o3;
        private Integer pm10;
        private Double co;
        private Integer so2;
        private String so2Level;
        /**
         * Numeric grade that getSo2Color passes to LevelColors.getLevelColor; the other pollutant
         * quality fields work the same way for their own pollutants.
         */
        private int so2Quality;
        private String coLevel;
        private int coQuality;
        private String no2Level;
        private int no2Quality;
        private String o3Level;
        private int o3Quality;
        private String pm10Level;
        private int pm10Quality;
        private String pollutant;
        private String updateTime;
        private String levelIndex;
        private String indexMsg;
        private Integer pm25;
        private String pm25Level;
        private int pm25Quality;

        /**
         * Primitive int, so a missing aqi key reads as 0 rather than null.
         */
        public int getAqi() {
            return aqi;
        }

        public int getAqiMax() {
            return aqiMax;
        }

        /**
         * Builds the text by string concatenation, so co 0.8 gives "0.8" and a whole value such as
         * 1.0 keeps its decimal as "1.0". The Integer readings have no decimal part, so 35 gives
         * "35".
         */
        public String getCo() {
            if (null == co) {
                return "--";
            }
            return co+"";
        }

        /**
         * Passes coQuality unchanged; LevelColors decides which color goes with which grade, and
         * an unset grade arrives as 0.
         */
        public int getCoColor() {
            return LevelColors.getLevelColor(coQuality);
        }

        public String getCoLevel() {
            return coLevel;
        }

        public String getIndexMsg() {
            return indexMsg;
        }

        public String getLevelIndex() {
            return levelIndex;
        }

        /**
         * Returns "--" when no2 was absent or set to null, and otherwise the integer's decimal
         * text.
         */
        public String getNo2() {
            if (null == no2) {
                return "--";
            }
            return no2+"";
        }

        public int getNo2Color() {
            return LevelColors.getLevelColor(no2Quality);
        }

        public String getNo2Level() {
            return no2Level;
        }

        public String getO3() {
            if (null == o3) {
                return "--";
            }
            return o3+"";
        }

        public int getO3Color() {
            return LevelColors.getLevelColor(o3Quality);
        }

        public String getO3Level() {
            return o3Level;
        }

        public String getPm10() {
            if (null == pm10) {
                return "--";
            }
            return pm10+"";
        }

        public int getPm10Color() {
            return LevelColors.getLevelColor(pm10Quality);
        }

        public String getPm10Level() {
            return pm10Level;
        }

        public String getPm25() {
            if (null == pm25) {
                return "--";
            }
            return pm25+"";
        }

        public int getPm25Color() {
            return LevelColors.getLevelColor(pm25Quality);
        }

        public String getPm25Level() {
            return pm25Level;
        }

        public String getPollutant() {
            return pollutant;
        }


        /**
         * Overall grade as received; unlike the per-pollutant grades, no color getter here uses
         * it.
         */
        public int getQuality() {
            return quality;
        }

        public String getSo2() {
            if (null == so2) {
                return "--";
            }
            return so2+"";
        }

        public int getSo2Color() {
            return LevelColors.getLevelColor(so2Quality);
        }

        public String getSo2Level() {
            return so2Level;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        /**
         * Takes an Integer but stores it into an int, so passing null throws NullPointerException
         * on unboxing. The other reading setters keep null.
         */
        public void setAqi(Integer aqi) {
            this.aqi = aqi;
        }

        public void setCo(Double co) {
            this.co = co;
        }

        public void setCoLevel(String coLevel) {
            this.coLevel = coLevel;
        }

        public void setIndexMsg(String indexMsg) {
            this.indexMsg = indexMsg;
        }

        public void setLevelIndex(String levelIndex) {
            this.levelIndex = levelIndex;
        }

        public void setNo2(Integer no2) {
            this.no2 = no2;
        }

        public void setNo2Level(String no2Level) {
            this.no2Level = no2Level;
        }

        public void setO3(Integer o3) {
            this.o3 = o3;
        }

        public void setO3Level(String o3Level) {
            this.o3Level = o3Level;
        }

        public void setPm10(Integer pm10) {
            this.pm10 = pm10;
        }

        public void setPm10Level(String pm10Level) {
            this.pm10Level = pm10Level;
        }

        public void setPm25(Integer pm25) {
            this.pm25 = pm25;
        }

        public void setPm25Level(String pm25Level) {
            this.pm25Level = pm25Level;
        }

        public void setPollutant(String pollutant) {
            this.pollutant = pollutant;
        }

        public void setQuality(int quality) {
            this.quality = quality;
        }

        public void setSo2(Integer so2) {
            this.so2 = so2;
        }

        public void setSo2Level(String so2Level) {
            this.so2Level = so2Level;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }

    /**
     * A display row, not part of the parsed reply. All values come in through the constructor,
     * whose parameters put unit before level and count, unlike the order in which the fields are
     * declared.
     */
    public static class RecyclerViewData {
        private String CnTitle; // 中文主文本
        private String enTitle; // 英文副文本
        private String level; // 污染等级
        private String count;
        private String unit; //单位
        private int colorType; // 颜色
        private boolean userSelect; // 是否为用户选择的污染物
        private String hint;

        /**
         * Callers must pass the arguments in this order: cnTitle, enTitle, unit, level, count,
         * colorType, userSelect, hint. Swapping two neighbouring String arguments still compiles
         * with no error.
         */
        public RecyclerViewData(String cnTitle, String enTitle, String unit, String level, String count, int colorType, boolean userSelect, String hint) {
            CnTitle = cnTitle;
            this.enTitle = enTitle;
            this.level = level;
            this.count = count;
            this.unit = unit;
            this.colorType = colorType;
            this.userSelect = userSelect;
            this.hint = hint;
        }

        public String getCnTitle() {
            return CnTitle;
        }

        /**
         * Returns the same stored value as getColorType; no mapping through LevelColors happens
         * here.
         */
        public int getColor() {
            return colorType;
        }

        public int getColorType() {
            return colorType;
        }

        public String getCount() {
            // TextUtils.isEmpty is true for both null and "", so either shows as "0"; a value such
            // as " " is returned unchanged.
            if (TextUtils.isEmpty(count)) {
                return "0";
            }
            return count;
        }

        public String getEnTitle() {
            return enTitle;
        }

        public String getHint() {
            return hint;
        }

        public String getLevel() {
            return level;
        }

        public String getUnit() {
            return unit;
        }

        public boolean isUserSelect() {
            return userSelect;
        }

        public void setCnTitle(String cnTitle) {
            CnTitle = cnTitle;
        }

        public void setColorType(int colorType) {
            this.colorType = colorType;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setEnTitle(String enTitle) {
            this.enTitle = enTitle;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setUserSelect(boolean userSelect) {
            this.userSelect = userSelect;
        }
    }
}
