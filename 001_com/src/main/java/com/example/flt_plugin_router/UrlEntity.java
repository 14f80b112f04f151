package com.example.flt_plugin_router;

import java.util.Map;

/**
 * The result of FPUrlUtil.parse: the part before "?" and the query pairs as strings. Either field
 * may be null.
 */
class UrlEntity {
    public String baseUrl;
    public Map params;
}
