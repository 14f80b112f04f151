/*
 * Formats a count of seconds as a clock string, showing hours only when non-zero.
 */
package com.beltetor.partner.utils;

/**
 * 计算时间
 */
public class TimeUtil {

    /**
     * 传入秒数，返回X：X或X：X：X的格式，小于10前面补上0
     */
    public static String calculateTime(long second){
        second = Math.abs(second);
        long hour = second/3600;
        long minute = (second%3600)/60;
        // Example: 3725 gives 1, 2, 5 and returns 01:02:05; 65 returns 01:05; a negative count is
        // shown by its absolute value.
        long sec = (second%3600)%60;
        if(hour==0){
            return formatTime(minute)+":"+formatTime(sec);
        }else{
            return formatTime(hour)+":"+formatTime(minute)+":"+formatTime(sec);
        }
    }

    private static String formatTime(long time) {
        // Only single digits get a leading zero; 125 hours stays 125.
        if(String.valueOf(time).length()<=1){
            return "0"+time;
        }else {
            return time+"";
        }
    }

}
