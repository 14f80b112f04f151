package beltetor.solo.score.android;

import android.content.Context;

import beltetor.solo.score.action.TGActionContext;
import beltetor.solo.score.action.TGActionContextFactory;
import beltetor.solo.score.action.TGActionException;
import beltetor.solo.score.action.TGActionManager;
import beltetor.solo.score.android.action.TGActionBase;
import beltetor.solo.score.android.action.TGActionContextImpl;
import beltetor.solo.score.android.action.impl.FSCirculationSelectAction;
import beltetor.solo.score.android.action.impl.FSSaveImageAction;
import beltetor.solo.score.android.action.impl.FSSwitchCirculationAction;
import beltetor.solo.score.android.action.impl.browser.TGBrowserOpenElementAction;
import beltetor.solo.score.android.action.impl.browser.TGBrowserSaveElementAction;
import beltetor.solo.score.android.action.impl.browser.TGBrowserSaveNewElementAction;
import beltetor.solo.score.android.action.impl.intent.TGProcessIntentAction;
import beltetor.solo.score.android.synchronizer.TGSynchronizerControllerImpl;
import beltetor.solo.score.android.transport.TGTransport;
import beltetor.solo.score.android.util.FingerPluginToggle;
import beltetor.solo.score.android.util.UIThreadHelper;
import beltetor.solo.score.android.variables.TGVarAdapter;
import beltetor.solo.score.android.view.common.FSProgressDialogListener;
import beltetor.solo.score.android.view.processing.TGActionProcessingController;
import beltetor.solo.score.android.view.tablature.TGSongViewController;
import beltetor.solo.score.document.TGDocumentContextAttributes;
import beltetor.solo.score.document.TGDocumentManager;
import beltetor.solo.score.editor.action.file.TGReadSongAction;
import beltetor.solo.score.editor.action.file.TGWriteSongAction;
import beltetor.solo.score.graphics.control.TGLayout;
import beltetor.solo.score.player.base.MidiPlayer;
import beltetor.solo.score.song.models.TGChannel;
import beltetor.solo.score.song.models.TGSong;
import beltetor.solo.score.song.models.TGTrack;
import beltetor.solo.score.util.MLog;
import beltetor.solo.score.util.TGContext;
import beltetor.solo.score.util.TGSynchronizer;

/**
 * 引擎入口：初始化时登记全部命名动作、变量和界面线程同步，持有播放控制和加载进度框
 */
public class TuxGuitar {

	private final TGContext context;
	private final TGTransport transport;
	private TGActionProcessingController processingController;
	private FSProgressDialogListener dialogListener;

	private TuxGuitar(TGContext context) {
		this.context = context;
		this.transport = new TGTransport(context);
	}

	public static TuxGuitar getInstance(TGContext context) {
		synchronized (context) {
			String key = TuxGuitar.class.getName();
			TuxGuitar instance = (TuxGuitar) context.getAttribute(key);
			if (instance == null) {
				instance = new TuxGuitar(context);
				context.setAttribute(key, instance);
			}
			return instance;
		}
	}

	/**
	 * 须在界面线程调用
	 */
	public void initialize(Context androidContext) {
		UIThreadHelper.init();
		TGSynchronizer.getInstance(context).setController(new TGSynchronizerControllerImpl(context));
		TGVarAdapter.initialize(context);
		TGActionManager actionManager = TGActionManager.getInstance(context);
		actionManager.setActionContextFactory(new TGActionContextFactory() {
			public TGActionContext createActionContext() throws TGActionException {
				return new TGActionContextImpl();
			}
		});
		registerActions(actionManager);
		processingController = new TGActionProcessingController();
		processingController.setDialogListener(dialogListener);
	}

	public void connectPlugins() {
		if (!FingerPluginToggle.isUsePlugin()) {
			MLog.d(MLog.TAG_LOAD, "TuxGuitar->connectPlugins plugins disabled");
		}
	}

	public void destroy() {
		MidiPlayer.getInstance(context).stop();
		if (processingController != null) {
			processingController.finish();
			processingController = null;
		}
	}

	public MidiPlayer getPlayer() {
		return MidiPlayer.getInstance(context);
	}

	public TGTransport getTransport() {
		return transport;
	}

	public void setDialogListener(FSProgressDialogListener dialogListener) {
		this.dialogListener = dialogListener;
		if (processingController != null) {
			processingController.setDialogListener(dialogListener);
		}
	}

	public void updateProcessing(boolean processing) {
		TGActionProcessingController controller = processingController;
		if (controller != null) {
			controller.update(processing);
		}
	}

	private interface ActionBody {
		void run(TGActionContext actionContext);
	}

	private void map(TGActionManager manager, String name, final ActionBody body) {
		manager.mapAction(name, new TGActionBase(context, name) {
			protected void processAction(TGActionContext actionContext) {
				body.run(actionContext);
			}
		});
	}

	private TGSongViewController view() {
		return TGSongViewController.getInstance(context);
	}

	private void toggleStyle(int flag) {
		TGLayout layout = view().getLayout();
		layout.setStyle(layout.getStyle() ^ flag);
		view().relayout();
	}

