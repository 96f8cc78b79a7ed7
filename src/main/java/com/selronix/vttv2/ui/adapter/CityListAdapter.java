/*
 * List adapter with a fixed location row at position 0 followed by the cities, so every city's
 * adapter position is its index in mCities plus one. The location row's text and click action
 * follow the state set through updateLocateState. A city row shows its pinyin initial as a section
 * header only when that initial differs from the previous city's. getLetterPosition maps an index
 * letter to the first city with that initial, for jumping. Headers and jumps compare only
 * neighbours and first matches, so they rely on the cities already being in pinyin order.
 */
package com.selronix.vttv2.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selronix.vttv2.R;
import com.selronix.vttv2.bean.City;
import com.selronix.vttv2.bean.LocateState;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表：第 0 行为定位城市，其后按拼音首字母分组的全部城市。
 */
public class CityListAdapter extends BaseAdapter {

    private static final int TYPE_LOCATE = 0;
    private static final int TYPE_CITY = 1;

    private Context mContext;
    private List<City> mCities;
    /**
     * Starts as locating until updateLocateState reports a result.
     */
    private int locateState = LocateState.LOCATING;
    private String locatedCity;
    private OnCityClickListener onCityClickListener;

    public CityListAdapter(Context context, List<City> cities) {
        this.mContext = context;
        this.mCities = cities == null ? new ArrayList<City>() : cities;
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        this.onCityClickListener = listener;
    }

    /**
     * Redraws the whole list so the location row picks up the new state.
     */
    public void updateLocateState(int state, String city) {
        this.locateState = state;
        this.locatedCity = city;
        notifyDataSetChanged();
    }

    /**
     * 字母对应的列表位置；没有该字母的城市（如“定位”“热门”）时回到顶部。
     */
    public int getLetterPosition(String letter) {
        // Example: if the first city starting with B is at mCities index 3, this returns adapter
        // position 4.
        for (int i = 0; i < mCities.size(); i++) {
            if (getLetter(mCities.get(i)).equals(letter)) {
                return i + 1;
            }
        }
        return 0;
    }

    /**
     * Cities with no pinyin group under "#"; otherwise the first character, upper-cased, is used.
     */
    private String getLetter(City city) {
        String pinyin = city.getPinyin();
        if (TextUtils.isEmpty(pinyin)) {
            return "#";
        }
        return pinyin.substring(0, 1).toUpperCase();
    }

    @Override
    public int getCount() {
        // One extra row for the location entry.
        return mCities.size() + 1;
    }

    @Override
    public City getItem(int position) {
        // Position 0 is the location row and has no City.
        return position == 0 ? null : mCities.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_LOCATE : TYPE_CITY;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (position == 0) {
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_city_locate, parent, false);
            }
            TextView locateText = (TextView) view.findViewById(R.id.locate_text);
            // Shows the city only on success with a non-empty name, and a retry prompt on failure.
            // Any other state, including success with an empty name, shows the locating text.
            if (locateState == LocateState.SUCCESS && !TextUtils.isEmpty(locatedCity)) {
                locateText.setText(locatedCity);
            } else if (locateState == LocateState.FAILED) {
                locateText.setText("定位失败，点击重试");
            } else {
                locateText.setText("正在定位...");
            }
            // The click follows the text: a located city is reported by name, a failure calls
            // onLocateClick, and the locating state does nothing.
            view.setOnClickListener(v -> {
                if (onCityClickListener == null) {
                    return;
                }
                if (locateState == LocateState.SUCCESS && !TextUtils.isEmpty(locatedCity)) {
                    onCityClickListener.onCityClick(locatedCity);
                } else if (locateState == LocateState.FAILED) {
                    onCityClickListener.onLocateClick();
                }
            });
            return view;
        }
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_city, parent, false);
        }
        final City city = mCities.get(position - 1);
        TextView letterText = (TextView) view.findViewById(R.id.city_letter);
        TextView nameText = (TextView) view.findViewById(R.id.city_name);
        String letter = getLetter(city);
        // The previous city for adapter position p is mCities index p-2. Example: Beijing followed
        // by Baoding shows "B" only above Beijing.
        boolean first = position == 1 || !getLetter(mCities.get(position - 2)).equals(letter);
        letterText.setVisibility(first ? View.VISIBLE : View.GONE);
        letterText.setText(letter);
        nameText.setText(city.getName());
        // Only the name text is clickable. The listener is set again on each bind because row
        // views are reused for other cities.
        nameText.setOnClickListener(v -> {
            if (onCityClickListener != null) {
                onCityClickListener.onCityClick(city.getName());
            }
        });
        return view;
    }

    public interface OnCityClickListener {
        void onCityClick(String name);

        void onLocateClick();
    }
}
