/*
 * Shows a horizontally paged, zooming carousel of post navigation tabs inside one waterfall row.
 * The constructor sizes the ZoomViewPager from the screen width. It also puts a touch listener on
 * the whole row that forwards gestures to the pager and turns short taps beside the pager into
 * page changes. bindData turns each PostNavTabResponse into a ZoomViewPagerVO whose click either
 * selects that page or, if it is already current, opens the classroom screen and sends analytics.
 * The pager is refilled only when isDataChange finds the new list differs from oldData, which the
 * touch listener also reads.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.PostNavTabDo;
import com.beltetor.solo.dto.PostNavTabResponse;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.TrainingCategorySelectTransformer;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.zoomviewpager.ZoomViewPager;
import com.beltetor.solo.widgetlibrary.zoomviewpager.ZoomViewPagerVO;

import java.util.ArrayList;
import java.util.List;

@TuoViewHolder(layoutId = R.layout.vh_discovery_post_nav_tab)
public class DiscoveryPostNavTabVH extends WaterfallRecyclerViewHolder {

    private ZoomViewPager zvpDiscoveryPostNav;

    /**
     * List last handed to the pager. It starts empty, not null, so a first bind with an empty
     * dataList compares equal (size 0 vs 0) and receiveData is skipped.
     */
    private List<ZoomViewPagerVO> oldData=new ArrayList<>();

    public DiscoveryPostNavTabVH(View itemView, Context context) {
        super(itemView, context);
        zvpDiscoveryPostNav = (ZoomViewPager) itemView.findViewById(R.id.zvp_discovery_post_nav);
        int lyWidth = DisplayUtil.getScreenWidth();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) zvpDiscoveryPostNav.getLayoutParams();
        // Height is three fifths of the screen width. The division is done on ints before
        // multiplying by 3f, so 1080 gives 216 * 3 = 648, and 1082 also gives 648.
        lp.height=(int) (lyWidth / 5 * 3f);
        // Width is half the screen plus two dp_4 margins. For example, 1080 gives 540 + 2 * dp_4.
        lp.width=(int)(lyWidth / 2f + DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_4) * 2);
        // A negative page margin pulls neighbouring pages dp_10 closer, so they overlap the
        // current page.
        zvpDiscoveryPostNav.setPageMargin(-DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10));
        zvpDiscoveryPostNav.setPageTransformer(true,new TrainingCategorySelectTransformer());
        itemView.setOnTouchListener(new View.OnTouchListener() {
            private float startX;
            private float startY;
            // A gesture counts as a tap only if it moved at most 5 px on both axes. For example,
            // (100,50) to (104,53) is a tap, but (100,50) to (106,50) is not.
            private boolean isClick(float startX,float endX,float startY,float endY){
                float differenceX = Math.abs(startX - endX);
                float differenceY = Math.abs(startY - endY);
                return !(differenceX > 5 || differenceY > 5);
            }
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean isConsume=false;
                switch (event.getAction()){
                    // DOWN is always forwarded, so the pager can start tracking a drag that begins
                    // anywhere in the row.
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        isConsume=zvpDiscoveryPostNav.dispatchTouchEvent(event);
                        break;
                    case MotionEvent.ACTION_UP:
                        float endX = event.getX();
                        float endY = event.getY();
                        // The UP lands left of the pager and within its vertical span. A tap here
                        // steps back one page unless already at page 0; it is not forwarded, so
                        // onTouch returns false.
                        if (endX<zvpDiscoveryPostNav.getLeft()&&endY>zvpDiscoveryPostNav.getTop()&&endY<zvpDiscoveryPostNav.getBottom()){
                            if (isClick(startX, endX, startY, endY)) {
                                if (zvpDiscoveryPostNav.getCurrentItem()>0){
                                    zvpDiscoveryPostNav.setCurrentItem(zvpDiscoveryPostNav.getCurrentItem()-1);
                                }
                            }else{
                                isConsume=zvpDiscoveryPostNav.dispatchTouchEvent(event);
                            }
                        }else if (endX>zvpDiscoveryPostNav.getRight()&&endY>zvpDiscoveryPostNav.getTop()&&endY<zvpDiscoveryPostNav.getBottom()){
                            if (isClick(startX, endX, startY, endY)) {
                                if (ListUtils.isNotEmpty(oldData)){
                                    zvpDiscoveryPostNav.setCurrentItem(zvpDiscoveryPostNav.getCurrentItem()+1);
                                }
                            }else{
                                isConsume=zvpDiscoveryPostNav.dispatchTouchEvent(event);
                            }
                        }else {
                            isConsume=zvpDiscoveryPostNav.dispatchTouchEvent(event);
                        }
                        break;
                    // MOVE, CANCEL and any other actions go straight to the pager.
                    default:
                        isConsume=zvpDiscoveryPostNav.dispatchTouchEvent(event);
                        break;
                }
                return isConsume;
            }
        });
    }

    @Override
    public void bindData(int position, final Object data, final Context context) {
        // data must be a PostNavTabDo; its dataList is iterated directly.
        PostNavTabDo postNavTabDo = (PostNavTabDo) data;
        final List<PostNavTabResponse> dataList = postNavTabDo.getDataList();
        List<ZoomViewPagerVO> zoomViewPagerVOList=new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            ZoomViewPagerVO zoomViewPagerVO=new ZoomViewPagerVO();
            zoomViewPagerVO.setCoverPath(dataList.get(i).getCoverPath());
            zoomViewPagerVO.setDesc(dataList.get(i).getDesc());
            zoomViewPagerVO.setTabName(dataList.get(i).getTabName());
            // Copies the loop index so each click listener keeps its own item position.
            final int finalI = i;
            zoomViewPagerVO.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on a non-current item selects it, for example current 2, click item
                    // 3, then page 3. A click on the current item opens that tab's classroom
                    // screen.
                    if (zvpDiscoveryPostNav.getCurrentItem()<dataList.size()&&zvpDiscoveryPostNav.getCurrentItem()!= finalI){
                        zvpDiscoveryPostNav.setCurrentItem(finalI);
                    }else{
                        PostNavTabResponse postNavTabResponse = dataList.get(finalI);
                        // getOrderType is unboxed with intValue before being passed to the intent
                        // builder.
                        context.startActivity(IntentUtils.redirectToFingerClassRoomActivityWithTitle(context, postNavTabResponse.getTabType(),postNavTabResponse.getOrderType().intValue(),postNavTabResponse.getTabName()));
                        AnalyzeUtil.putAnalyzerParam("fingerSpecialName", postNavTabResponse.getTabName());
                        AnalyzeUtil.sendEvent(context, EventDesc.e_other_007,"专栏名称",postNavTabResponse.getTabName());
                    }
                }
            });
            zoomViewPagerVOList.add(zoomViewPagerVO);
        }
        // When the contents compare equal, the new VOs are dropped and the pager keeps the earlier
        // ones. Those click listeners still refer to the earlier dataList and context.
        if (isDataChange(zoomViewPagerVOList)){
            oldData=zoomViewPagerVOList;
            zvpDiscoveryPostNav.receiveData(zoomViewPagerVOList);
        }
    }


    /**
     * Returns true when oldData is null, when the sizes differ (old 3, new 4), or when any pair at
     * the same index fails compare. Otherwise it returns false.
     */
    private boolean isDataChange(List<ZoomViewPagerVO> newData){
        boolean changed = false;
        if (oldData==null){
          return true;
        }
        if (newData.size()==oldData.size()){
            for (int i=0;i<oldData.size();i++){
                if (!oldData.get(i).compare(newData.get(i))){
                    return true;
                }
            }

        }else{
            return true;
        }
        return changed;
    }
}
