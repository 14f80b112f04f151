/*
 * Shows a paged grid of books and, on keyword searches, a list of matching songs, loaded from one
 * of two endpoints chosen by an argument flag. The two factory methods store their choices in the
 * arguments Bundle, and onViewCreated reads them back through handleIntent before building the one
 * network object used for first and later pages. The response callback hands titles, spacing rows,
 * books and songs to the inner fragment in display order. assembly then maps each object to a view
 * holder type, and the span and decoration overrides lay those rows out. Song rows add chosen song
 * ids to a shared list that callers read through getSelectSongList.
 */
package com.beltetor.partner.score.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.garrotra.whiteboardlib.utils.DensityUtil;
import com.beltetor.finger.util.StringUtil;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.partner.score.activity.AboutScoreActivity;
import com.beltetor.partner.score.activity.ScoreDetailActivity;
import com.beltetor.partner.score.dto.ScoreInfo;
import com.beltetor.partner.score.dto.ScoreSquareInfo;
import com.beltetor.partner.score.dto.SongInfo;
import com.beltetor.partner.score.dto.SpacingInfo;
import com.beltetor.partner.score.viewHolder.BookBottomVH;
import com.beltetor.partner.score.viewHolder.ListTitleVH;
import com.beltetor.partner.score.viewHolder.ScoreVH;
import com.beltetor.partner.score.viewHolder.SpacingVH;
import com.beltetor.partner.timetable.course.vh.HistoryScoreVH;
import com.beltetor.partner.timetable.dto.CourseScoreInfo;
import com.beltetor.partner.user.AccountManagerPartner;
import com.beltetor.partner.view.GridSpacingItemDecoration;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

/**
 * 曲库列表，也用于教材库的教材列表。
 */
public class ScoreSquareFragment extends SimpleFragment {

    private long mStudentId;//学生id
    private long mLessonPlanId;//辅导计划id
    private boolean mIsEditable;//是否可编辑
    private long mLibId;//教材库ID
    /**
     * Chooses both the request URL in getUrl and the screen a book click opens in assembly.
     */
    private boolean mIsScoreLib = false;
    private SimpleFragment.INetwork mINetwork;

    private String mKeyWords;
    /**
     * Only ever appended to here, never cleared or de-duplicated.
     */
    private List<Long> mSelectSongList = new ArrayList<>();//选中的songid列表

    /**
     * Returns the live list itself, so the caller sees later additions and its own changes affect
     * this fragment.
     */
    public List<Long> getSelectSongList() {
        return mSelectSongList;
    }

    /**
     * The keyword is read lazily when a URL is built and when results arrive; setting it does not
     * trigger a reload by itself.
     */
    public void setKeyWords(String keyWords) {
        this.mKeyWords = keyWords;
    }

    private int mGoodsType;

    /**
     * Student, plan, goods type and editable are left unset, so handleIntent reads them as 0, 0, 0
     * and false.
     */
    public static ScoreSquareFragment getMaterialLibInstance(long libId) {
        ScoreSquareFragment fragment = new ScoreSquareFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("partner_material_lib_id", libId);
        bundle.putBoolean("is_score_lib", false);
        fragment.setArguments(bundle);

        return fragment;
    }

