package com.beltetor.imlibrary.im.dto;

/**
 * IM登录参数
 */
public abstract class IIMLoginParam {
}
