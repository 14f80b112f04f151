/*
 * Host-supplied app-source strings for HTTP requests and H5 pages, read through HostConfig.
 */
package com.beltetor.solo.host.config;

public interface IConfigAnalyze {
    String getHttpAppSource();

    String getH5AppSource();
}
