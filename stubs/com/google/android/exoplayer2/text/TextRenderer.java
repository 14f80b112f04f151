// Stand-in for ExoPlayer 2.6-2.7 (com.google.android.exoplayer2.text.TextRenderer): only its subtitle output interface is used.
package com.google.android.exoplayer2.text;

import java.util.List;

public final class TextRenderer {

    public interface Output {
        void onCues(List<Cue> cues);
    }

    private TextRenderer() {
    }
}
