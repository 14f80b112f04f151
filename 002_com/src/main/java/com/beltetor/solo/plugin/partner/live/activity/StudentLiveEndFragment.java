/*
 * Shows the end-of-lesson rating screen for a student: the teacher's name, number and photo, a
 * star rating, optional feedback tags and a free-text comment, then submits them as one
 * evaluation. The setters must fill in the lesson plan and teacher details before initView reads
 * them. A GET request fetches the tag lists keyed by star count, and each rating change shows the
 * list for that count. The finish button sends a POST whose body is built from the current rating,
 * selected tag positions and comment. After the POST callback the hosting activity is finished.
 */
package com.beltetor.solo.plugin.partner.live.activity;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.evaluate.teacher.edit.SimpleFragmentPost;
import com.beltetor.solo.plugin.partner.evaluate.teacher.edit.dto.CreateLessonEvaluationRequest;
import com.beltetor.solo.plugin.partner.live.activity.student.CommentTagDto;
import com.beltetor.solo.plugin.partner.user.UserSession;
import com.beltetor.solo.plugin.partner.user.mine.viewholder.VHMineItem;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.view.base.fragment.simple.net.INetworkBase;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public class StudentLiveEndFragment extends SimpleFragmentPost {
  private long lessonPlanId;
  private long teacherId;
  private String teacherIcon;
  private String teacherName;
  /**
   * Tag lists from the GET request, keyed by star count as a decimal string such as "3". It stays
   * null until that response arrives, which is why both the rating listener and buildRequestBody
   * check it.
   */
  private HashMap<String, ArrayList<CommentTagDto>> tagMap;

  /**
   * Whole-star rating last reported by the bar. 0 means nothing has been rated, and in that case
   * no tag ids are sent.
   */
  private int currRatingNum = 0;

  @BindView(R.id.iv_student_end_teacher)
  SimpleDraweeView ivTeacherIcon;

  @BindView(R.id.tv_student_end_teacher_name)
  TextView tvTeacherName;

  @BindView(R.id.tv_student_end_teacher_num)
  TextView tvTeacherNum;

  @BindView(R.id.rb_evaluate_lesson)
  RatingBar rb_evaluate_lesson;

  @BindView(R.id.ll_student_end_tags_container)
  View llStudentEndTagsContainer;

  @BindView(R.id.fl_tags)
  TagFlowLayout tagFlowLayout;

  @BindView(R.id.tv_student_end_comment)
  EditText etStudentComment;

  @BindView(R.id.btn_finish)
  Button btn_evaluate_finish;

  @BindView(R.id.tv_student_end_help)
  TextView tvStudentEndHelp;

  /**
   * This and the other setters must run before initView, which copies the values into the views
   * once; an unset teacher id shows as 0.
   */
  public void setLessonPlanId(long lessonPlanId) {
    this.lessonPlanId = lessonPlanId;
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
    tvTeacherName.setText(teacherName);
    tvTeacherNum.setText("工号：" + teacherId);
    FrescoUtil.displayImage(ivTeacherIcon, teacherIcon);

    btn_evaluate_finish.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Uses the inherited postHttp. createNetworkPost below describes the request, and its
        // getRequestBody builds the body only when asked, so the body reflects the rating, tags
        // and text at that moment.
        postHttp();
      }
    });
    rb_evaluate_lesson.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
      @Override
      public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The float rating is truncated, so 4.5 stars becomes 4 and looks up key "4". A count with
        // no entry, or a change before the map arrives, hides the tag container instead.
        StudentLiveEndFragment.this.currRatingNum = (int) rating;
        ArrayList<CommentTagDto> commentTagDtos = null;
        if (tagMap != null) {
          commentTagDtos = tagMap.get(String.valueOf(StudentLiveEndFragment.this.currRatingNum));
        }
        if (commentTagDtos != null) {
          llStudentEndTagsContainer.setVisibility(View.VISIBLE);
          // Each rating change installs a new adapter over that rating's list, and
          // buildRequestBody later reads the selected positions against the same key.
          tagFlowLayout.setAdapter(new TagAdapter<CommentTagDto>(commentTagDtos) {
            @Override
            public View getView(FlowLayout parent, int position, CommentTagDto t) {
              // Inflated without a parent, so layout parameters declared on the tag layout's root
              // are not applied.
              TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tv_tag, null);
              tv.setText(t.getName());
              return tv;
            }
          });
        } else {
          llStudentEndTagsContainer.setVisibility(View.GONE);
        }
      }
    });
  }

  /**
   * Collects the evaluation payload from the current UI state. The comment and tag ids are left
   * unset when empty, while the score and lesson plan id are always set.
   */
  private CreateLessonEvaluationRequest buildRequestBody() {
    int ratingScore = currRatingNum;
    String commentContent = etStudentComment.getText().toString();
    ArrayList<Integer> tagIdList = new ArrayList<>();

    if (tagMap != null && ratingScore != 0) {
      // The selected set holds adapter positions, which become tag ids by indexing the list for
      // the same rating. For example, positions {0, 2} under key "5" send the ids of the first and
      // third tags in that list.
      Set<Integer> selectedList = tagFlowLayout.getSelectedList();

      if (selectedList != null) {
        Iterator<Integer> iterator = selectedList.iterator();
        while (iterator.hasNext()) {
          Integer next = iterator.next();
          ArrayList<CommentTagDto> commentTagDtos = tagMap.get(String.valueOf(ratingScore));
          if (commentTagDtos != null) {
            CommentTagDto tagDto = commentTagDtos.get(next);
            tagIdList.add(tagDto.getId());
          }
        }
      }
    }
    CreateLessonEvaluationRequest evaluationRequest = new CreateLessonEvaluationRequest();
    evaluationRequest.setType(2);
    if (!TextUtils.isEmpty(commentContent)) {
      evaluationRequest.setCommentContent(commentContent);
    }
    evaluationRequest.setLessonPlanId(lessonPlanId);
    evaluationRequest.setScore(ratingScore);
    if (tagIdList != null && tagIdList.size() > 0) {
      evaluationRequest.setTagIds(tagIdList);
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
        // Locale.US keeps %d in ASCII digits whatever the device locale. The user id is read from
        // the session each time the URL is built.
        return String.format(Locale.US, "/api/v1.0/users/%d/addLessonEvaluation", UserSession.getInstance().getUserId());
      }

      @Override
      public Object getRequestBody() {
        return buildRequestBody();
      }

      @Override
      public BizCallback getCallBack() {
        return new BizCallback<Long>() {

          @Override
          public void onBizSuccess(Long response) {
            onLessonIdReceived(response);
          }

          public void onLessonIdReceived(Long lessonId) {

          }
        }.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
          // Runs after the response has been handled. The fragment may already be detached,
          // leaving no activity, hence the null check before finishing.
          public void execute(TuoResult tuoResult) {
            if (getActivity() != null) {
              getActivity().finish();
            }
          }
        });
      }

      @Override
      public TypeReference getTypeReference() {
        // Tells fastjson to parse the response as a TuoResult carrying a Long.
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
        return "/api/v1.0/users/getAllEvaluationTag";
      }

      @Override
      public Object getRequestBody() {
        return null;
      }

      @Override
      public BizCallback getCallBack() {
        return new BizCallback<HashMap<String, ArrayList<CommentTagDto>>>() {

          @Override
          public void onBizSuccess(HashMap<String, ArrayList<CommentTagDto>> arrayListHashMap) {
            // The map is only stored here; tags already on screen change only on the next rating
            // change.
            handleTagMap((HashMap) arrayListHashMap);
          }

          public void handleTagMap(HashMap<String, ArrayList<CommentTagDto>> data) {
            StudentLiveEndFragment.this.tagMap = data;
          }
        };
      }

      @Override
      public TypeReference getTypeReference() {
        // The anonymous subclass keeps the full generic type, so each string key parses into a
        // list of CommentTagDto rather than raw JSON objects.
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
    // The last five characters of the tip act as a link to customer service
    spannableString.setSpan(new ClickableSpan() {
      @Override
      public void onClick(View v) {
        VHMineItem.callService(StudentLiveEndFragment.this.getContext());
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        // The base call applies the default link styling first, and the colour and underline are
        // then set explicitly over it.
        super.updateDrawState(ds);
        ds.setColor(Color.BLUE);
        ds.setUnderlineText(true);
      }
    }, tips.length() - 5, tips.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
    helpText.setMovementMethod(LinkMovementMethod.getInstance());
    helpText.setText(spannableString);
  }
}
