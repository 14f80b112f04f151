/*
 * Splits the instrument preferences into ViewPager pages of 8 spec units each; each item's spec
 * string says how many units it takes. getCount and assembleList walk the list with the same
 * running offset, so the page count matches the pages that items actually land on. instantiateItem
 * builds each page as a RecyclerView holder fed by instrumentRecycleviewImpl. The inflated View
 * itself is the page key: isViewFromObject checks it and destroyItem removes it.
 */
package com.beltetor.solo.view.welcome.instrument;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.ChooseInstrumentResp;
import com.beltetor.solo.dto.MusicalPreferencesResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.category.viewholder.RecycleViewWaterfallVH;

import java.util.ArrayList;

public class InstrumentAdapter extends PagerAdapter {
    /**
     * Stays null when the response passed to the constructor is null; mList and context are only
     * ever set together.
     */
    private ArrayList<MusicalPreferencesResponse> mList;
    private Context                               context;
    private int                                   mPageSize;
    /**
     * Spec units per page; getCount and the page window in assembleList both depend on it.
     */
    private final int PAGE_SIZE = 8;

    public InstrumentAdapter(ChooseInstrumentResp chooseInstrumentResp,Context context) {
        if(chooseInstrumentResp != null) {
            mList = chooseInstrumentResp.getMusicalPreferencesList();
            this.context = context;
        }
    }

    /**
     * Pages = ceil((start offset of the last item + 1) / 8), matching where assembleList places
     * items. For specs 4, 4, 8 the last item starts at 8, giving 2 pages. Items with a null spec
     * count as 0.
     */
    @Override
    public int getCount() {
        int specNum=0;
        int startNum=0;
        for (MusicalPreferencesResponse musicalPreferencesResponse : mList) {
            startNum = specNum + 1;
            if(musicalPreferencesResponse.getSpec()!=null){
                 // Spec is a numeric string, and Integer.valueOf throws NumberFormatException for
                 // text that is not a whole number.
                 Integer spec = Integer.valueOf(musicalPreferencesResponse.getSpec());
                 specNum+=spec;
            }
        }
        // Rounds up: a startNum of 16 gives 2 pages and 17 gives 3. With an empty list, startNum
        // stays 0 and the count is 0.
        if(startNum%PAGE_SIZE==0){
            mPageSize = startNum/PAGE_SIZE;
        }else {
            mPageSize = startNum/PAGE_SIZE+1;
        }
        return mPageSize;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // Inflated with the application context and no parent; container.addView below attaches
        // the page.
        View view= View.inflate(AppHolder.getApplication(), R.layout.recycleview,null);
        ArrayList<MusicalPreferencesResponse> list = assembleList(position);
        // A page with no items is returned without being added to the container.
        if(ListUtils.isNotEmpty(list)){
            RecycleViewWaterfallVH recycleViewWaterfallVH = new RecycleViewWaterfallVH(view, AppHolder.getApplication());
            // The adapter's stored context goes to the item providers, while the RecyclerView
            // holder gets the application context.
            RecycleViewWaterfallVH.IProvider iProvider = new instrumentRecycleviewImpl(list, context);
            recycleViewWaterfallVH.bindData(0,iProvider,AppHolder.getApplication());
            container.addView(view);
        }
        return view;
    }

    private ArrayList<MusicalPreferencesResponse> assembleList(int position) {
        ArrayList<MusicalPreferencesResponse> list = new ArrayList<>();
        if(ListUtils.isNotEmpty(mList)) {
            // The page window in spec units: page 1 covers offsets 8 up to, but not including, 16.
            int preSpecNum = position * PAGE_SIZE;
            int currentSpecNum = preSpecNum + PAGE_SIZE;

            // An item is kept when its start offset falls inside the window. With specs 4, 4, 8,
            // page 0 takes the first two items (offsets 0 and 4) and the loop stops at offset 8;
            // page 1 skips those two and takes the spec-8 item at offset 8. An item that starts
            // inside the window is kept whole, even if it runs past the window's end.
            for (int i = 0, specNum = 0; specNum < currentSpecNum && i < mList.size(); i++) {
                // As in getCount, an item with a null spec counts as 0.
                Integer spec = mList.get(i).getSpec() == null ? 0 : Integer.valueOf(mList.get(i).getSpec());
                if (specNum >= preSpecNum) {
                    list.add(mList.get(i));
                }
                specNum += spec;
            }
        }
        return list;
    }
}
