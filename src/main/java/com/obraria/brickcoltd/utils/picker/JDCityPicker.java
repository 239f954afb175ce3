package com.obraria.brickcoltd.utils.picker;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obraria.brickcoltd.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Region picker in the JD style: a bottom sheet with one tab per level (province, city, district)
 * over a list of the current level. The regions are a JSON tree of {text, code, children}. Tapping
 * a province or a city hands its children to the listener (itemClick with level 1 or 2), which
 * gives them back through setListCity or setListArea; tapping a district, or a city without
 * districts, reports the three names through sureClick and closes the sheet. A tab goes back to
 * its level.
 */
public class JDCityPicker {

    public interface OnClickListener {
        void itemClick(int level, JSONArray children);

        void sureClick(String province, String city, String area);
    }

    private JDCityConfig config = new JDCityConfig.Builder().build();
    private OnClickListener onClickListener;
    private PopupWindow popupWindow;
    private ListView lvCity;
    private TextView tvProvince;
    private TextView tvCity;
    private TextView tvArea;

    private JSONArray provinces = new JSONArray();
    private JSONArray cities = new JSONArray();
    private JSONArray areas = new JSONArray();
    /** 0 = provinces shown, 1 = cities, 2 = districts. */
    private int level = 0;
    private String province = "";
    private String city = "";

    public void setConfig(JDCityConfig config) {
        this.config = config;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setListCity(JSONArray cities) {
        this.cities = cities == null ? new JSONArray() : cities;
        showLevel(1);
    }

    public void setListArea(JSONArray areas) {
        this.areas = areas == null ? new JSONArray() : areas;
        if (this.areas.length() == 0) {
            finish("");
        } else {
            showLevel(2);
        }
    }

    public void showCityPicker(Activity activity, JSONArray provinces, JDCityConfig config) {
        this.config = config;
        this.provinces = provinces == null ? new JSONArray() : provinces;
        province = "";
        city = "";
        View view = View.inflate(activity, R.layout.pop_jd_city_picker, null);
        lvCity = view.findViewById(R.id.lv_city);
        tvProvince = view.findViewById(R.id.tv_province);
        tvCity = view.findViewById(R.id.tv_city);
        tvArea = view.findViewById(R.id.tv_area);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        view.findViewById(R.id.ll_all).setOnClickListener(v -> popupWindow.dismiss());
        view.findViewById(R.id.iv_close).setOnClickListener(v -> popupWindow.dismiss());
        tvProvince.setOnClickListener(v -> showLevel(0));
        tvCity.setOnClickListener(v -> {
            if (level > 1) {
                showLevel(1);
            }
        });
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                pick(position);
            }
        });
        showLevel(0);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void pick(int position) {
        if (level == 0) {
            JSONObject item = provinces.optJSONObject(position);
            province = item.optString("text");
            city = "";
            if (onClickListener != null) {
                onClickListener.itemClick(1, children(item));
            }
        } else if (level == 1) {
            JSONObject item = cities.optJSONObject(position);
            city = item.optString("text");
            if (config.getShowType() == JDCityConfig.ShowType.PRO_CITY_DIS && onClickListener != null) {
                onClickListener.itemClick(2, children(item));
            } else {
                finish("");
            }
        } else {
            finish(areas.optJSONObject(position).optString("text"));
        }
    }

    private static JSONArray children(JSONObject item) {
        JSONArray children = item.optJSONArray("children");
        return children == null ? new JSONArray() : children;
    }

    private void finish(String area) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (onClickListener != null) {
            onClickListener.sureClick(province, city, area);
        }
    }

    private void showLevel(int level) {
        if (lvCity == null) {
            return;
        }
        this.level = level;
        JSONArray array = level == 0 ? provinces : level == 1 ? cities : areas;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            names.add(array.optJSONObject(i).optString("text"));
        }
        lvCity.setAdapter(new ArrayAdapter<>(lvCity.getContext(), R.layout.item_jd_city_picker, R.id.tv_name, names));
        tvProvince.setText(level == 0 ? lvCity.getContext().getString(R.string.account_jd_city_please_select) : province);
        tvCity.setVisibility(level >= 1 ? View.VISIBLE : View.GONE);
        tvCity.setText(level == 1 ? lvCity.getContext().getString(R.string.account_jd_city_please_select) : city);
        tvArea.setVisibility(level == 2 ? View.VISIBLE : View.GONE);
        tvArea.setText(lvCity.getContext().getString(R.string.account_jd_city_please_select));
    }
}
