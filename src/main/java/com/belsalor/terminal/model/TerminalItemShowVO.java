/*
 * Bundles what one terminal row needs: the terminal data, an order key, the DisplayClass choices,
 * the pop listener and the row's position.
 */
package com.belsalor.terminal.model;

import com.belsalor.common.rsbean.DisplayClass;
import com.belsalor.common.rsbean.TerminalInfo;
import com.belsalor.terminal.viewmodel.TermnalTypePop;

import java.util.List;

public class TerminalItemShowVO {
    public TerminalInfo terminals;
    public String orderKey;
    public List<DisplayClass> datas;
    public TermnalTypePop.onTermnalTypePopListener listener;
    public int position;
}
