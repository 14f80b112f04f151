package com.beltetor.solo.start;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

/**
 * The start command (README): runs the app from its launcher against the stand-in server and prints
 * every screen reached. -Dsolo.login=student|teacher starts with that user's login stored;
 * -Dsolo.data='{"<path>": <answer>, ...}' (or @file.json) puts the answers of GET paths into the stand-in
 * server first; -Dsolo.push='<payload json>' then delivers that push notification and taps it.
 * -Dsolo.location='<latitude>,<longitude>' is the phone's location (location allowed), and
 * -Dsolo.places='[{"title":..,"address":..,"province":..,"city":..,"district":..,"latitude":..,"longitude":..}]'
 * the places that the map's search stand-in knows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    private AppRunner runner;

    @Test
    public void start() throws Exception {
        runner = new AppRunner();
        String login = System.getProperty("solo.login", "none");
        if (!"none".equals(login)) {
            StartChainTest.storeLogin(runner, "teacher".equals(login));
        }
        String data = System.getProperty("solo.data", "");
        if (data.startsWith("@")) {
            data = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(data.substring(1))), "UTF-8");
        }
        if (!data.isEmpty()) {
            for (java.util.Map.Entry<String, Object> answer : com.alibaba.fastjson.JSON.parseObject(data).entrySet()) {
                runner.server.put(answer.getKey(), answer.getValue());
            }
        }
        String location = System.getProperty("solo.location", "");
        if (!location.isEmpty()) {
            org.robolectric.Shadows.shadowOf(runner.application()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
            android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
            here.setLatitude(Double.parseDouble(location.split(",")[0].trim()));
            here.setLongitude(Double.parseDouble(location.split(",")[1].trim()));
            org.robolectric.Shadows.shadowOf((android.location.LocationManager) runner.application().getSystemService(
                    android.content.Context.LOCATION_SERVICE)).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, here);
        }
        java.util.List<com.amap.api.services.core.PoiItem> places = new java.util.ArrayList<>();
        for (Object item : com.alibaba.fastjson.JSON.parseArray(System.getProperty("solo.places", "[]"))) {
            com.alibaba.fastjson.JSONObject place = (com.alibaba.fastjson.JSONObject) item;
            com.amap.api.services.core.PoiItem poi = new com.amap.api.services.core.PoiItem(place.getString("title"),
                    new com.amap.api.services.core.LatLonPoint(place.getDoubleValue("latitude"), place.getDoubleValue("longitude")),
                    place.getString("title"), place.getString("address"));
            poi.setProvinceName(place.getString("province"));
            poi.setCityName(place.getString("city"));
            poi.setAdName(place.getString("district"));
            places.add(poi);
        }
        com.amap.api.services.poisearch.PoiSearch.putPlaces(places);
        Activity last = runner.launch();
        assertNotNull("the launcher showed a screen", last);
        String push = System.getProperty("solo.push", "");
        if (!push.isEmpty()) {
            last = runner.push(push);
        }
        System.out.println("[app] screens reached: " + runner.screens.size());
    }

    @After
    public void tearDown() {
        if (runner != null) {
            runner.stop();
        }
    }
}
