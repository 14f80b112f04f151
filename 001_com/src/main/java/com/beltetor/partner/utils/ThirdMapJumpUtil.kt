/*
 * Finds which of four map apps are installed, lets the user pick one in a bottom dialog and
 * launches it with a route to a given destination. showThirdMapDialog calls getAvailableMap, which
 * checks each package through isAppAvailable. It then pairs each found type with a Chinese label
 * and, on a tap, hands the chosen type to jumpThirdMap. jumpThirdMap builds a different URI for
 * each app, turning null coordinates into empty strings and escaping names with escapeQueryValue,
 * then starts an activity with it. bdEncrypt and dataDigit convert GCJ02 coordinates to BD09,
 * rounded to six decimals.
 */
package com.beltetor.partner.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.beltetor.finger.util.StringUtil
import com.beltetor.partner.view.BottomSelectDialog
import com.beltetor.solo.utils.ToastUtil
import java.math.BigDecimal

/* *
 * 此类中封装第三方地图
 * 1. 判断各种地图app是否可用
 * 2. 高德地图跳转
 * 3. 谷歌地图跳转
 *
 */
object ThirdMapJumpUtil {

    /**
     * Scale factor for the sine and cosine corrections in bdEncrypt.
     */
    private val X_PI = Math.PI * 3000.0 / 180.0

    /**
     * Map type codes: getAvailableMap returns them and jumpThirdMap switches on them.
     */
    const val MAP_GAO_DE = 1
    const val MAP_BAI_DU = 2
    const val MAP_TENCENT = 3
    const val MAP_GOOGLE = 4
    /**
     * 获取可用地图
     *
     * @return
     */
    fun getAvailableMap(context: Context): List<Int> {
        //高德app：     com.autonavi.minimap
        //百度app:      com.baidu.BaiduMap
        //腾讯位置地图: com.tencent.map
        //google: com.google.android.apps.maps
        val mapList = ArrayList<Int>()
        // The apps are checked in this fixed order, which becomes the order of labels in the
        // dialog; each check reads the whole installed-package list again.
        if (isAppAvailable(context, "com.autonavi.minimap")) {
            mapList.add(MAP_GAO_DE)
        }
        if (isAppAvailable(context, "com.baidu.BaiduMap")) {
            mapList.add(MAP_BAI_DU)
        }
        if (isAppAvailable(context, "com.tencent.map")) {
            mapList.add(MAP_TENCENT)
        }
        if (isAppAvailable(context, "com.google.android.apps.maps")){
            mapList.add(MAP_GOOGLE)
        }
        return mapList
    }