    public static ScoreSquareFragment getInstance(long studentId, long lessonPlanId, int goodsType, boolean isEditable) {
        ScoreSquareFragment fragment = new ScoreSquareFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("partner_student_id", studentId);
        bundle.putLong("partner_lesson_plan_id", lessonPlanId);
        bundle.putBoolean("partner_is_editable", isEditable);
        bundle.putInt("goods_type", goodsType);
        bundle.putBoolean("is_score_lib", true);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Precondition: the fragment was built by one of the factory methods so getArguments holds the
     * keys; absent long and int keys read as 0, except the library id, which defaults to -1.
     */
    private void handleIntent() {
        mStudentId = this.getArguments().getLong("partner_student_id");
        mLessonPlanId = this.getArguments().getLong("partner_lesson_plan_id");
        mIsEditable = this.getArguments().getBoolean("partner_is_editable", false);
        mGoodsType = this.getArguments().getInt("goods_type");
        mLibId = this.getArguments().getLong("partner_material_lib_id", -1);
        mIsScoreLib =getArguments().getBoolean("is_score_lib",false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mINetwork stays null until this method runs, so both page-network getters return null
        // before the view exists.
        handleIntent();

        mINetwork = new SimpleFragment.INetwork() {
            @Override
            public boolean pagenation() {
                return true;
            }

            @Override
            public String getHttpMethod() {
                return "GET";
            }

            @Override
            public String getUrl() {
                // Example: user 42, keyword "a b", student 7 gives
                // "/api/v1.1/users/42/musicbook/getMusicBookList?keyword=a%20b&studentId=7"; a
                // user id of 0 or below leaves the segment empty, giving "/users//". An empty
                // keyword yields "keyword=".
                return mIsScoreLib ? String.format(Locale.US,"/api/v1.1/users/%s/musicbook/getMusicBookList?keyword=%s&studentId=%d",
                        AccountManagerPartner.getInstance().getUserId() > 0 ? String.valueOf(AccountManagerPartner.getInstance().getUserId()) : "",
                        StringUtil.isEmpty(mKeyWords) ? "" : Uri.encode(mKeyWords),
                        mStudentId):
                String.format(Locale.US, "/api/v1.0/users/%s/teachingsystem/%d/books",
                        AccountManagerPartner.getInstance().getUserId() > 0 ? String.valueOf(AccountManagerPartner.getInstance().getUserId()) : "",
                        mLibId);

            }

            @Override
            public Object getRequestBody() {
                return null;
            }

            @Override
            public OkHttpRequestCallBack getCallBack() {
                return new OkHttpRequestCallBack<ScoreSquareInfo>() {
                    @Override
                    public void onBizSuccess(ScoreSquareInfo scoreSquareInfo) {
                        // Records that book rows came in this response, so the song title does not
                        // also carry the first-delivery flag.
                        boolean hasSetBookData = false;
                        if (scoreSquareInfo != null) {
                            if (scoreSquareInfo.searchResult != null && scoreSquareInfo.getSearchResult().getPageData() != null && scoreSquareInfo.getSearchResult().getPageData().size() > 0) {
                                // Only page 1 gets the section title and two spacer rows; later
                                // pages append book items alone.
                                if (scoreSquareInfo.searchResult.getPagination().getPageIndex() == 1) {//第一页的数据需要带上首页标题
                                    // The title reads all textbooks without a keyword and related
                                    // textbooks when searching; its second argument is true here
                                    // since page index 1 was just checked.
                                    getInnerFragment().receiveData(StringUtil.isEmpty(mKeyWords) ? "全部教材" : "相关教材", scoreSquareInfo.searchResult.getPagination().getPageIndex() == 1, true);
                                    getInnerFragment().receiveData(Arrays.asList(
                                            new SpacingInfo(SpacingInfo.SpaceType.TYPE_NONE),//给列表头部增加一个间隔行
                                            new SpacingInfo(SpacingInfo.SpaceType.TYPE_NONE)),//给列表头部增加一个间隔行
                                            false, true);
                                }
                                // The end flag is true whenever a keyword is set, so a search
                                // shows only one book page and further books are reached through
                                // the bottom entry below.
                                getInnerFragment().receiveData(scoreSquareInfo.searchResult.getPageData(), false, StringUtil.isNotEmpty(mKeyWords) || scoreSquareInfo.searchResult.getPagination().isEnd());
                                if (StringUtil.isNotEmpty(mKeyWords) && scoreSquareInfo.searchResult.getPagination().hasMorePages()) {
                                    //搜索时还有更多教材，在教材列表底部加一个查看更多的入口
                                    getInnerFragment().receiveData(new SpacingInfo(SpacingInfo.SpaceType.TYPE_BOOK_BOTTOM), false, true);
                                }
                                // Set only when the book page held at least one item.
                                hasSetBookData = true;
                            }
                            if (scoreSquareInfo.searchSongResult != null && scoreSquareInfo.searchSongResult.getPageData() != null && scoreSquareInfo.searchSongResult.getPageData().size() > 0) {
                                // Same page-1 rule as books; the related scores title is the first
                                // delivery only if no book rows preceded it.
                                if (scoreSquareInfo.searchSongResult.getPagination().getPageIndex() == 1) {//第一页的数据需要带上首页标题
                                    getInnerFragment().receiveData("相关乐谱", (!hasSetBookData && scoreSquareInfo.searchSongResult.getPagination().getPageIndex() == 1), true);
                                }
                                getInnerFragment().receiveData(scoreSquareInfo.searchSongResult.getPageData(), false, scoreSquareInfo.searchSongResult.getPagination().isEnd());
                            } else if (StringUtil.isNotEmpty(mKeyWords) && scoreSquareInfo.searchSongResult != null) {
                                // Reached while searching when the song result exists but its page
                                // data is null or empty; that data is still delivered, with its
                                // end flag, so the inner fragment gets a response even when
                                // nothing matched.
                                getInnerFragment().receiveData(scoreSquareInfo.searchSongResult.getPageData(), !hasSetBookData, scoreSquareInfo.searchSongResult.getPagination().isEnd());
                            }
                        }
                    }
                };
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<TuoResult<ScoreSquareInfo>>() {
                };
            }
        };
    }

    @Override
    protected SimpleFragment.INetwork getFirstPageNetwork() {
        // Both getters return the same object; which page is fetched is left to the base class.
        return mINetwork;
    }

    @Override
    protected SimpleFragment.INetwork getMorePageNetwork() {
        return mINetwork;
    }

    @Override
    protected Integer getSpanSizeByItemViewType(Class type) {
        if (type == ListTitleVH.class) {
            // Titles, spacers and song rows take 6 span units and book cells 2, so three books
            // share a row, matching the three-column spacing decoration below.
            return 6;//side info的占据几列
        } else if (type == SpacingVH.class) {
            return 6;//side info的占据几列
        } else if (type == ScoreVH.class) {
            return 2;//教材数据的占据几列
        } else if (type == HistoryScoreVH.class) {
            return 6;//乐谱数据的占据几列
        } else {
            return super.getSpanSizeByItemViewType(type);
        }


    }

    @Override
    protected RecyclerView.ItemDecoration getItemOffsetsByItemViewType(Class itemViewType) {
        if (itemViewType == ScoreVH.class) {
            // Converts 15 dp to pixels for the current screen density before passing it as the gap
            // between book cells.
            return new GridSpacingItemDecoration(3,
                    DensityUtil.dip2px(getContext(), 15), true);
        }
        return super.getItemOffsetsByItemViewType(itemViewType);
    }

    @Override
    protected void assembly(Object viewModel, ArrayList<WaterfallViewDataObject> waterfallViewDataObjectList, boolean hasMoreData, boolean loadSuccess, String msg) {
        // The base class runs first, then this method appends rows for the types it knows; a null
        // model or an unmatched type adds nothing here.
        super.assembly(viewModel, waterfallViewDataObjectList, hasMoreData, loadSuccess, msg);
        if (viewModel != null) {
            if (viewModel instanceof ScoreInfo) {
                // The provider reads the model's fields when the holder asks, not when the row is
                // created.
                waterfallViewDataObjectList.add(new WaterfallViewDataObject(ScoreVH.class, new ScoreVH.IDataProvider() {
                            @Override
                            public String getScoreName() {
                                return ((ScoreInfo) viewModel).name;
                            }

                            @Override
                            public String getScoreCover() {
                                return ((ScoreInfo) viewModel).coverPath;
                            }

                            @Override
                            public void onItemClick() {
                                // Score-library books open the lesson-plan detail with goods type,
                                // plan id and editable flag; material-library books open a detail
                                // built from the book alone.
                                if (mIsScoreLib) {
                                    getActivity().startActivity(ScoreDetailActivity.createIntent(getActivity(),
                                            (ScoreInfo) viewModel, mGoodsType, mLessonPlanId, mIsEditable));
                                } else {
                                    getActivity().startActivity(ScoreDetailActivity.toMaterialLibDetail(getActivity(),
                                            (ScoreInfo) viewModel));
                                }
                            }

                            @Override
                            public String getKeywords() {
                                return mKeyWords;
                            }
                        }
                ));
            } else if (viewModel instanceof String) {
                // Plain strings are section titles from the callback.
                waterfallViewDataObjectList.add(new WaterfallViewDataObject(ListTitleVH.class, (String) viewModel));
            } else if (viewModel instanceof SpacingInfo) {//间隔行或教材列表底部的入口
                // A spacing type other than the two handled here adds no row.
                if (((SpacingInfo) viewModel).getSpaceType() == SpacingInfo.SpaceType.TYPE_NONE) {
                    waterfallViewDataObjectList.add(new WaterfallViewDataObject(SpacingVH.class, null));
                } else if (((SpacingInfo) viewModel).getSpaceType() == SpacingInfo.SpaceType.TYPE_BOOK_BOTTOM) {

                    waterfallViewDataObjectList.add(new WaterfallViewDataObject(BookBottomVH.class, new BookBottomVH.IDataProvider() {
                        @Override
                        public void onItemClick() {
                            // Passes the current keyword, so the opened screen continues the same
                            // search.
                            getActivity().startActivity(AboutScoreActivity.Companion.createIntent(getActivity(), mStudentId, mLessonPlanId, mKeyWords, mIsEditable));
                        }
                    }));
                }
            } else if (viewModel instanceof SongInfo) {
                waterfallViewDataObjectList.add(new WaterfallViewDataObject(HistoryScoreVH.class, new HistoryScoreVH.IDataProvider() {
                    @Override
                    public void addSong(@org.jetbrains.annotations.Nullable Long songId) {
                        //加入songId
                        if (songId != null && songId != 0) {
                            // Null and 0 ids are ignored; the same id added twice appears twice in
                            // the list.
                            mSelectSongList.add(songId);
                        }
                    }

                    @NotNull
                    @Override
                    public CourseScoreInfo getSongInfo() {
                        // Builds a new object on each call from the song's book name, name, cover,
                        // song id and book id.
                        CourseScoreInfo courseScoreInfo = new CourseScoreInfo(((SongInfo) viewModel).bookName, ((SongInfo) viewModel).name, ((SongInfo) viewModel).coverPath, ((SongInfo) viewModel).songId, ((SongInfo) viewModel).musicBookId);
                        return courseScoreInfo;
                    }


                    @Override
                    public boolean isEditable() {
                        return mIsEditable;
                    }

                    @Override
                    public long getLessonId() {
                        return mLessonPlanId;
                    }


                }));
            }
        }
    }
}
