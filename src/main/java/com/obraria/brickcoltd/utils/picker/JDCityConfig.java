package com.obraria.brickcoltd.utils.picker;

/**
 * Settings of the region picker: which levels it walks through before reporting a choice.
 */
public class JDCityConfig {

    public enum ShowType {
        /** Province, then city, then district. */
        PRO_CITY_DIS
    }

    private ShowType showType = ShowType.PRO_CITY_DIS;

    public ShowType getShowType() {
        return showType;
    }

    public void setShowType(ShowType showType) {
        this.showType = showType;
    }

    public static class Builder {
        public JDCityConfig build() {
            return new JDCityConfig();
        }
    }
}
