/*
 * Keeps a process-wide record of at most five recent responses. Only request names containing
 * "api" are stored, keyed by a time stamp plus the text between the first and any second "api".
 */
package com.beltetor.solo.view.debug;

import com.beltetor.solo.utils.DateParseUtil;

import java.util.Date;
import java.util.LinkedHashMap;

public class ResponseJsonMap {
    public static ResponseJsonMap instance;

    private LinkedHashMap<String,String> jsonMap ;

    public ResponseJsonMap() {
        jsonMap=new LinkedHashMap<>();
    }

    public static ResponseJsonMap getInstance() {
        if(instance==null){
            instance=new ResponseJsonMap();
        }
        return instance;
    }

    public LinkedHashMap<String, String> getJsonMap() {
        return jsonMap;
    }

    public void setJsonMap(LinkedHashMap<String, String> jsonMap) {
        this.jsonMap = jsonMap;
    }


    public synchronized void inputJsonMap(String requestName,String result){
        if(requestName.contains("api")){
            // A limit of -1 keeps trailing empty strings, so a name ending in "api" still has an
            // index 1, which is empty.
            String[] sRqName = requestName.split("api", -1);
            // Before a put on a map of five, the oldest key in insertion order is removed; for
            // example, a sixth call drops the first entry.
            if(jsonMap.size()>4){//最多存五个接口的信息
                jsonMap.remove(jsonMap.keySet().iterator().next());
            }

            jsonMap.put(DateParseUtil.dateFormateHms(new Date(System.currentTimeMillis()))+" "+sRqName[1],result);
        }

    }

    public void clearCache(){
        jsonMap.clear();
    }
}
