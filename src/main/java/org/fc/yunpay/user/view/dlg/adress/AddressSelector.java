/*
 * The state is one list per level, the picked index per level, the level on screen and the deepest
 * level reached. A row tap goes to onPick, which clears the lower levels, records the pick, shows
 * the spinner and asks the listener for the next list. The caller's setCities, setCountries or
 * setStreets then either shows that list through showLevel or ends the pick through finish.
 * refresh rebuilds the tabs and the list from this state, and LevelAdapter always reads the list
 * of the current level. Each set method does nothing unless the level above it has a pick.
 */
package org.fc.yunpay.user.view.dlg.adress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.view.dlg.adress.listener.OnAddressSelectedListener;
import org.fc.yunpay.user.view.dlg.adress.model.City;
import org.fc.yunpay.user.view.dlg.adress.model.County;
import org.fc.yunpay.user.view.dlg.adress.model.Province;
import org.fc.yunpay.user.view.dlg.adress.model.Street;

import java.util.ArrayList;
import java.util.List;

/**
 * Four-level address picker (province, city, county, street) shown in BottomSelectorDialog. The
 * lists are loaded by the caller: after a pick at one level the listener is told
 * (onProvinceSelected / onCitySelected / onCountySelected) and the caller answers with the next
 * level's list (setCities / setCountries / setStreets). An empty next list, or a street pick, ends
 * the pick with onAddressSelected, passing null for the levels that were not reached. The tabs on
 * top show what was picked so far and lead back to an earlier level.
 */
public class AddressSelector {

    /**
     * The levels index tabs, selected and listOf.
     */
    private static final int PROVINCE = 0;
    private static final int CITY = 1;
    private static final int COUNTY = 2;
    private static final int STREET = 3;

    private final Context context;
    private final View view;
    private final TextView[] tabs = new TextView[4];
    private final ProgressBar progressBar;
    private final ListView listView;
    private final LevelAdapter adapter = new LevelAdapter();

    private final List<Province> provinces = new ArrayList<>();
    private final List<City> cities = new ArrayList<>();
    private final List<County> counties = new ArrayList<>();
    private final List<Street> streets = new ArrayList<>();
    /**
     * -1 means nothing is picked at that level.
     */
    private final int[] selected = {-1, -1, -1, -1};
    /**
     * Level whose list is on screen.
     */
    private int level = PROVINCE;
    /**
     * Deepest level that has a list.
     */
    private int deepest = PROVINCE;

    private OnAddressSelectedListener listener;

