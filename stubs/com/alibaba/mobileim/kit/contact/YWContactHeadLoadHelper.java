// Stand-in for Alibaba OpenIM (com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper): the kit's avatar loader handed to custom views.
package com.alibaba.mobileim.kit.contact;

public class YWContactHeadLoadHelper {
}