	private void registerActions(TGActionManager manager) {
		manager.mapAction(TGProcessIntentAction.NAME, new TGProcessIntentAction(context));
		manager.mapAction(TGBrowserOpenElementAction.NAME, new TGBrowserOpenElementAction(context));
		manager.mapAction(TGBrowserSaveElementAction.NAME, new TGBrowserSaveElementAction(context));
		manager.mapAction(TGBrowserSaveNewElementAction.NAME, new TGBrowserSaveNewElementAction(context));
		manager.mapAction(TGReadSongAction.NAME, new TGReadSongAction(context));
		manager.mapAction(TGWriteSongAction.NAME, new TGWriteSongAction(context));
		manager.mapAction(FSSaveImageAction.NAME, new FSSaveImageAction());
		manager.mapAction(FSSwitchCirculationAction.NAME, new FSSwitchCirculationAction(context));
		manager.mapAction(FSCirculationSelectAction.NAME, new FSCirculationSelectAction(context));

		map(manager, "action.song.new-from-template", new ActionBody() {
			public void run(TGActionContext c) {
				TGSong song = new TGSong();
				TGDocumentManager.getInstance(context).setSong(song);
				MidiPlayer.getInstance(context).reset();
				view().updateTablature();
			}
		});
		map(manager, "action.view.layout-set-score-enabled", new ActionBody() {
			public void run(TGActionContext c) {
				toggleStyle(TGLayout.DISPLAY_SCORE);
			}
		});
		map(manager, "action.view.layout-set-chord-name-enabled", new ActionBody() {
			public void run(TGActionContext c) {
				toggleStyle(TGLayout.DISPLAY_CHORD_NAME);
			}
		});
		map(manager, "action.view.layout-set-chord-diagram-enabled", new ActionBody() {
			public void run(TGActionContext c) {
				toggleStyle(TGLayout.DISPLAY_CHORD_DIAGRAM);
			}
		});
		map(manager, "action.view.layout-set-scale", new ActionBody() {
			public void run(TGActionContext c) {
				Float scale = (Float) c.getAttribute("scale");
				if (scale != null) {
					view().getLayout().setScale(scale);
					view().relayout();
				}
			}
		});
		map(manager, "action.song.switch-orientation", new ActionBody() {
			public void run(TGActionContext c) {
				view().setHorizonal(!view().isHorizonal());
				view().relayout();
			}
		});
		map(manager, "action.track.goto", new ActionBody() {
			public void run(TGActionContext c) {
				TGTrack track = (TGTrack) c.getAttribute(TGDocumentContextAttributes.ATTRIBUTE_TRACK);
				if (track != null) {
					view().selectTrack(track);
				}
			}
		});
		map(manager, "action.track.change-mute", new ActionBody() {
			public void run(TGActionContext c) {
				TGTrack track = (TGTrack) c.getAttribute("track.specific");
				if (track != null) {
					track.setMute(!track.isMute());
					if (track.isMute()) {
						track.setSolo(false);
					}
				}
			}
		});
		map(manager, "action.track.change-solo", new ActionBody() {
			public void run(TGActionContext c) {
				TGTrack track = (TGTrack) c.getAttribute(TGDocumentContextAttributes.ATTRIBUTE_TRACK);
				if (track != null) {
					track.setSolo(!track.isSolo());
					if (track.isSolo()) {
						track.setMute(false);
					}
				}
			}
		});
		map(manager, "action.track.set-channel", new ActionBody() {
			public void run(TGActionContext c) {
				TGTrack track = (TGTrack) c.getAttribute(TGDocumentContextAttributes.ATTRIBUTE_TRACK);
				TGChannel channel = (TGChannel) c.getAttribute(TGDocumentContextAttributes.ATTRIBUTE_CHANNEL);
				if (track != null && channel != null) {
					track.setChannelId(channel.getChannelId());
				}
			}
		});
		ActionBody updateChannel = new ActionBody() {
			public void run(TGActionContext c) {
				TGChannel channel = (TGChannel) c.getAttribute(TGDocumentContextAttributes.ATTRIBUTE_CHANNEL);
				if (channel == null) {
					return;
				}
				Object volume = c.getAttribute("volume");
				if (volume instanceof Number) {
					channel.setVolume(((Number) volume).shortValue());
				}
				Object program = c.getAttribute("program");
				if (program instanceof Number) {
					channel.setProgram(((Number) program).shortValue());
				}
			}
		};
		map(manager, "action.channel.update", updateChannel);
		map(manager, "action.channel.metronome", updateChannel);
		map(manager, "action.channel.remove", new ActionBody() {
			public void run(TGActionContext c) {
				TGChannel channel = (TGChannel) c.getAttribute(TGDocumentContextAttributes.ATTRIBUTE_CHANNEL);
				TGSong song = TGDocumentManager.getInstance(context).getSong();
				if (channel != null && song != null) {
					song.removeChannel(channel);
				}
			}
		});
		map(manager, "action.composition.change-info", new ActionBody() {
			public void run(TGActionContext c) {
				TGSong song = (TGSong) c.getAttribute(TGDocumentContextAttributes.ATTRIBUTE_SONG);
				if (song == null) {
					return;
				}
				song.setName((String) c.getAttribute("name"));
				song.setArtist((String) c.getAttribute("artist"));
				song.setAlbum((String) c.getAttribute("album"));
				song.setAuthor((String) c.getAttribute("author"));
				song.setDate((String) c.getAttribute("date"));
				song.setCopyright((String) c.getAttribute("copyright"));
				song.setWriter((String) c.getAttribute("writer"));
				song.setTranscriber((String) c.getAttribute("transcriber"));
				song.setComments((String) c.getAttribute("comments"));
			}
		});
		map(manager, "action.transport.play", new ActionBody() {
			public void run(TGActionContext c) {
				MidiPlayer player = MidiPlayer.getInstance(context);
				if (!player.isRunning()) {
					long tick = player.getTickPosition();
					if (tick < 0 && view().getCaret().getSelectedBeat() != null) {
						player.setTickPosition(view().getCaret().getSelectedBeat().getStart());
					}
				}
				transport.play();
				if (!player.isRunning()) {
					view().moveCaretToTick(player.getTickPosition());
				}
			}
		});
	}
}
