/*
 * Builds the search suggestion list from one input object whose description holds a history count
 * and whose parse list holds all words, history first. The first count entries each become a
 * history row under a history header. Any entries left become a single words row under a
 * popular-search header. Each header is configured by a SparseArray with keys 0 to 2.
 */
package com.beltetor.solo.view.search;

import android.util.SparseArray;

import com.beltetor.solo.dto.TransformObjectToWaterfall;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.SearchListHeaderVH;
import com.beltetor.solo.viewholder.SearchWordsHistoryVH;
import com.beltetor.solo.viewholder.SearchWordsVH;

import java.util.ArrayList;
import java.util.List;

public class SearchRecommendFrg extends WaterfallListFragment {

    private int localHistorySize;

    private SparseArray array;

    private List<String> parseList;

    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        return new DataAssemblyWorker() {
            @Override
            public void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, boolean isLast, boolean isFirst) {
                TransformObjectToWaterfall mInput = (TransformObjectToWaterfall) input;
                // The count arrives as text, so a non-numeric description throws
                // NumberFormatException here.
                localHistorySize = Integer.parseInt(mInput.getDesc());//本地历史大小
                ArrayList<String> list = mInput.getParseList();
                if (localHistorySize > 0) {
                    // Header data for the history section: slot 0 holds 1, slot 1 the title, and
                    // slot 2 false. The popular header below uses null, its own title and true.
                    array = new SparseArray();
                    array.put(0, 1);
                    array.put(1, "搜索历史");
                    array.put(2, false);
                    outputs.add(new WaterfallViewDataObject(SearchListHeaderVH.class, array));
                    // This needs the list to hold at least localHistorySize words; a shorter list
                    // makes get throw.
                    for (int i = 0; i < localHistorySize; i++) {
                        outputs.add(new WaterfallViewDataObject(SearchWordsHistoryVH.class, list.get(i)));
                    }
                }

                // Example: 7 words with a history count of 3 leave 4 popular words, so this
                // section is built. With exactly 3 words nothing is added.
                if (list.size() > localHistorySize) {
                    parseList = new ArrayList<>();
                    parseList.addAll(list);
                    // Removing index 0 once per history entry drops the history prefix from the
                    // copy and leaves the original list untouched.
                    for (int i = 0; i < localHistorySize; i++) {
                        parseList.remove(0);
                    }
                    array = new SparseArray();
                    array.put(0, null);
                    array.put(1, "热门搜索");
                    array.put(2, true);
                    outputs.add(new WaterfallViewDataObject(SearchListHeaderVH.class, array));
                    // All popular words go into one row as a list, unlike the history section,
                    // which has one row per word.
                    outputs.add(new WaterfallViewDataObject(SearchWordsVH.class, parseList));
                }
            }
        };
    }


}
