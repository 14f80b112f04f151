package beltetor.solo.score.editor.action.file;

import java.io.InputStream;

import beltetor.solo.score.FingerScoreEngine;
import beltetor.solo.score.action.TGActionContext;
import beltetor.solo.score.action.TGActionException;
import beltetor.solo.score.android.action.TGActionBase;
import beltetor.solo.score.android.view.tablature.TGSongViewController;
import beltetor.solo.score.document.TGDocumentManager;
import beltetor.solo.score.io.gtp.GTPSongReader;
import beltetor.solo.score.player.base.MidiPlayer;
import beltetor.solo.score.song.models.TGSong;
import beltetor.solo.score.util.TGContext;

/**
 * 从输入流读出曲谱，设为当前文档并刷新谱面
 */
public class TGReadSongAction extends TGActionBase {

    public static final String NAME = "action.song.read";
    public static final String ATTRIBUTE_INPUT_STREAM = InputStream.class.getName();

    public TGReadSongAction(TGContext context) {
        super(context, NAME);
    }

    protected void processAction(TGActionContext context) {
        InputStream stream = (InputStream) context.getAttribute(ATTRIBUTE_INPUT_STREAM);
        try {
            TGSong song = new GTPSongReader().read(stream);
            TGDocumentManager.getInstance(getContext()).setSong(song);
            MidiPlayer.getInstance(getContext()).reset();
            FingerScoreEngine.getInstance().setSongLoaded();
            TGSongViewController.getInstance(getContext()).updateTablature();
        } catch (Exception e) {
            throw new TGActionException(e);
        }
    }
}
