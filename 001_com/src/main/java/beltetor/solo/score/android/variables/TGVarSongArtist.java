package beltetor.solo.score.android.variables;

import beltetor.solo.score.document.TGDocumentManager;
import beltetor.solo.score.song.models.TGSong;
import beltetor.solo.score.util.TGContext;

public class TGVarSongArtist {

	private TGContext context;

	public TGVarSongArtist(TGContext context) {
		this.context = context;
	}

	/**
	 * 取当前曲谱的值，没有曲谱时为空串
	 */
	public String toString() {
		TGSong song = TGDocumentManager.getInstance(this.context).getSong();
		return song != null && song.getArtist() != null ? song.getArtist() : "";
	}
}
