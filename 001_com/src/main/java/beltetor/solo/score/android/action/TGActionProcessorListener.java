package beltetor.solo.score.android.action;

import beltetor.solo.score.android.TuxGuitar;
import beltetor.solo.score.editor.action.TGActionProcessor;
import beltetor.solo.score.util.TGContext;

/**
 * 执行期间通知进度框：开始时标记处理中，结束时取消
 */
public class TGActionProcessorListener extends TGActionProcessor {

    public TGActionProcessorListener(TGContext context, String actionName) {
        super(context, actionName);
    }

    @Override
    public void process() {
        TuxGuitar tuxGuitar = TuxGuitar.getInstance(getContext());
        tuxGuitar.updateProcessing(true);
        try {
            super.process();
        } finally {
            tuxGuitar.updateProcessing(false);
        }
    }
}
