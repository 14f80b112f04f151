/*
 * Adapter for a selection list of provinces, cities or counties held in a JSON array. Every entry
 * is a comma-separated "id,name" text. For provinces and cities that text sits under a key in a
 * JSON object; for counties the entry is the plain string. Each row shows the name and keeps the
 * id as a keyed tag.
 */
package com.beltetor.solo.view.welcome;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.host.R;

class CityAdapter extends BaseAdapter {

    private Context ctx;
    private JSONArray addressData;
    private int type;

    public CityAdapter(Context ctx, JSONArray addressData, int type) {
        this.ctx = ctx;
        this.addressData = addressData;
        this.type = type;
    }

    @Override
    public int getCount() {
        return this.addressData.size();
    }

    @Override
    public Object getItem(int position) {
        return this.addressData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses rows: the row's own tag holds its TextView, so findViewById runs only when a row is
     * first inflated.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView locationName;
        if (convertView == null) {
            convertView = View.inflate(this.ctx, R.layout.select_city_item, null);
            locationName = (TextView) convertView.findViewById(R.id.location_name);
            convertView.setTag(locationName);
        } else {
            locationName = (TextView) convertView.getTag();
        }

        String adressName = null;
        String addressId = null;

        // type: 0 = province, 1 = city, 2 = county
        switch (this.type) {
            case 0:
                // For example, the text "12,Alpha" gives the name "Alpha" and the id "12". An
                // entry with no comma throws ArrayIndexOutOfBoundsException.
                adressName = ((JSONObject) this.addressData.get(position)).getString("province").split(",")[1];
                addressId = ((JSONObject) this.addressData.get(position)).getString("province").split(",")[0];
                break;
            case 1:
                adressName = ((JSONObject) this.addressData.get(position)).getString("city").split(",")[1];
                addressId = ((JSONObject) this.addressData.get(position)).getString("city").split(",")[0];
                break;
            case 2:
                adressName = ((String) this.addressData.get(position)).split(",")[1];
                addressId = ((String) this.addressData.get(position)).split(",")[0];
                break;
        }

        locationName.setText(adressName);
        // The id is kept under R.id.address_id on the TextView, apart from the row's tag, which
        // holds the TextView itself. A type outside 0 to 2 leaves both the text and the id null.
        locationName.setTag(R.id.address_id, addressId);
        return convertView;
    }
}
