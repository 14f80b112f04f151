/*
 * Caches VIP grading questions in a local table through LevelTestDao and hands them out one at a
 * time. saveQuestions stores each question as indexed columns plus its full JSON. getQuestion
 * later asks the DAO for rows matching a level, category and ability code, then skips any question
 * whose id the caller has already used. clear empties the table, so a caller can drop stale
 * questions before saving a new set. All callers share one instance, and with it one DAO.
 */
package com.beltetor.solo.plugin.pro.level_test.storage;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.plugin.pro.db.LevelTestDao;
import com.beltetor.solo.plugin.pro.level_test.dto.VipGradingQuestionInfoResponse;

import java.util.List;

public class VipLevelTestStorage {

    private final String KEY = "%d-%s-%d";

    private static VipLevelTestStorage sInstance;
    private Context mContext;
    private LevelTestDao mLevelTestDao;

    private VipLevelTestStorage(Context context) {
        mContext = context.getApplicationContext();
        mLevelTestDao = new LevelTestDao(mContext);
    }

    /**
     * Creates one shared instance on first use; the application context of that first call is kept
     * and later contexts are ignored.
     */
    public static VipLevelTestStorage getInstance(Context context) {
        synchronized (VipLevelTestStorage.class) {
            if (sInstance == null) {
                synchronized (VipLevelTestStorage.class) {
                    if (sInstance == null) {
                        sInstance = new VipLevelTestStorage(context);
                    }
                }
            }
        }
        return sInstance;
    }

    /**
     * Deletes all cached questions through the DAO.
     */
    public void clear() {
        mLevelTestDao.deleteTable();
    }

    /**
     * Rows are inserted one by one in list order. Ability dimensions are joined with "&", so ["A",
     * "B"] is stored as "A&B", next to the JSON of the whole response. A question with a null
     * level would throw when it is unboxed.
     */
    public void saveQuestions(List<VipGradingQuestionInfoResponse> questions) {

        for (VipGradingQuestionInfoResponse vipGradingQuestionInfoResponse : questions) {
            mLevelTestDao.insert(vipGradingQuestionInfoResponse.getQuestionLevel().intValue(),
                    vipGradingQuestionInfoResponse.getCategoryId(),
                    listToString(vipGradingQuestionInfoResponse.getAbilityDimensions()),
                    JSON.toJSONString(vipGradingQuestionInfoResponse));
        }
    }

    /**
     * Returns the first row in the DAO's query order whose id is not in usedIdList. It returns
     * null when nothing matches or when every match has been used. For example, rows with ids 5,
     * 7, 9 and usedIdList [5, 7] give the question with id 9.
     */
    public VipGradingQuestionInfoResponse getQuestion(long questionLevel, long categoryId, String abilityCode, List<Integer> usedIdList) {
        List<VipGradingQuestionInfoResponse> curQuestion = mLevelTestDao.query(questionLevel, categoryId, abilityCode);
        if (ListUtils.isEmpty(curQuestion)) {
            return null;
        } else {
            for (VipGradingQuestionInfoResponse response : curQuestion) {
                // With no used ids, the first matching row is returned at once.
                if (!ListUtils.isNotEmpty(usedIdList)) {
                    return response;
                } else {
                    if (!isIdUsed(response.getId().intValue(), usedIdList)) {
                        return response;
                    }
                }
            }
            return null;
        }
    }

    /**
     * Linear scan comparing unboxed values, so it costs O(n) per candidate row.
     */
    private boolean isIdUsed(int id, List<Integer> usedIdList) {
        for (Integer usedId : usedIdList) {
            if (id == usedId.intValue()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Joins the elements' string forms with "&" and no trailing separator, so [1, 2, 3] becomes
     * "1&2&3". An empty list yields "".
     */
    private String listToString(List list) {
        if (ListUtils.isEmpty(list)) {
            return "";
        } else {
            StringBuffer sb = new StringBuffer();

            int N = list.size();
            for (int i = 0; i < N; i++) {
                if (i != 0) {
                    sb.append("&");
                }
                sb.append(list.get(i));
            }

            return sb.toString();
        }
    }

}
