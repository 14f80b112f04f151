/*
 * Declares an ARouter provider for the score plugin: string keys for passing music data and
 * fragment names between modules, and two untyped view-holder factories.
 */
package com.beltetor.protocol.score;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ScoreProviderService extends IProvider{

    /**
     * The constant names alone mark which keys are actions, extras or fragment names; MUSIC_ID is
     * camel-case while the others are lower snake case, so copy each string exactly.
     */
    public static final String  ACTION_INVOKE_VIEW  = "action_invoke_view";
    public static final String  VIEW_HOLDER_SCORE  = "view_holder_score";
    public static final String MUSIC_TITLE="music_title";
    public static final String MUSIC_SINGER="music_singer";
    public static final String  MUSIC_INSTRUMENT_LIST   = "music_instrument_list";
    public static final String MUSIC_TYPE="music_type";
    public static final String MUSIC_ID="musicId";

    public static final String  LEARN_MUSIC_SCORE_FRAG  = "plugin.score.learnmusicfragment";
    public static final String  TRACK_PAGE_FRAG  = "plugin.score.trackpagefragment";
    public static final String IS_FOR_UPLOAD_RESULT_B = "IS_FOR_UPLOAD_RESULT_B";


    public Object getScoreViewHolder(Object o);
    public Object getScoreWaterfallViewDataObject(Object basePresenter);

}
