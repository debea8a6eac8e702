/*
 * Callback set for selection popups: two dismiss notices and three selection results, carrying a
 * client class with its position, a class code with a flag and name, or a label.
 */
package com.belsalor.clientele.viewmodel;

import com.belsalor.common.rsbean.LabelManagementVO;
import com.belsalor.common.rsbean.MyBizUserClassVO;

public interface OnClientTypeListener {
    public void onDismiss();
    public void onKnockdownTypeDismiss();
    public void onClientTypeListener(MyBizUserClassVO bizUserClassVO,int position);
    public void onKnockdownTypeListener(String classCode, boolean bret, String className);
    public void onLabelPopListener(LabelManagementVO labelManagementVO);
}
