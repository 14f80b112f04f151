package com.beltetor.solo.view.account;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.beltetor.solo.dto.CityMapResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.view.amap.CityEnterMapActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The city-partner map (/app/enter_map) shows the phone's place and the places around it; a typed search lists
 * the places it finds (none for a place not there); a chosen place is handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class CityMapTest {
    private AppRunner runner;

    @Before
    public void setUp() throws Exception {
        runner = HostRun.launch(true);
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    private static PoiItem place(String title, String address, String district, double latitude, double longitude) {
        PoiItem place = new PoiItem(title, new LatLonPoint(latitude, longitude), title, address);
        place.setProvinceName("上海市");
        place.setCityName("上海市");
        place.setAdName(district);
        return place;
    }

    @Test
    public void currentPlaceSearchAndChosenPlaceHandedBack() throws Exception {
        List<PoiItem> places = new ArrayList<>();
        places.add(place("静安寺", "南京西路1686号", "静安区", 31.2235, 121.4454));
        places.add(place("静安嘉里中心", "南京西路1515号", "静安区", 31.2240, 121.4470));
        places.add(place("外滩", "中山东一路", "黄浦区", 31.2400, 121.4900));
        PoiSearch.putPlaces(places);
        // the phone is at 静安寺; the user has allowed the app its location
        shadowOf(runner.application()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2235);
        here.setLongitude(121.4454);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) runner.application().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        Activity map = HostRun.open(runner, "app/enter_map", "");
        assertTrue(String.valueOf(map), map instanceof CityEnterMapActivity);
        assertEquals("上海市上海市静安区南京西路1686号", ((TextView) map.findViewById(R.id.tv_latest_location)).getText().toString());
        List<String> shown = AppRunner.visibleTexts(map);
        assertTrue(shown.toString(), shown.contains("静安寺") && shown.contains("静安嘉里中心") && !shown.contains("外滩"));

        ((TextView) map.findViewById(R.id.et_search)).setText("故宫");
        runner.settle();
        assertTrue(HostRun.findAll(map.findViewById(R.id.rv_location_list), R.id.tv_map_short_name, new ArrayList<View>()).isEmpty());
        ((TextView) map.findViewById(R.id.et_search)).setText("外滩");
        runner.settle();
        List<View> rows = HostRun.findAll(map.findViewById(R.id.rv_location_list), R.id.rl_city_map_address, new ArrayList<View>());
        assertEquals(1, rows.size());
        assertEquals("上海市上海市黄浦区中山东一路", ((TextView) map.findViewById(R.id.tv_map_format_name)).getText().toString());
        AppRunner.tap(rows.get(0));
        runner.settle();
        AppRunner.tap(map.findViewById(R.id.tv_map_complete));
        runner.settle();
        assertTrue(map.isFinishing());
        CityMapResponse chosen = (CityMapResponse) shadowOf(map).getResultIntent().getSerializableExtra("mapResult");
        assertEquals("外滩", chosen.getTitle());
        assertEquals(31.2400, chosen.getLatitude(), 1e-9);
        assertFalse(chosen.getCity().isEmpty());
    }

    @Test
    public void currentPlaceTappedBeforeThePhoneKnowsItsPlace() throws Exception {
        // the user has not allowed the app its location: the map opens without a current place
        Activity map = HostRun.open(runner, "app/enter_map", "");
        assertTrue(String.valueOf(map), map instanceof CityEnterMapActivity);
        AppRunner.tap(map.findViewById(R.id.tv_latest_location));
        runner.settle();
        assertFalse(map.isFinishing());
        assertTrue(String.valueOf(runner.current()), runner.current() == map);
    }
}
