/*
 * Supplies the current user's id as a long to callers.
 */
package com.beltetor.solo.host.hostInterface;

public interface IAccount {
    long getUserId();
}
