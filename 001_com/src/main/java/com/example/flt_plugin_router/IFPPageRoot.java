package com.example.flt_plugin_router;

import java.util.Map;

/**
 * Set on FPPageRouter.pageRoot. It receives the Flutter call's argument map for popToRoot.
 */
public interface IFPPageRoot {
    void popToRoot(Map params);
}
