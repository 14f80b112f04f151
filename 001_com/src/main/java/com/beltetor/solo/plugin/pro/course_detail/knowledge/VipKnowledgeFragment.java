/*
 * Shows one VIP knowledge item as a single-page waterfall list. The ids arrive in the arguments
 * bundle, and the first-page request fetches the knowledge by user, chapter and knowledge id. On
 * the first response the recycler view is styled once and given a scroll listener that fades in
 * the title bar. assembly then turns the response into rows: a cover, a separator, one row per
 * post content with a separator after each, and a bottom card. Video players are paused on stop
 * and released when the view is destroyed, before the ButterKnife bindings are cleared.
 */
package com.beltetor.solo.plugin.pro.course_detail.knowledge;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.media.PlayerFactory;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.R2;
import com.beltetor.solo.plugin.pro.course_detail.knowledge.vh.VipKnowAudioVH;
import com.beltetor.solo.plugin.pro.course_detail.knowledge.vh.VipKnowPicVH;
import com.beltetor.solo.plugin.pro.course_detail.knowledge.vh.VipKnowScoreVH;
import com.beltetor.solo.plugin.pro.course_detail.knowledge.vh.VipKnowTextVH;
import com.beltetor.solo.plugin.pro.course_detail.knowledge.vh.VipKnowVideoVH;
import com.beltetor.solo.plugin.pro.course_detail.knowledge.vh.VipKnowVideoVHImpl;
import com.beltetor.solo.plugin.pro.course_detail.knowledge.vh.VipKnowledgeCardBottomVH;
import com.beltetor.solo.plugin.pro.course_detail.knowledge.vh.VipKnowledgeCoverVH;
import com.beltetor.solo.plugin.pro.course_detail.knowledge.vh.VipKnowledgeCoverVHImpl;
import com.beltetor.solo.plugin.pro.pay.dto.VipKnowledgeResponse;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;
import com.beltetor.solo.widgetlibrary.util.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VipKnowledgeFragment extends SimpleFragment {

    /**
     * Bundle keys for the four ids. The chapter, lesson and plan keys are also used as row params
     * for the score row, so they must stay equal to the keys VipKnowScoreVH reads.
     */
    private static final String KEY_KNOWLEDGE_ID = "KNOWLEDGE_ID";
    private static final String KEY_CHAPTER_ID = "CHAPTER_ID";
    private static final String KEY_LESSON_ID = "LESSON_ID";
    private static final String KEY_PLAN_ID = "PLAN_ID";

    private long mKnowledgeId;
    private long mChapterId;
    private long mLessonId;
    private long mPlanId;
    /**
     * Set once initRecyclerView has run, so later responses do not add a second scroll listener.
     */
    private boolean isInitRecyclerView;

    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    /**
     * Holds the ButterKnife bindings made in onCreateView; released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Packs the ids into the arguments bundle, which onViewCreated reads back into the fields.
     */
    public static VipKnowledgeFragment newInstance(long knowledgeId, long chapterId, long lessonId, long planId) {
        Bundle arg = new Bundle();
        arg.putLong(KEY_KNOWLEDGE_ID, knowledgeId);
        arg.putLong(KEY_CHAPTER_ID, chapterId);
        arg.putLong(KEY_LESSON_ID, lessonId);
        arg.putLong(KEY_PLAN_ID, planId);
        VipKnowledgeFragment fragment = new VipKnowledgeFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.vip_frag_knowledge;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.iv_back)
    public void onPageClose() {
        if (getActivity() != null)
            getActivity().finish();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The ids are stored before super.onViewCreated, so code run inside that call already sees
        // them; without arguments all four stay 0.
        Bundle args = getArguments();
        if(args != null){
            mKnowledgeId = args.getLong(KEY_KNOWLEDGE_ID);
            mChapterId = args.getLong(KEY_CHAPTER_ID);
            mLessonId = args.getLong(KEY_LESSON_ID);
            mPlanId = args.getLong(KEY_PLAN_ID);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected INetwork getFirstPageNetwork() {
        return new INetwork() {
            @Override
            public String getHttpMethod() {
                return "GET";
            }

            @Override
            public String getUrl() {
                // Example: user id 42, chapter 7, knowledge 3 gives
                // /api/v1.0/users/42/vip/chapter/7/knowledge/3. Locale.US keeps the %d digits
                // ASCII whatever the device locale. The lesson and plan ids are not part of the
                // request.
                StringBuffer sb = new StringBuffer();
                sb.append(String.format(Locale.US, "/api/v1.0/users/%s/vip/chapter/%d/knowledge/%d",
                        AccountManager.getInstance().getUserId(), mChapterId, mKnowledgeId));
                return sb.toString();
            }

            @Override
            public Object getRequestBody() {
                return null;
            }

            @Override
            public OkHttpRequestCallBack getCallBack() {
                return new OkHttpRequestCallBack<VipKnowledgeResponse>() {
                    @Override
                    public void onBizSuccess(VipKnowledgeResponse data) {
                        // The whole response goes to the inner fragment as one object; assembly
                        // later expands it into rows.
                        getInnerFragment().receiveData(data, true, true);
                    }
                };
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<TuoResult<VipKnowledgeResponse>>() {
                };
            }

            // No pagination: one response is the complete page, which matches getMorePageNetwork
            // returning null.
            @Override
            public boolean pagenation() {
                return false;
            }
        };
    }

    @Override
    protected INetwork getMorePageNetwork() {
        return null;
    }

    @Override
    protected void beforeNetworkCallBack(TuoResult responseResult) {
        super.beforeNetworkCallBack(responseResult);

        // Runs only until initRecyclerView first returns true, that is, on the first response.
        if (!isInitRecyclerView)
            isInitRecyclerView = initRecyclerView();
    }

    private boolean initRecyclerView() {
        RecyclerViewWithContextMenu recyclerView = getInnerFragment().getRecyclerView();
        recyclerView.setBackgroundColor(DisplayUtilDoNotUseEverAgin.getColor(getActivity(), R.color.color_6));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only the first row, the cover, drives the fade. Once that row is recycled off
                // screen, findViewByPosition returns null and the title keeps its last alpha.
                View firstChildView = ((LinearLayoutManager) recyclerView.getLayoutManager()).findViewByPosition(0);
                int height = DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getActivity(), R.dimen.dp_190);
                if (firstChildView != null) {
                    int top = firstChildView.getTop();
                    // Alpha grows with how far the first row has scrolled up, over a span of
                    // dp_190. Example at 2x density, height 380px: top -190 gives 0.5, top -500
                    // gives 1.3, which is clamped to 1, and top 0 gives 0.
                    float alpha = (float) (-top) / height;
                    if (alpha > 1)
                        alpha = 1;
                    tvTitle.setAlpha(alpha);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        return true;
    }

    @Override
    protected void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, boolean isLast, boolean isFirst, String pageDescription) {
        // Input of any other type adds no rows.
        if (input instanceof VipKnowledgeResponse) {
            Context context = getActivity();
            outputs.add(new WaterfallViewDataObject(VipKnowledgeCoverVH.class, new VipKnowledgeCoverVHImpl((VipKnowledgeResponse) input)));
            // 12dp separator between the cover and the content rows.
            outputs.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(context, R.dimen.dp_12), R.color.color_10)));

            List<PostsContentResponse> postsContents = ((VipKnowledgeResponse) input).getPostsContents();
            if (ListUtils.isNotEmpty(postsContents)) {
                for (PostsContentResponse contentResponse : postsContents) {
                    WaterfallViewDataObject dataObject;
                    // A content with no type is skipped entirely, including its trailing
                    // separator.
                    if (contentResponse.getContentType() == null)
                        continue;
                    // Type codes: 0 is video, wrapped so the holder reads path and cover through
                    // IProvider. 1 audio, 2 picture and 3 text get the raw content. 9 score gets
                    // the content plus the three ids as row params. Any other code adds no row but
                    // still gets the separator below.
                    switch (contentResponse.getContentType()) {
                        case 0:
                            outputs.add(new WaterfallViewDataObject(VipKnowVideoVH.class, new VipKnowVideoVHImpl(contentResponse)));
                            break;
                        case 1:
                            outputs.add(new WaterfallViewDataObject(VipKnowAudioVH.class, contentResponse));
                            break;
                        case 2:
                            outputs.add(new WaterfallViewDataObject(VipKnowPicVH.class, contentResponse));
                            break;
                        case 3:
                            outputs.add(new WaterfallViewDataObject(VipKnowTextVH.class, contentResponse));
                            break;
                        case 9:
                            dataObject = new WaterfallViewDataObject(VipKnowScoreVH.class, contentResponse);
                            dataObject.addParam(KEY_CHAPTER_ID, mChapterId);
                            dataObject.addParam(KEY_LESSON_ID, mLessonId);
                            dataObject.addParam(KEY_PLAN_ID, mPlanId);
                            outputs.add(dataObject);
                            break;
                    }
                    // 35dp separator after every typed content, so when there are contents the
                    // list has one just before the bottom card.
                    outputs.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtil.getDimensionPixelSize(context, R.dimen.dp_35), R.color.color_10)));
                }
            }
            // The bottom card is appended on every response of this type, even with no contents,
            // and carries null data.
            outputs.add(new WaterfallViewDataObject(VipKnowledgeCardBottomVH.class, null));
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses every player when the page leaves the foreground.
        PlayerFactory.pauseAllPlayers();
    }

    @Override
    public void onDestroyView() {
        // Players are released before the base view teardown and the ButterKnife unbind.
        PlayerFactory.release();
        super.onDestroyView();
        unbinder.unbind();
    }
}
