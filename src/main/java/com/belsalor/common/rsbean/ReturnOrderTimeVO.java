/*
 * Timestamps for each stage a return order can pass through, kept as strings just as received. Any
 * stage the response leaves out stays null.
 */
package com.belsalor.common.rsbean;

public class ReturnOrderTimeVO {

//    createTime: 退货提交时间
//    cityApproveTime: 城市申请提交时间(急速退货就没有)
//    approveTime: 待提货时间
//    rejectTime: 拒绝提货时间
//    cancelTime: 取消时间
//    pickupTime: 运输中时间
//    completeTime: 完成时间

    public String createTime;
    public String cityApproveTime;
    public String approveTime;
    public String rejectTime;
    public String cancelTime;
    public String pickupTime;
    public String completeTime;

    /**
     * Prints the stages in the order they are declared, so a log line shows which stages have a
     * time and which are still null.
     */
    @Override
    public String toString() {
        return "ReturnOrderTimeVO{" +
                "createTime='" + createTime + '\'' +
                ", cityApproveTime='" + cityApproveTime + '\'' +
                ", approveTime='" + approveTime + '\'' +
                ", rejectTime='" + rejectTime + '\'' +
                ", cancelTime='" + cancelTime + '\'' +
                ", pickupTime='" + pickupTime + '\'' +
                ", completeTime='" + completeTime + '\'' +
                '}';
    }
}
