/*
 * Maps the action name "action_host_interface_impl_proxy" to the action that hands the host its
 * interface implementation, when PluginManager asks the registry to register its actions.
 */
package com.beltetor.solo.plugin.partner;

import com.beltetor.solo.plugin.core.PluginRegistry;
import com.beltetor.solo.plugin.partner.action.ActionPartnerInvokeInterfaceImplProxy;

public class PartnerPluginRegistry extends PluginRegistry {
    @Override
    protected void registerActions() {
        register("action_host_interface_impl_proxy", new ActionPartnerInvokeInterfaceImplProxy());
    }
}
