package com.example.flt_plugin_router;

/**
 * A popToRoot variant of IFPPageRoot that takes no parameters.
 */
public interface IFPPageRouterRoot {
    void popToRoot();
}
