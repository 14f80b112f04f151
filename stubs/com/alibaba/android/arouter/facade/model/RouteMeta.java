// Stand-in for the route record of arouter-annotation 1.0.6 (com.alibaba.android.arouter.facade.model.RouteMeta),
// replacing the served class: it keeps the public members the served arouter-api 1.5.2 classes use (Postcard extends
// it; Warehouse/LogisticsCenter and the library's own route tables call build, the getters and the setters) and
// takes the parameter map of the app's ARouter fork tables, whose values are ParamInfo instead of Integer.
// The annotation-processor members (javax.lang.model Element, Route/Autowired constructors) are left out.
package com.alibaba.android.arouter.facade.model;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.enums.RouteType;

import java.util.HashMap;
import java.util.Map;

public class RouteMeta {
    private RouteType type;
    private Class<?> destination;
    private String path;
    private String group;
    private int priority = -1;
    private int extra;
    /** Parameter name -> TypeKind ordinal, read when a route's uri parameters are put into the extras. */
    private Map<String, Integer> paramsType;
    private String name;
    private Map<String, Autowired> injectConfig;

    public RouteMeta() {
    }

    public static RouteMeta build(RouteType type, Class<?> destination, String path, String group, int priority, int extra) {
        return new RouteMeta(type, destination, path, group, null, priority, extra);
    }

    /**
     * Route with parameters. The map values are either Integer (TypeKind ordinal, served library tables) or
     * {@link ParamInfo} (the app's tables); both end in paramsType as name -> type.
     */
    public static RouteMeta build(RouteType type, Class<?> destination, String path, String group,
                                  Map<String, ?> params, int priority, int extra) {
        return new RouteMeta(type, destination, path, group, toParamsType(params), priority, extra);
    }

    private RouteMeta(RouteType type, Class<?> destination, String path, String group,
                     Map<String, Integer> paramsType, int priority, int extra) {
        this.type = type;
        this.destination = destination;
        this.path = path;
        this.group = group;
        this.paramsType = paramsType;
        this.priority = priority;
        this.extra = extra;
    }

    private static Map<String, Integer> toParamsType(Map<String, ?> params) {
        if (params == null) {
            return null;
        }
        Map<String, Integer> result = new HashMap<>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof ParamInfo) {
                ParamInfo info = (ParamInfo) value;
                String key = info.getName() != null ? info.getName() : entry.getKey();
                result.put(key, info.getType());
            } else if (value instanceof Integer) {
                result.put(entry.getKey(), (Integer) value);
            }
        }
        return result;
    }

    public Map<String, Integer> getParamsType() {
        return paramsType;
    }

    public RouteMeta setParamsType(Map<String, Integer> paramsType) {
        this.paramsType = paramsType;
        return this;
    }

    public Map<String, Autowired> getInjectConfig() {
        return injectConfig;
    }

    public void setInjectConfig(Map<String, Autowired> injectConfig) {
        this.injectConfig = injectConfig;
    }

    public RouteType getType() {
        return type;
    }

    public RouteMeta setType(RouteType type) {
        this.type = type;
        return this;
    }

    public Class<?> getDestination() {
        return destination;
    }

    public RouteMeta setDestination(Class<?> destination) {
        this.destination = destination;
        return this;
    }

    public String getPath() {
        return path;
    }

    public RouteMeta setPath(String path) {
        this.path = path;
        return this;
    }

    public String getGroup() {
        return group;
    }

    public RouteMeta setGroup(String group) {
        this.group = group;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public RouteMeta setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public int getExtra() {
        return extra;
    }

    public RouteMeta setExtra(int extra) {
        this.extra = extra;
        return this;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "RouteMeta{type=" + type + ", destination=" + destination + ", path='" + path + '\''
                + ", group='" + group + '\'' + ", priority=" + priority + ", extra=" + extra
                + ", paramsType=" + paramsType + ", name='" + name + "'}";
    }
}
