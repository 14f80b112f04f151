// Stand-in for Alibaba OpenIM (com.alibaba.mobileim.ui.IYWConversationFragment): the kit's conversation list fragment.
package com.alibaba.mobileim.ui;

public interface IYWConversationFragment {
}
