/*
 * One selectable terminal type option; the constructor overrides both the empty-string and the
 * false initializers.
 */
package com.belsalor.common.rsbean;

/**
 * 终端类型
 */
public class TermnalTypeVO {
    ///终端类型
    public String terminalType="";

    ///是否选中
    public boolean isSelect=false;

    public TermnalTypeVO(String terminalType,boolean isSelect){
        this.terminalType=terminalType;
        this.isSelect=isSelect;
    }
}
