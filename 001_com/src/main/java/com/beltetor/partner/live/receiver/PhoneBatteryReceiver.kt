/*
 * Logs the battery readings carried by each battery broadcast and passes the charge percentage to
 * one optional listener. The percentage is computed from the level and scale extras, while
 * voltage, temperature and technology are only logged.
 */
package com.beltetor.partner.live.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.util.Log

class PhoneBatteryReceiver : BroadcastReceiver() {
    private var mOnBatteryChangeListener: OnBatteryChangeListener? = null

    /**
     * 设置电量监听
     */
    fun setOnBatteryChangeListener(onBatteryChangeListener: OnBatteryChangeListener) {
        this.mOnBatteryChangeListener = onBatteryChangeListener
    }

    override fun onReceive(context: Context, intent: Intent?) {
        //handle Intent
        val voltage = intent?.getIntExtra("voltage", 0) ?: 0 //电池电压
        // Treats the value as thousandths of a volt with three padded decimals, so 3850 is logged
        // as 3.850V.
        Log.e("PhoneBatteryReceiver", "电压：" + voltage / 1000 + "." + (voltage % 1000).toString().padStart(3, '0') + "V")
        val temp = intent?.getIntExtra("temperature", 0) ?: 0 //电池温度
        // Treats the value as tenths of a degree, so 285 is logged as 28.5℃.
        Log.e("PhoneBatteryReceiver", "温度：" + temp / 10 + "." + temp % 10 + "℃")

        val level = intent?.getIntExtra("level", 0) ?: 0
        val scale = intent?.getIntExtra("scale", 0) ?: 0
        // With level 45 and scale 100 this gives 45. A null intent leaves both at 0, and the float
        // division 0/0 yields NaN, which toInt turns into 0.
        val batteryLevel = (level.toFloat() / scale.toFloat() * 100).toInt()
        Log.e("PhoneBatteryReceiver", "电量：" + batteryLevel + "%")

        // The listener gets the percentage before status, health and technology are read.
        mOnBatteryChangeListener?.onBatteryChange(batteryLevel)

        val batteryStatus = intent?.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN)

        // 充电状态暂不处理
        when (batteryStatus) {
            BatteryManager.BATTERY_STATUS_CHARGING -> {}
            BatteryManager.BATTERY_STATUS_DISCHARGING -> {}
            BatteryManager.BATTERY_STATUS_NOT_CHARGING -> {}
            BatteryManager.BATTERY_STATUS_FULL -> {}
        }

        // 获取电池健康状况
        val health = intent?.getIntExtra("health", BatteryManager.BATTERY_HEALTH_UNKNOWN)
        when (health) {
            BatteryManager.BATTERY_HEALTH_GOOD -> {}
            BatteryManager.BATTERY_HEALTH_OVERHEAT -> {}
            BatteryManager.BATTERY_HEALTH_DEAD -> {}
            BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> {}
            BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> {}
            BatteryManager.BATTERY_HEALTH_COLD -> {}
        }

        var batteryTech = intent?.getStringExtra("technology") //电池技术
        Log.e("PhoneBatteryReceiver", "电池技术：" + batteryTech)
    }

    interface OnBatteryChangeListener{
        fun onBatteryChange(batteryLevel: Int)
    }
}
