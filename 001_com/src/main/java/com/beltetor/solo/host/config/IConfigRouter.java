/*
 * Host-supplied scheme and host strings used for routing.
 */
package com.beltetor.solo.host.config;

public interface IConfigRouter {
    String getSchemer();

    String getHost();
}
