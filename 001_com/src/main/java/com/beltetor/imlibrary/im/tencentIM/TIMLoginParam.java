/*
 * Serializable login parameters for the Tencent SDK: an identifier and a userSig.
 */
package com.beltetor.imlibrary.im.tencentIM;

import com.beltetor.imlibrary.im.dto.IIMLoginParam;

import java.io.Serializable;

public class TIMLoginParam extends IIMLoginParam implements Serializable {

    public String identifier;

    public String userSig;
}
