/*
 * Registers named variables with the context's expression resolver: the application name and
 * version, the current song's name, author, album and artist, and the external and secondary
 * storage directories. The variable classes shown here produce their value through toString,
 * computed when it is called.
 */
package beltetor.solo.score.android.variables;

import beltetor.solo.score.util.TGContext;
import beltetor.solo.score.util.TGExpressionResolver;

public class TGVarAdapter {
	
	public static void initialize(TGContext context){
		TGExpressionResolver expressionResolver = TGExpressionResolver.getInstance(context);
		expressionResolver.setVariable(TGVarAppName.NAME, new TGVarAppName());
		expressionResolver.setVariable(TGVarAppVersion.NAME, new TGVarAppVersion());
		// The four song keys are literals, while most other keys come from each class's NAME
		// constant.
		expressionResolver.setVariable("songname", new TGVarSongName(context));
		expressionResolver.setVariable("songauthor", new TGVarSongAuthor(context));
		expressionResolver.setVariable("songalbum", new TGVarSongAlbum(context));
		expressionResolver.setVariable("songartist", new TGVarSongArtist(context));
		expressionResolver.setVariable(TGVarEnvExternalStorageDirectory.NAME, new TGVarEnvExternalStorageDirectory());
		expressionResolver.setVariable("secondaryStorageDirectory", new TGVarEnvSecondaryStorageDirectory());
	}
}
