package com.valrodor.weather.city.bean;

import d.h.a.b.a_2;

public class WarningCity extends a_2 {
    public String id;
    public String name;
    public boolean mWarningFlag;

    @Override
    public String toString() {
        return name;
    }
}
