/*
 * Lets a student rate a finished lesson with a star score, optional tags and a comment. The parent
 * flow first sends a GET that loads the available tags per score into tagMap. Each change of
 * rating then shows the tag list for that score. Pressing the button sends a POST whose body is
 * built from the current rating, the selected tags and the text, and the host activity finishes
 * once that call completes. The setters must be called before initView, which reads the teacher
 * and business values they store.
 */
package com.beltetor.partner.live.activity;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.partner.PartnerValue;
import com.beltetor.partner.R;
import com.beltetor.partner.evaluate.teacher.edit.SimpleFragmentPost;
import com.beltetor.partner.evaluate.teacher.edit.dto.CreateLessonEvaluationRequest;
import com.beltetor.partner.live.activity.student.CommentTagDto;
import com.beltetor.partner.user.AccountManagerPartner;
import com.beltetor.partner.utils.DialogUtil;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.simple.net.INetworkBase;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

public class StudentLiveEndFragment extends SimpleFragmentPost {

    @BindView(R.id.fl_tags)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.rb_evaluate_lesson)
    RatingBar rb_evaluate_lesson;
    @BindView(R.id.btn_finish)
    Button btn_evaluate_finish;
    @BindView(com.beltetor.solo.plugin.R.id.tv_hint)
    TextView mHintTv;
    @BindView(R.id.tv_student_end_comment)
    EditText etStudentComment;
    @BindView(R.id.iv_student_end_teacher)
    SimpleDraweeView ivTeacherIcon;
    @BindView(R.id.tv_student_end_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_student_end_teacher_num)
    TextView tvTeacherNum;
    @BindView(R.id.ll_student_end_tags_container)
    View llStudentEndTagsContainer;
    @BindView(R.id.tv_student_end_help)
    TextView tvStudentEndHelp;

    /**
     * Updated only by the rating bar listener; 0 until the student rates.
     */
    private int currRatingNum = 0;
    private long bizId;
    private int bizType;
    private long teacherId;
    private String teacherIcon;
    private String teacherName;
    /**
     * Tag lists keyed by score as a string, such as "4". It stays null until the tag GET succeeds.
     */
    private HashMap<String, ArrayList<CommentTagDto>> tagMap;

    public void setBizId(long bizId) {
        this.bizId = bizId;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setTeacherIcon(String teacherIcon) {
        this.teacherIcon = teacherIcon;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    @Override
    protected void initView(View view) {
        setHelpText(tvStudentEndHelp);
        // The hint shows only for the partner business type and is hidden for all others.
        mHintTv.setVisibility(bizType == PartnerValue.BizType.TYPE_PARTNER ? View.VISIBLE : View.GONE);
        tvTeacherName.setText(teacherName);
        // Shows the teacher id after the label "工号：".
        tvTeacherNum.setText("工号：" + teacherId);
        FrescoUtil.displayImage(ivTeacherIcon, teacherIcon);

        btn_evaluate_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postHttp();
            }
        });
        rb_evaluate_lesson.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The float rating is truncated, so 3.5 becomes 3, which is then looked up under
                // the key "3".
                currRatingNum = (int) rating;
                ArrayList<CommentTagDto> commentTagDtos = null;
                if (tagMap != null) {
                    commentTagDtos = tagMap.get(String.valueOf(currRatingNum));
                }
                // A score with no tag list (or tags not loaded yet) hides the tag area instead of
                // showing an empty one.
                if (commentTagDtos != null) {
                    llStudentEndTagsContainer.setVisibility(View.VISIBLE);
                    // The adapter is rebuilt from the list for the new score on every change, so
                    // selections made under the previous score are not carried over.
                    tagFlowLayout.setAdapter(new TagAdapter<CommentTagDto>(commentTagDtos) {
                        @Override
                        public View getView(FlowLayout flowLayout, int i, CommentTagDto commentTagDto) {

                            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tv_tag, null);
                            textView.setText(commentTagDto.getName());
                            return textView;
                        }
                    });
                } else {
                    llStudentEndTagsContainer.setVisibility(View.GONE);
                }
            }
        });
    }


    private CreateLessonEvaluationRequest buildRequestBody() {
        int ratingScore = currRatingNum;
        String commentContent = etStudentComment.getText().toString();
        ArrayList<String> tags = new ArrayList<>();
        // Tags are read only when tags have loaded and a rating exists. With a score of 0, the tag
        // list stays empty.
        if (tagMap != null && ratingScore != 0) {
            Set<Integer> selectedList = tagFlowLayout.getSelectedList();
            if (selectedList != null) {
                for (Integer integer : selectedList) {
                    ArrayList<CommentTagDto> commentTagDtos = tagMap.get(String.valueOf(ratingScore));
                    if (commentTagDtos != null) {
                        // Selected positions index into the list for the current score, which is
                        // the same list the adapter was built from. For example, selecting
                        // position 1 under score 4 sends the name at index 1 of tagMap.get("4").
                        tags.add(commentTagDtos.get(integer).getName());
                    }
                }
            }
        }

        CreateLessonEvaluationRequest evaluationRequest = new CreateLessonEvaluationRequest();
        evaluationRequest.setBizId(this.bizId);
        evaluationRequest.setBizType(this.bizType);
        // The evaluation type is always 2 for this screen.
        evaluationRequest.setType(2);
        // An empty comment is left off the request rather than sent as an empty string.
        if (!TextUtils.isEmpty(commentContent)) {
            evaluationRequest.setCommentContent(commentContent);
        }
        // The score is always sent, including 0 when the student never rated.
        evaluationRequest.setScore(ratingScore);
        if (tags.size() > 0) {
            evaluationRequest.setTags(tags);
        }
        return evaluationRequest;
    }


    @Override
    public INetworkBase createNetworkPost() {
        return new INetworkBase() {
            @Override
            public String getHttpMethod() {
                return "POST";
            }

            @Override
            public String getUrl() {
                // Locale.US keeps the user id in ASCII digits; a user id of 42 gives
                // "/api/v1.0/users/42/evaluation".
                return String.format(Locale.US, "/api/v1.0/users/%d/evaluation", AccountManagerPartner.getInstance().getUserId());
            }

            @Override
            public Object getRequestBody() {
                // The body is built when the request asks for it, so it reflects the rating, tags
                // and text at that moment.
                return buildRequestBody();
            }

            @Override
            public OkHttpRequestCallBack getCallBack() {
                return new OkHttpRequestCallBack<Long>() {
                    @Override
                    public void onBizSuccess(Long aLong) {
                    }
                }.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
                    @Override
                    public void execute(TuoResult tuoResult) {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                });
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<TuoResult<Long>>() {
                };
            }
        };
    }

    @Override
    public INetworkBase createPrepareDataHttp() {
        return new INetworkBase() {
            @Override
            public String getHttpMethod() {
                return "GET";
            }

            @Override
            public String getUrl() {
                // A bizType of 6, for example, requests
                // "/api/v1.0/users/evaluation/tag?bizType=6".
                return String.format(Locale.US, "/api/v1.0/users/evaluation/tag?bizType=%d", bizType);

            }

            @Override
            public Object getRequestBody() {
                return null;
            }

            @Override
            public OkHttpRequestCallBack getCallBack() {
                return new OkHttpRequestCallBack<HashMap<String, ArrayList<CommentTagDto>>>() {
                    @Override
                    public void onBizSuccess(HashMap<String, ArrayList<CommentTagDto>> data) {
                        // Only a successful response sets tagMap. Before that, or after a failure,
                        // ratings show no tags and the request carries none.
                        tagMap = data;
                    }
                };
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<TuoResult<HashMap<String, ArrayList<CommentTagDto>>>>() {
                };
            }
        };
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_student_live_end;
    }

    public void setHelpText(TextView helpText) {
        String tips = "如果您有任何不满意的地方，请您反馈给我们";
        SpannableString spannableString = new SpannableString(tips);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                DialogUtil.Companion.showServiceCallDialog(getContext(), getContext().getString(R.string.service_phone),
                        "Finger钢琴_【课后】点评讲师界面");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
                ds.setUnderlineText(true);
            }
        }, tips.length() - 5, tips.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        helpText.setMovementMethod(LinkMovementMethod.getInstance());
        helpText.setText(spannableString);
    }
}
