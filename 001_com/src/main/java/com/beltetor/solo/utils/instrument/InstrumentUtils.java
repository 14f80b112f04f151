package com.beltetor.solo.utils.instrument;

import com.beltetor.solo.dto.MusicalPreferencesBaseResponse;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.view.welcome.instrument.ChooseInstrumentActivity;

/**
 * 用户在选择乐器页选中的乐器(存在 PrefUtils 里)
 */
public class InstrumentUtils {

    private static final String DEFAULT_NAME = "选择乐器";

    /**
     * 选中的乐器名, 未选时为"选择乐器"
     */
    public static String getInstrumentName() {
        return PrefUtils.getStringFromPrefs(ChooseInstrumentActivity.FAVORITE_INSTRUMENT_NAME, DEFAULT_NAME);
    }

    /**
     * 选中的乐器; 还没有选过时为 null
     */
    public static MusicalPreferencesBaseResponse getSelectedInstrument() {
        long id = PrefUtils.getLong(ChooseInstrumentActivity.FAVORITE_INSTRUMENT_ID, -1L);
        if (id < 0) {
            return null;
        }
        MusicalPreferencesBaseResponse response = new MusicalPreferencesBaseResponse();
        response.setId(id);
        response.setName(getInstrumentName());
        response.setCategoryId(PrefUtils.getLong(ChooseInstrumentActivity.FAVORITE_INSTRUMENT_COURSE_CATEGORY_ID, -1L));
        return response;
    }
}
