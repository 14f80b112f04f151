/*
 * Lets the user pick an address one level per screen: provinces from the bundled china_data.json
 * asset, then cities, then districts when maxLevel allows. Each deeper level is a new instance of
 * this activity that gets its children array as the "selectAddressChildrenData" extra and is
 * started with request code 112. A screen whose pick has nothing below it, or is at the last
 * allowed level, finishes with the chosen name, id and a CityMapResponse. Each parent then puts
 * its own name and id in front with "-", fills in its part of the map result and finishes too, so
 * the answer passes back up to the first caller. At province level an optional header shows the
 * device location, fetched after a fine-location permission check, and tapping it returns that
 * location directly.
 */
package com.beltetor.solo.view.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.CityMapResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.LocationUtil;
import com.beltetor.solo.view.base.CommonActionBar;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class SelectAddressActivity extends CommonActionBar implements AdapterView.OnItemClickListener {
	/**
	 * Level of this screen, read from "selectAddressType"; it chooses the title, the data source
	 * and what a tap does.
	 */
	public static final int TYPE_PROVINCE = 0;
	public static final int TYPE_CITY = 1;
	public static final int TYPE_DISTRICT = 2;
	/**
	 * Values for "selectAddressMaxLevel": 2 ends the pick at the city, 3 goes down to districts.
	 */
	public static final int MAX_LEVEL_CITY = 2;
	public static final int MAX_LEVEL_DISTRICT = 3;

	private ListView listView;

	private CityAdapter cityAdapter;

	private int currentType;

	private String currentSelectName;

	private String currentSelectId;

	private int maxLevel = MAX_LEVEL_CITY;

	private boolean autoLocate;

	private View header;

	private TextView locationResult;

	/**
	 * True only after a location with a province or a city has arrived; it decides whether a
	 * header tap returns the location or tries again.
	 */
	private boolean locationLoaded = false;

	private CityMapResponse autoLocateMapResponse;

	/**
	 * Rows of the current level; at province level each object carries "cities", at city level
	 * "districts".
	 */
	private JSONArray addressData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView = new ListView(this);
		listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		listView.setDividerHeight(0);
		setContentView(listView);
		setLeftImage(R.drawable.publish_return, null);

		// Any failure here, such as missing extras, an unreadable asset or data that is not a JSON
		// array, shows a toast and returns before the adapter is set, leaving an empty list.
		try {
			//获取传过来的地址数据信息
			currentType = getIntent().getExtras().getInt("selectAddressType", TYPE_PROVINCE);
			//判断省、市、区
			maxLevel = getIntent().getExtras().getInt("selectAddressMaxLevel", MAX_LEVEL_CITY);
			//根据类型展示列表
			switch (currentType) {
				case TYPE_PROVINCE:
					setCenterText("省");
					// The auto-locate flag is read only at province level; at other levels it
					// stays false.
					autoLocate = getIntent().getExtras().getBoolean("selectAddressAutoLocate", true);
					if (autoLocate) {
						header = View.inflate(getApplicationContext(), R.layout.select_city_header, null);
						bindHeaderClick();
						locationResult = (TextView) header.findViewById(R.id.location_result);
						locationResult.setHint("正在获取...");
						// The header is added before the adapter, so it takes list position 0.
						SelectAddressActivityPermissionsDispatcher.onLocationGrantedWithPermissionCheck(this);
						listView.addHeaderView(header);
					}
					//读取json文件
					addressData = (JSONArray) JSON.parseObject(StringUtils.convertStreamToString
							(getApplicationContext().getAssets().open("china_data.json"))).get("provinces");
					break;
				case TYPE_CITY:
					setCenterText("市");
					addressData = (JSONArray) JSONArray.toJSON(getIntent().getExtras().get(
							"selectAddressChildrenData"));
					break;
				case TYPE_DISTRICT:
					setCenterText("区");
					addressData = (JSONArray) JSONArray.toJSON(getIntent().getExtras().get(
							"selectAddressChildrenData"));
					break;
			}
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "获取地址信息失败", Toast.LENGTH_SHORT).show();
			return;
		}

		cityAdapter = new CityAdapter(getApplicationContext(), addressData, currentType);
		listView.setAdapter(cityAdapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
		// 定位头部的点击由头部自身处理
		if (currentType != TYPE_PROVINCE || position != 0 || !autoLocate) {
			//获取点击的value
			currentSelectName = ((TextView) view.getTag()).getText().toString();
			currentSelectId = (String) ((TextView) view.getTag()).getTag(R.id.address_id);
			switch (currentType) {
				case TYPE_PROVINCE:
					Intent intent = new Intent();
					intent.setClass(this, SelectAddressActivity.class);
					// getItemAtPosition counts header views, so the position maps to the right
					// province object even with the location header present.
					JSONArray cityData = ((JSONObject) listView.getItemAtPosition(position)).getJSONArray
							("cities");
					// A province without cities is returned at once, as if it were the last level.
					if (cityData == null || cityData.size() == 0) {
						returnCurrentName(currentSelectName, currentSelectId);
					} else {
						startActivityForResult(IntentUtils.redirectToSelectAddress(this, maxLevel, TYPE_CITY, cityData ,
								autoLocate), 112);
					}
					break;
				case TYPE_CITY:
					// With maxLevel 2 the city is final and district data is never looked at.
					if (maxLevel == MAX_LEVEL_CITY) {
						returnCurrentName(currentSelectName, currentSelectId);
						break;
					}
					JSONArray districts = ((JSONObject) listView.getItemAtPosition(position)).getJSONArray
							("districts");
					if (districts == null || districts.size() == 0) {
						returnCurrentName(currentSelectName, currentSelectId);
					} else {
						Intent intent1 = new Intent();
						intent1.setClass(this, SelectAddressActivity.class);
						startActivityForResult(IntentUtils.redirectToSelectAddress(this, maxLevel, TYPE_DISTRICT,
								districts, autoLocate), 112);
					}
					break;
				case TYPE_DISTRICT:
					returnCurrentName(currentSelectName, currentSelectId);
					break;
			}
		}
	}

	/**
	 * Sets only the field that matches this screen's level on the map result, keeping whatever the
	 * launching intent already held in the others.
	 */
	private void returnCurrentName(String name, String id) {
		Intent data = new Intent();
		data.putExtra("selectAddressName", name);
		data.putExtra("selectAddressId", id);
		CityMapResponse cityMapResponse = getCityResponseFromIntent();
		if (currentType == TYPE_PROVINCE) {
			cityMapResponse.setProvince(name);
		} else if (currentType == TYPE_CITY) {
			cityMapResponse.setCity(name);
		} else if (currentType == TYPE_DISTRICT) {
			cityMapResponse.setDistrict(name);
		}
		data.putExtra("mapResult", cityMapResponse);
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled; if the child screen is left without a pick, this level stays
		// open for another choice. Example with picks P (id 1), C (id 2), D (id 3): the district
		// screen returns "D" and "3", the city screen rewrites them to "C-D" and "2-3", and the
		// province screen to "P-C-D" and "1-2-3".
		if (resultCode == RESULT_OK) {
			String childSelectAddressName = data.getStringExtra("selectAddressName");
			String childSelectAddresId = data.getStringExtra("selectAddressId");
			// The child's own data intent is reused, so any other extras it carried are passed up
			// unchanged.
			data.putExtra("selectAddressName", currentSelectName + "-" +
					childSelectAddressName);
			data.putExtra("selectAddressId", currentSelectId + "-" + childSelectAddresId);
			CityMapResponse childMapResponse = (CityMapResponse) data.getSerializableExtra("mapResult");
			CityMapResponse cityMapResponse = getCityResponseFromIntent();
			// The province level copies city and district from the child's map result, while the
			// city level takes the district from the child's plain name.
			if (currentType == TYPE_PROVINCE) {
				cityMapResponse.setProvince(currentSelectName);
				cityMapResponse.setCity(childMapResponse.getCity());
				cityMapResponse.setDistrict(childMapResponse.getDistrict());
			} else if (currentType == TYPE_CITY) {
				cityMapResponse.setCity(currentSelectName);
				cityMapResponse.setDistrict(childSelectAddressName);
			}
			data.putExtra("mapResult", cityMapResponse);
			setResult(RESULT_OK, data);
			finish();
		}
	}

	/**
	 * Uses the "mapResult" extra of the launching intent, or a new empty CityMapResponse when none
	 * was sent.
	 */
	private CityMapResponse getCityResponseFromIntent() {
		CityMapResponse cityMapResponse = (CityMapResponse) getIntent().getSerializableExtra("mapResult");
		if (cityMapResponse == null) {
			cityMapResponse = new CityMapResponse();
		}
		return cityMapResponse;
	}

	public void getLocation() {
		LocationUtil.getInstance().getLocationInfo(LocationUtil.Hight_Accuracy, new LocationUtil.LocationInfoListener() {
			@Override
			public void onLocationResponseListener(CityMapResponse cityMapResponse) {
				// Results are ignored when no header exists.
				if (header != null) {
					locationLoaded = true;
					// Only when both province and city are empty does the header show a failure
					// and stay unloaded; otherwise it shows province and city joined by "-".
					if (TextUtils.isEmpty(cityMapResponse.getProvince()) && TextUtils.isEmpty(cityMapResponse.getCity
							())) {
						locationResult.setText("定位失败");
						locationLoaded = false;
					} else {
						locationResult.setText(cityMapResponse.getProvince() + "-" + cityMapResponse.getCity());
					}
					// Stored even on failure, but a tap uses it only while locationLoaded is true.
					autoLocateMapResponse = cityMapResponse;
				}
			}

			@Override
			public void onError() {
				if (header != null) {
					locationResult.setText("定位失败");
					locationLoaded = false;
				}
			}
		});
	}

	private void bindHeaderClick() {
		header.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A loaded location is returned with its header text as the name and no id;
				// otherwise the tap starts the permission check and location fetch again.
				if (locationLoaded) {
					Intent data = new Intent();
					data.putExtra("selectAddressName", locationResult.getText());
					data.putExtra("mapResult", autoLocateMapResponse);
					setResult(RESULT_OK, data);
					finish();
				} else {
					SelectAddressActivityPermissionsDispatcher.onLocationGrantedWithPermissionCheck(
							SelectAddressActivity.this);
					locationResult.setText("正在获取...");
				}
			}
		});
	}

	@NeedsPermission("android.permission.ACCESS_FINE_LOCATION")
	void onLocationGranted() {
		getLocation();
	}

	/**
	 * Passes the permission answer to the dispatcher, which calls onLocationGranted or
	 * onLocationDenied.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		SelectAddressActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
	}

	@OnPermissionDenied("android.permission.ACCESS_FINE_LOCATION")
	void onLocationDenied() {
		// locationLoaded stays false, so tapping the header asks for the permission again.
		locationResult.setText("缺少定位权限，定位失败");
	}
}
