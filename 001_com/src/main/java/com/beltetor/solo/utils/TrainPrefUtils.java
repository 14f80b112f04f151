/*
 * Loads the cached training download entries, stored as one JSON array string in PrefUtils, and
 * parses them with fastjson. When nothing is stored, an empty list is returned.
 */
package com.beltetor.solo.utils;

import com.alibaba.fastjson.JSON;
import com.beltetor.solo.dto.TrainingDownloadCacheInfo;

import java.util.ArrayList;

public class TrainPrefUtils {

	public static ArrayList<TrainingDownloadCacheInfo> getTrainingDownloadCacheInfos() {
		String text = PrefUtils.getTrainingDownloadCacheInfos();
		ArrayList<TrainingDownloadCacheInfo> list;
		if (text != null) {
			// The cast assumes parseArray returns an ArrayList.
			list = (ArrayList<TrainingDownloadCacheInfo>) JSON.parseArray(text, TrainingDownloadCacheInfo.class);
		} else {
			list = new ArrayList<TrainingDownloadCacheInfo>();
		}
		return list;
	}
}