    public AddressSelector(Context context) {
        this.context = context;
        // Inflated with no parent. The dialog hosts it through getView.
        view = LayoutInflater.from(context).inflate(R.layout.h_address_selector, null);
        tabs[PROVINCE] = view.findViewById(R.id.h_tab_province);
        tabs[CITY] = view.findViewById(R.id.h_tab_city);
        tabs[COUNTY] = view.findViewById(R.id.h_tab_county);
        tabs[STREET] = view.findViewById(R.id.h_tab_street);
        progressBar = view.findViewById(R.id.h_progress);
        listView = view.findViewById(R.id.h_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                onPick(position);
            }
        });
        for (int i = 0; i < tabs.length; i++) {
            final int tabLevel = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Going back to an earlier tab only changes the list on screen and keeps every
                    // pick. A new pick there then clears the levels below it in onPick.
                    if (tabLevel <= deepest) {
                        level = tabLevel;
                        refresh();
                    }
                }
            });
        }
        // At first only the province tab shows, with the "please select" text, over an empty list.
        refresh();
    }

    public View getView() {
        return view;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Starts a new pick with these provinces; everything picked before is cleared.
     */
    public void setProvinces(List<Province> list) {
        // Clears all four picks and lists.
        clearFrom(PROVINCE);
        // A null list is treated as an empty one.
        if (list != null) {
            provinces.addAll(list);
        }
        showLevel(PROVINCE);
    }

    public void setCities(List<City> list) {
        // Ignored when no province is picked.
        if (selected[PROVINCE] < 0) {
            return;
        }
        // The old cities, and everything below them, are dropped before the new list goes in.
        clearFrom(CITY);
        // An empty list ends the pick at the province; finish then reports null for city, county
        // and street.
        if (list == null || list.isEmpty()) {
            finish();
            return;
        }
        cities.addAll(list);
        showLevel(CITY);
    }

    public void setCountries(List<County> list) {
        // Ignored when no city is picked.
        if (selected[CITY] < 0) {
            return;
        }
        clearFrom(COUNTY);
        if (list == null || list.isEmpty()) {
            finish();
            return;
        }
        counties.addAll(list);
        showLevel(COUNTY);
    }

    public void setStreets(List<Street> list) {
        // Ignored when no county is picked.
        if (selected[COUNTY] < 0) {
            return;
        }
        clearFrom(STREET);
        if (list == null || list.isEmpty()) {
            finish();
            return;
        }
        streets.addAll(list);
        showLevel(STREET);
    }

    private void onPick(int position) {
        // The pick belongs to the level on screen, which may be earlier than deepest if a tab was
        // tapped.
        int picked = level;
        // Lists below the picked level belong to the old choice.
        clearFrom(picked + 1);
        selected[picked] = position;
        // Hides the tabs below the picked level until the next list arrives.
        deepest = picked;
        // Street is the last level, so the pick ends here.
        if (picked == STREET) {
            refresh();
            finish();
            return;
        }
        // The spinner stays until showLevel or finish hides it.
        progressBar.setVisibility(View.VISIBLE);
        refresh();
        if (listener == null) {
            return;
        }
        // The listener gets the item at the tapped position in the picked level's list.
        switch (picked) {
            case PROVINCE:
                listener.onProvinceSelected(provinces.get(position));
                break;
            case CITY:
                listener.onCitySelected(cities.get(position));
                break;
            case COUNTY:
                listener.onCountySelected(counties.get(position));
                break;
            default:
                break;
        }
    }

    private void finish() {
        progressBar.setVisibility(View.GONE);
        refresh();
        // Without a province pick there is nothing to report.
        if (listener == null || selected[PROVINCE] < 0) {
            return;
        }
        Province province = provinces.get(selected[PROVINCE]);
        // Example: after a city pick, setCountries with an empty list clears county and street, so
        // the listener gets province, city, null, null.
        City city = selected[CITY] >= 0 ? cities.get(selected[CITY]) : null;
        County county = selected[COUNTY] >= 0 ? counties.get(selected[COUNTY]) : null;
        Street street = selected[STREET] >= 0 ? streets.get(selected[STREET]) : null;
        listener.onAddressSelected(province, city, county, street);
    }

    private void showLevel(int newLevel) {
        // Both move to the new level, so its tab becomes the last one visible.
        level = newLevel;
        deepest = newLevel;
        progressBar.setVisibility(View.GONE);
        refresh();
        // Scrolls the new list back to the top.
        listView.setSelection(0);
    }

    private void clearFrom(int from) {
        // For a street pick, from is 4 and the loop does nothing.
        for (int i = from; i <= STREET; i++) {
            selected[i] = -1;
            listOf(i).clear();
        }
    }

    /**
     * Any level other than the first three maps to streets.
     */
    private List<?> listOf(int forLevel) {
        switch (forLevel) {
            case PROVINCE:
                return provinces;
            case CITY:
                return cities;
            case COUNTY:
                return counties;
            default:
                return streets;
        }
    }

    private String nameAt(int forLevel, int position) {
        // The name is read by the item's type; a null name is shown as an empty string.
        Object item = listOf(forLevel).get(position);
        String name;
        if (item instanceof Province) {
            name = ((Province) item).getName();
        } else if (item instanceof City) {
            name = ((City) item).getName();
        } else if (item instanceof County) {
            name = ((County) item).getName();
        } else {
            name = ((Street) item).getName();
        }
        return name == null ? "" : name;
    }

    private void refresh() {
        for (int i = 0; i < tabs.length; i++) {
            TextView tab = tabs[i];
            // Levels below deepest have no list yet, so their tabs are hidden.
            if (i > deepest) {
                tab.setVisibility(View.GONE);
                continue;
            }
            tab.setVisibility(View.VISIBLE);
            // Shows the picked name, or the "please select" text when that level has no pick.
            tab.setText(selected[i] >= 0 ? nameAt(i, selected[i]) : context.getString(R.string.h_address_please_select));
            // The tab of the level on screen is marked selected and gets the highlighted color.
            tab.setSelected(i == level);
            tab.setTextColor(context.getResources().getColor(i == level ? R.color.h_address_selected : R.color.h_address_normal));
        }
        // The list follows level, so it is redrawn with the tabs.
        adapter.notifyDataSetChanged();
    }

    private class LevelAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return listOf(level).size();
        }

        @Override
        public Object getItem(int position) {
            return listOf(level).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused. Every field is set on each call, so no old values remain.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.h_item_address_selector, parent, false);
            }
            TextView name = convertView.findViewById(R.id.h_item_name);
            View check = convertView.findViewById(R.id.h_item_check);
            // The row picked earlier at this level shows its check mark and highlighted color.
            boolean isSelected = selected[level] == position;
            name.setText(nameAt(level, position));
            name.setTextColor(context.getResources().getColor(isSelected ? R.color.h_address_selected : R.color.h_address_normal));
            check.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
            return convertView;
        }
    }
}