    /**
     * 跳转到地图
     * mapType 1.高德(必填)
     * mapType 2.百度(必填)
     * mapType 3.腾讯(必填)
     * mapType 4.谷歌(必填)
     * origin 起点（可填）
     * destination 终点（必填）
     * coordinateType coord_type  //计算型  gcj02
     */
    fun jumpThirdMap(context: Context, mapType: Int, originLat: Double?, originLon: Double?, originAreaName: String?,
                     desLat: Double?, desLon: Double?, desAreaName: String?, coordinateType: String) {
        // A mapType outside 1 to 4 matches no branch, so nothing is launched.
        when (mapType) {
            MAP_GAO_DE -> {
                // Null coordinates become empty strings, so the URI can carry "slat=&slon=". The
                // area names go through escapeQueryValue.
                val uriStr = "amapuri://route/plan/?slat=${getNotNullValue(originLat)}&slon=${getNotNullValue(originLon)}" +
                        "&sname=${escapeQueryValue(originAreaName)}&dlat=${getNotNullValue(desLat)}&dlon=${getNotNullValue(desLon)}" +
                        "&dname=${escapeQueryValue(desAreaName)}&dev=0&t=0"
                context.startActivity(Intent().setData(Uri.parse(uriStr)))
            }

            MAP_BAI_DU -> {
                var startLocationStr = ""
                // The origin form depends on what is given: name and latitude give
                // "origin=name:X|latlng:lat,lon", a name alone gives "origin=X", a latitude alone
                // gives "origin=lat,lon", and neither gives a bare "origin=".
                if (StringUtil.isNotEmpty(originAreaName)) {
                    startLocationStr = if (StringUtil.isNotEmpty(getNotNullValue(originLat))) {
                        "origin=name:${escapeQueryValue(originAreaName)}|latlng:${getNotNullValue(originLat)},${getNotNullValue(originLon)}"
                    } else {
                        "origin=${escapeQueryValue(originAreaName)}"
                    }
                } else {
                    if (StringUtil.isNotEmpty(getNotNullValue(originLat))) {
                        startLocationStr = "origin=${getNotNullValue(originLat)},${getNotNullValue(originLon)}"
                    } else {
                        startLocationStr = "origin="
                    }
                }

                var desLocationStr = ""
                // The destination follows the same rules, except that with no name and no latitude
                // desLocationStr stays empty, and the URI then has two "&" next to each other.
                if (StringUtil.isNotEmpty(desAreaName)) {
                    desLocationStr = if (StringUtil.isNotEmpty(getNotNullValue(desLat))) {
                        "destination=name:${escapeQueryValue(desAreaName)}|latlng:${getNotNullValue(desLat)},${getNotNullValue(desLon)}"
                    } else {
                        "destination=${escapeQueryValue(desAreaName)}"
                    }
                } else {
                    if (StringUtil.isNotEmpty(getNotNullValue(desLat))) {
                        desLocationStr = "destination=${getNotNullValue(desLat)},${getNotNullValue(desLon)}"
                    }
                }
                // coordinateType goes into coord_type unchanged; showThirdMapDialog passes
                // "GCJ02".
                val uriStr = "baidumap://map/direction?$startLocationStr&$desLocationStr&mode=driving&coord_type=$coordinateType"
                context.startActivity(Intent().setData(Uri.parse(uriStr)))
            }
            MAP_TENCENT -> {
                // Names and both coordinate pairs are always written, so missing values leave
                // parts such as "fromcoord=," empty.
                val uriStr = "qqmap://map/routeplan?type=drive" +
                        "&from=${escapeQueryValue(originAreaName)}&fromcoord=${getNotNullValue(originLat)},${getNotNullValue(originLon)}" +
                        "&to=${escapeQueryValue(desAreaName)}&tocoord=${getNotNullValue(desLat)},${getNotNullValue(desLon)}&referer="
                context.startActivity(Intent().setData(Uri.parse(uriStr)))
            }
            MAP_GOOGLE -> {
                // Only the destination is sent; the origin parameters are not used for this app.
                val uriStr = "google.navigation:q=${getNotNullValue(desLat)},${getNotNullValue(desLon)}&mode=d"
                val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uriStr))
                // Binding the intent to the Google Maps package stops any other app from handling
                // the URI.
                mapIntent.setPackage("com.google.android.apps.maps")
                context.startActivity(mapIntent)
            }
        }
    }

    // Escapes only what would end or split a query value ("%", "&", "#", "+"); other text, such as
    // a Chinese name, is kept as it is. Null stays null.
    private fun escapeQueryValue(value: String?): String? =
            value?.replace("%", "%25")?.replace("&", "%26")?.replace("#", "%23")?.replace("+", "%2B")

    /**
     * Uses Double.toString, so 30.5 becomes "30.5" and null becomes an empty string, which the
     * Baidu branch tests with StringUtil.isNotEmpty.
     */
    private fun getNotNullValue(input: Double?): String {
        return input?.toString() ?: ""
    }
    /**
     * 将高德坐标系（GCJ02）转换成百度坐标系（BD09）
     */
    private fun bdEncrypt(lat: Double, lon: Double): Array<Double> {
        // The result array holds longitude first, then latitude, although the parameters take
        // latitude first.
        val x = lon
        val y = lat
        val z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI)
        val theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI)
        val bd_lng = z * Math.cos(theta) + 0.0065
        val bd_lat = z * Math.sin(theta) + 0.006
        return arrayOf(dataDigit(6, bd_lng), dataDigit(6, bd_lat))
    }

    /**
     * 精度丢失问题
     */
    private fun dataDigit(digit: Int, latOrLng: Double): Double {
        // BigDecimal(double) keeps the exact binary value of the double, and setScale then rounds
        // it half-up to six decimal places before it is converted back.
        var bigDecimal = BigDecimal(latOrLng)
        bigDecimal = bigDecimal.setScale(6, BigDecimal.ROUND_HALF_UP)
        return bigDecimal.toDouble()
    }

    /**
     * 引导地图app是否存在
     *
     * @param context
     * @param pkgName
     * @return
     */
    private fun isAppAvailable(context: Context, pkgName: String): Boolean {
        val packageManager = context.packageManager
        // Flag 0 asks for basic package info; only package names are collected, and null entries
        // are skipped.
        val pkgInfos = packageManager.getInstalledPackages(0)
        val pkgNames = ArrayList<String>()
        if (pkgInfos != null) {
            for (pkg in pkgInfos) {
                if (pkg != null) {
                    pkgNames.add(pkg.packageName)
                }
            }
        }
        return pkgNames.contains(pkgName)
    }

    /**
     * info hashmap map转换的值
     * address, lat, lng
     */
    fun showThirdMapDialog(context: Context?, info: HashMap<String, Any>?) {
        if (context != null && info != null) {
            val thirdMapList = getAvailableMap(context)
            // With none of the four apps installed, only an error toast is shown.
            if (thirdMapList.isEmpty()) {
                ToastUtil.showErrorToast(context, "未安装地图软件，请前往应用市场安装")
            } else {
                // mutableMapOf keeps insertion order, so keys.toList() lists the labels in
                // getAvailableMap's order, and each label maps back to its type code.
                val itemMaps = mutableMapOf<String, Int>()
                for (item in thirdMapList) {
                    when (item.toInt())  {
                        MAP_GAO_DE -> {  itemMaps.put("高德地图", item) }
                        MAP_BAI_DU -> { itemMaps.put("百度地图", item) }
                        MAP_TENCENT -> { itemMaps.put("腾讯地图", item) }
                        MAP_GOOGLE -> { itemMaps.put("谷歌地图", item) }
                    }
                }
                // info must hold "lat" and "lng" as Double and "address" as String; a missing key
                // or any other type makes the cast throw before the dialog is built.
                val lat = info["lat"] as Double
                val lng = info["lng"] as Double
                val address = info["address"] as String
                BottomSelectDialog(
                    context = context,
                    title = "选择导航地图",
                    items = itemMaps.keys.toList(),
                    listener = object : BottomSelectDialog.OnClickListener {
                        override fun onItemClick(pos: Int, text: String) {
                            // The tapped label is looked up to get its type; a label not in the
                            // map gives -1, which jumpThirdMap ignores. No origin is passed, so
                            // the origin fields are left empty.
                            val integer = itemMaps[text]
                            jumpThirdMap(context = context, mapType = integer?.toInt() ?: -1,
                                originLat = null, originLon = null, originAreaName = "",
                                desLat = lat, desLon = lng, desAreaName = address,
                                coordinateType = "GCJ02")

                        }
                    }).show()
            }
        } else {
            // Reached when context or info is null.
            ToastUtil.showErrorToast(context, "地址信息异常")
        }
    }

}
