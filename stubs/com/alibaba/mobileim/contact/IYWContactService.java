// Stand-in for Alibaba OpenIM (com.alibaba.mobileim.contact.IYWContactService): profiles of IM users known to the kit.
package com.alibaba.mobileim.contact;

public interface IYWContactService {

    /** The profile of a user, or null when none is known. */
    IYWContact getContactProfileInfo(String userId, String appKey);
}
