/*
 * Shows a score book's header and its paged song list, and tracks which song ids are selected.
 * getInstance packs the score info and two flags into the arguments, and onCreateView reads them
 * back. onCreateView also builds one network description that serves first and later pages,
 * choosing between two endpoints by the library flag. Each reply goes to the inner fragment, where
 * assembly turns the header into a title row and each song into an item whose provider reads the
 * current flags and selection when called. setSelectSongId toggles an id in the selection and can
 * redraw the list.
 */
package com.beltetor.partner.score.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.partner.score.activity.CoursewarePreviewActivity;
import com.beltetor.partner.score.detail.ActivityScoreSongDetail;
import com.beltetor.partner.score.dto.ScoreInfoImpl;
import com.beltetor.partner.score.dto.SongInfo;
import com.beltetor.partner.score.viewHolder.ItemSongVH;
import com.beltetor.partner.score.viewHolder.ScoreDetailTitleVH;
import com.beltetor.partner.user.AccountManagerPartner;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class ScoreDetailFragment extends SimpleFragment {

    private boolean mIsEditable;//曲详情或乐谱是否处于可编辑状态
    private boolean mIsScoreLib;//false表示乐谱推课件 true表示乐谱库
    /**
     * Created lazily by setSelectSongId, so it stays null until the first toggle; isSelected
     * treats null as nothing selected, and getSelectSongIds can return null.
     */
    private List<Long> mSelectSongIds;

    private SimpleFragment.INetwork mINetwork;
    private ScoreInfoImpl mScoreInfo;//这是乐谱的头部信息

    public List<Long> getSelectSongIds() {
        return mSelectSongIds;
    }

    public static ScoreDetailFragment getInstance(ScoreInfoImpl scoreInfo, boolean isSelectSong, boolean isScoreLib) {

        ScoreDetailFragment fragment = new ScoreDetailFragment();

        Bundle bundle = new Bundle();
        // The isSelectSong argument is stored under the editable key, so it is what later switches
        // song items into edit mode.
        bundle.putBoolean("partner_is_editable", isSelectSong);
        // The cast needs the passed object to be Serializable at runtime; otherwise a
        // ClassCastException is thrown here.
        bundle.putSerializable("partner_score_info", (Serializable) scoreInfo);
        bundle.putBoolean("is_score_lib", isScoreLib);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Every field is filled before super.onCreateView runs, so mINetwork already exists
        // whenever getFirstPageNetwork or getMorePageNetwork is called after that.
        mScoreInfo = (ScoreInfoImpl) getArguments().getSerializable("partner_score_info");
        mIsEditable = getArguments().getBoolean("partner_is_editable", false);
        // The defaults differ: a missing editable flag means read-only, while a missing library
        // flag means library mode.
        mIsScoreLib = getArguments().getBoolean("is_score_lib", true);
        mINetwork = new INetwork() {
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
                if (mIsScoreLib) {
                    // A user id of zero or less becomes an empty path segment; e.g. id 0 and book
                    // 15 give /api/v1.0/users//musicbook/getMusicSongList?bookId=15.
                    String userId = AccountManagerPartner.getInstance().getUserId() > 0 ? String.valueOf(AccountManagerPartner.getInstance().getUserId())
                            : "";
                    return String.format(Locale.US, "/api/v1.0/users/%s/musicbook/getMusicSongList?bookId=%d", userId, mScoreInfo.getScoreBookId());
                } else {
                    String userId = AccountManagerPartner.getInstance().getUserId() > 0 ? String.valueOf(AccountManagerPartner.getInstance().getUserId())
                            : "";
                    // Outside library mode the book id sits in the path; e.g. user 7 and book 15
                    // give /api/v1.0/users/7/teachingsystem/book/15/songs.
                    return String.format(Locale.US, "/api/v1.0/users/%s/teachingsystem/book/%d/songs", userId, mScoreInfo.getScoreBookId());
                }
            }

            @Override
            public Object getRequestBody() {
                return null;
            }

            @Override
            public OkHttpRequestCallBack getCallBack() {
                return new OkHttpRequestCallBack<PaginationResult<List<SongInfo>>>() {
                    @Override
                    public void onBizSuccess(PaginationResult<List<SongInfo>> pageData) {
                        // A null page is dropped without telling the inner fragment anything.
                        if (pageData != null) {
                            // Only page one also pushes the header info, so its isFirst argument
                            // is always true here, and its isLast is true when no further page
                            // exists.
                            if (pageData.getPagination().getPageIndex() == 1) {
                                // 第一页，则同时刷顶部信息
                                getInnerFragment().receiveData(mScoreInfo, pageData.getPagination().getPageIndex() == 1, !pageData.getPagination().hasMorePages());
                            }
                            // Songs are always sent with isFirst false, even on page one, and
                            // isLast turns true once hasMorePages is false; e.g. page 1 of 3 sends
                            // the header and then the songs, both with isLast false.
                            getInnerFragment().receiveData(pageData.getPageData(), false, pageData.getPagination().hasMorePages() ? false : true);
                        }
                    }
                };
            }

            @Override
            public TypeReference getTypeReference() {
                // This type has to match the callback's PaginationResult<List<SongInfo>> wrapped
                // in TuoResult, or the reply would parse into the wrong shape.
                return new TypeReference<TuoResult<PaginationResult<List<SongInfo>>>>() {
                };
            }
        };
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected INetwork getFirstPageNetwork() {
        // getUrl holds no page index, so this same description serves both the first and the later
        // pages.
        return mINetwork;

    }

    @Override
    protected INetwork getMorePageNetwork() {
        return mINetwork;
    }

    @Override
    protected void assembly(Object data, ArrayList<WaterfallViewDataObject> resultList, boolean isLast, boolean isFirst, String title) {
        // The base assembly runs first for every item, and then at most one row is added, for a
        // header or a song; other data types add nothing here.
        super.assembly(data, resultList, isLast, isFirst, title);
        if (data == null) {
            return;
        } else if (data instanceof ScoreInfoImpl) {
            resultList.add(new WaterfallViewDataObject(ScoreDetailTitleVH.class, (ScoreInfoImpl) data));
        } else if (data instanceof SongInfo) {
            final SongInfo info = (SongInfo) data;
            // The provider keeps info and reads mIsEditable and mSelectSongIds only when it is
            // called, so a later change to the selection shows on the next rebind without
            // rebuilding rows.
            resultList.add(new WaterfallViewDataObject(ItemSongVH.class, new ItemSongVH.IDataProvider() {


                @Override
                public boolean isEditable() {
                    return mIsEditable;
                }

                @Override
                public boolean isSelected() {
                    if (mSelectSongIds == null) {
                        return false;
                    }
                    // The long argument is autoboxed to a Long, which equals the stored Long
                    // values by value.
                    return mSelectSongIds.contains(info.songId);
                }

                @Override
                public long getSongId() {
                    return info.songId;
                }

                @Override
                public String getSongName() {
                    return info.name;
                }

                @Override
                public void onItemClick() {
                    if (mIsScoreLib) {
                        // In library mode the detail screen receives the song's current edit and
                        // selection state; otherwise the preview screen receives only the song id.
                        startActivity(ActivityScoreSongDetail.createIntent(getContext(), getSongId(), isEditable(), isSelected()));
                    } else {
                        startActivity(CoursewarePreviewActivity.Companion.toCoursePreviewIntent(getContext(), info.songId));
                    }
                }
            }));
        }
    }

    /**
     * Toggles songId: every matching entry is removed, and if none matched the id is added; e.g.
     * [3,5] with 5 gives [3], and 5 again gives [3,5].
     */
    public void setSelectSongId(long songId, boolean hasChangeView) {
        Log.e("getEvent", "here----" + songId);
        if (mSelectSongIds == null) {
            mSelectSongIds = new ArrayList<>();
        }
        // An iterator lets entries be removed during the loop without a
        // ConcurrentModificationException, and the loop runs to the end, so duplicate ids are
        // removed too.
        Iterator<Long> it = mSelectSongIds.iterator();
        boolean hasOperateData = false;
        while (it.hasNext()) {
            long id = it.next();
            if (id == songId) {
                it.remove();
                hasOperateData = true;
            }
        }
        if (!hasOperateData) {
            mSelectSongIds.add(songId);
        }
        // The list is redrawn only when hasChangeView is false, and the inner fragment's current
        // end state is passed back so it stays unchanged.
        if (!hasChangeView) {
            getInnerFragment().notifyDataSetChanged(getInnerFragment().getIsEnd());
        }
    }
}
