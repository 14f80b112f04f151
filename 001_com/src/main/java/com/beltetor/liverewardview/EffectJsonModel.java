package com.beltetor.liverewardview;

/**
 * effects/effect.json 中的一项：特效名与对应的 Lottie json 文件
 */
public class EffectJsonModel {
    private String effectName;
    private String jsonName;

    public String getEffectName() {
        return effectName;
    }

    public void setEffectName(String effectName) {
        this.effectName = effectName;
    }

    public String getJsonName() {
        return jsonName;
    }

    public void setJsonName(String jsonName) {
        this.jsonName = jsonName;
    }
}
