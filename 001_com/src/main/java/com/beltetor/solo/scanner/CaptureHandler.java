/*
 * Runs the scan loop on the UI thread's side as a small state machine. The constructor starts a
 * DecodeThread, starts the preview and requests the first frame. A failed decode immediately
 * requests another frame. A success hands the result to the fragment and stops asking until a
 * restart message. quitSynchronously ends the loop and waits briefly for the decode thread.
 */
package com.beltetor.solo.scanner;

import android.os.Handler;
import android.os.Message;

import com.google.zxing.Result;

public class CaptureHandler extends Handler {

    private CaptureFragment fragment;
    private DecodeThread decodeThread;

    private State state;

    private enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }

    public CaptureHandler(CaptureFragment fragment) {

        this.fragment = fragment;
        // Starting in SUCCESS lets the restartPreviewAndDecode call below pass its check and
        // request the first frame.
        state = State.SUCCESS;
        decodeThread = new DecodeThread(fragment,
                new FinderViewPointResultCallback(fragment.getFinderView()));
        decodeThread.start();
        fragment.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case R.id.scanner_restart_preview:
                //重新启动解码和预览
                restartPreviewAndDecode();
                break;
            case R.id.scanner_decode_succeeded:
                //解码成功状态
                state = State.SUCCESS;
                Result slt = (Result) message.obj;
                fragment.handleDecode(slt);
                break;
            case R.id.scanner_decode_failed:
                //解码失败状态，继续发请求进行解码
                state = State.PREVIEW;
                // The failure path keeps scanning: each failed frame triggers exactly one new
                // one-shot frame request.
                fragment.requestPreviewFrame(decodeThread.getHandler(), R.id.scanner_decode);
                break;
            case R.id.scanner_find_possible_result_points:
                //刷新取景框
                fragment.getFinderView().invalidate();
                break;
            default:
                break;
        }

    }

    private void restartPreviewAndDecode() {
        // A restart only acts after a success. In PREVIEW a frame request is already pending, and
        // in DONE the loop has been shut down.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            fragment.requestPreviewFrame(decodeThread.getHandler(), R.id.scanner_decode);
        }
    }

    public void quitSynchronously() {
        state = State.DONE;
        fragment.stopPreview();
        // Asks the decode thread's looper to quit, then waits up to 500 ms for it. Results that
        // were already queued are removed so the fragment gets none after shutdown.
        Message quit = Message.obtain(decodeThread.getHandler(), R.id.scanner_quit);
        quit.sendToTarget();
        try {
            // 等待解码线程结束
            decodeThread.join(500L);
        } catch (InterruptedException e) {
        }
        removeMessages(R.id.scanner_decode_succeeded);
        removeMessages(R.id.scanner_decode_failed);
    }

}
