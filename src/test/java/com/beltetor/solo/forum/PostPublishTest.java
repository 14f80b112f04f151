package com.beltetor.solo.forum;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.beltetor.partner.Taps;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.widget.SelectForumTagEditText;
import com.beltetor.solo.service.PostUploadService;
import com.beltetor.solo.start.AppRunner;
import com.beltetor.solo.start.StartChainTest;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.deploy.PostAddEditTextAreaActivity;
import com.beltetor.solo.view.deploy.PostPreviewActivity;
import com.beltetor.solo.view.deploy.PostPublishActivity;
import com.beltetor.solo.view.deploy.PublishForumSelectActivity;
import com.beltetor.solo.view.setting.PostDraftBoxActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A post written in the editor opened from a tapped push notification: a title, a text block and a
 * picture, handed to the upload service; a draft saved and reopened from the draft box.
 */
@RunWith(RobolectricTestRunner.class)
public class PostPublishTest {
    static final String OPEN_EDITOR = "{\"title\":\"t\",\"content\":\"c\",\"params\":{\"target\":\"sl/forum/post_editor\"}}";

    private AppRunner runner;

    @Before
    public void setUp() throws Exception {
        runner = new AppRunner();
        StartChainTest.storeLogin(runner, false);
        runner.launch();
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    private <T extends Activity> T current(Class<T> type) {
        assertTrue(runner.current() + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), type.isInstance(runner.current()));
        return type.cast(runner.current());
    }

    /** The editor with a title and a text block typed in. */
    private PostPublishActivity write(String title, String text) throws Exception {
        PostPublishActivity editor = (PostPublishActivity) runner.push(OPEN_EDITOR);
        ((TextView) editor.findViewById(R.id.post_title_edit)).setText(title);
        AppRunner.tap(editor.findViewById(R.id.text_add_image));
        runner.settle();
        PostAddEditTextAreaActivity area = current(PostAddEditTextAreaActivity.class);
        ((TextView) area.findViewById(R.id.area_desc_edit_text)).setText(text);
        AppRunner.tap(area.getRightText());
        runner.settle();
        return editor;
    }

    /** The item of the context menu the editor opened, tapped. */
    private void tapMenu(String title) {
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < menu.getListView().getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(menu.getListView().getAdapter().getItem(i)))) {
                shadowOf(menu).clickOnItem(i);
                runner.settle();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    @Test
    public void postWithTextAndPictureIsQueuedForUpload() throws Exception {
        PostPublishActivity editor = write("第一次弹完整首曲子", "今天终于把小星星完整弹下来了");
        AppRunner.tap(editor.findViewById(R.id.pic_add_image));
        runner.settle();
        tapMenu("本地照片");
        Activity picker = runner.current();
        File picture = new File(runner.application().getCacheDir(), "piano.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        picker.setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        picker.finish();
        runner.settle();

        AppRunner.tap(editor.getRightText());
        runner.settle();
        AppRunner.tap(current(PostPreviewActivity.class).getRightText());
        runner.settle();
        PublishForumSelectActivity forums = current(PublishForumSelectActivity.class);
        AppRunner.tap(forums.findViewById(R.id.forum_select_container));
        EditText tag = find(forums.getWindow().getDecorView(), SelectForumTagEditText.class);
        tag.setText("练琴打卡");
        AppRunner.tap(forums.getRightText());
        runner.settle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        AppRunner.tap(confirm.findViewById(R.id.tv_dialog_confirm));
        runner.settle();
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
            // not on wifi: the preview asks before it spends mobile data
            AppRunner.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            runner.settle();
        }
        assertTrue(editor.isFinishing());

        runner.server.put("/api/v1.0/users/1001/addPost", 55);
        runner.runServices(PostUploadService.class);
        runner.settle();
        // the picture went to the upload service under the path the server gave it, then the post was created
        assertEquals(1, runner.server.uploads().size());
        String key = runner.server.uploads().keySet().iterator().next();
        assertTrue(key, key.startsWith("post/1001/"));
        String created = String.valueOf(runner.server.posted("/api/v1.0/users/1001/addPost"));
        assertTrue(created, created.contains("第一次弹完整首曲子") && created.contains(key));
    }

    @Test
    public void newTagEnteredWithDoneKeyIsPublished() throws Exception {
        PostPublishActivity editor = write("今天的音阶练习", "音阶和琶音各练了二十分钟，左手换把位终于顺了一些，明天继续");
        AppRunner.tap(editor.getRightText());
        runner.settle();
        AppRunner.tap(current(PostPreviewActivity.class).getRightText());
        runner.settle();
        PublishForumSelectActivity forums = current(PublishForumSelectActivity.class);
        AppRunner.tap(forums.findViewById(R.id.forum_select_container));
        EditText tag = find(forums.getWindow().getDecorView(), SelectForumTagEditText.class);
        tag.setText("练琴打卡");
        tag.onEditorAction(EditorInfo.IME_ACTION_DONE);
        runner.settle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        if (confirm != null && confirm.isShowing()) {
            // the first new tag is confirmed once
            AppRunner.tap(confirm.findViewById(R.id.tv_dialog_confirm));
            runner.settle();
        }
        AppRunner.tap(forums.getRightText());
        runner.settle();
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
            AppRunner.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            runner.settle();
        }
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), editor.isFinishing());

        runner.server.put("/api/v1.0/users/1001/addPost", 55);
        runner.runServices(PostUploadService.class);
        runner.settle();
        String created = String.valueOf(runner.server.posted("/api/v1.0/users/1001/addPost"));
        assertTrue(created, created.contains("今天的音阶练习") && created.contains("练琴打卡"));
    }

    @Test
    public void savedDraftReopensFromDraftBox() throws Exception {
        PostPublishActivity editor = write("我的练琴草稿", "先记下今天练的音阶和琶音");
        AppRunner.tap(editor.getLeftImage());
        runner.settle();
        tapMenu("保存草稿");
        assertTrue(editor.isFinishing());

        Activity drafts = runner.push("{\"title\":\"t\",\"content\":\"c\",\"params\":{\"target\":\"sl/forum/post_draft\"}}");
        assertTrue(String.valueOf(drafts), drafts instanceof PostDraftBoxActivity);
        android.view.View row = Taps.find(drafts.getWindow().getDecorView(), "我的练琴草稿");
        while (!(row.getParent() instanceof android.widget.ListView)) {
            row = (android.view.View) row.getParent();
        }
        AppRunner.tap(row);
        runner.settle();
        PostPublishActivity reopened = current(PostPublishActivity.class);
        assertEquals("我的练琴草稿", ((TextView) reopened.findViewById(R.id.post_title_edit)).getText().toString());
        assertTrue(AppRunner.visibleTexts(reopened).contains("先记下今天练的音阶和琶音"));
    }

    static <T> T find(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
