package com.beltetor.library.analyze;

/**
 * 神策统计的接入（init 与 track 见 ShenceAnalyzer）。
 */
public class AnalyticsTracker extends ShenceAnalyzer {
}
