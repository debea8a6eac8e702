/*
 * Holds one user visit record: location as address parts, coordinates and distance, plus contact
 * and company details, attached files, the referrer and the salesperson. toString prints every
 * field. Java serialization of an instance also depends on FileInfo and the list implementation
 * being serializable.
 */
package com.belsalor.common.rsbean;

import java.io.Serializable;
import java.util.List;

public class NewUserVisitedVO implements Serializable{

    public String address;//所在区域
    public String bizUserDisplayClassName;//意向等级
    public String checkTime;// 回访时间
    public String city;//城市
    public int cityId; //城市编号
    public String companyName;// 公司名字
    public String county;//区
    /**
     * Primitive, so an unset value reads as 0.0, as do latitude and longitude.
     */
    public double distance;//距离
    public List<FileInfo> fileInfoList;//文件列表
    public int freshUserVisitId;//回访修改标识
    public String imagesId;//图片拼接id
    public int isInstall;// 是否是安装用户
    public double latitude;//纬度
    public double longitude;//经度
    public String mobileNo;//手机号
    public String name;//回访用户姓名
    public String province;//省
    /**
     * refUserId and salesUserId are ints and default to 0 when absent, while the String name
     * fields stay null.
     */
    public int refUserId;// 推荐人id
    public String refUserName;// 推荐人姓名
    public String remark;//备注
    public int salesUserId;//业务员ID
    public String salesUserName;//业务员姓名
    public String refAddress;//推荐人门店地址
    public String refShopName;//推荐人店铺名
    public String shopAddress;//地址

    @Override
    public String toString() {
        return "NewUserVisitedVO{" +
                "address='" + address + '\'' +
                ", bizUserDisplayClassName='" + bizUserDisplayClassName + '\'' +
                ", checkTime='" + checkTime + '\'' +
                ", city='" + city + '\'' +
                ", cityId=" + cityId +
                ", companyName='" + companyName + '\'' +
                ", county='" + county + '\'' +
                ", distance=" + distance +
                ", fileInfoList=" + fileInfoList +
                ", freshUserVisitId=" + freshUserVisitId +
                ", imagesId='" + imagesId + '\'' +
                ", isInstall=" + isInstall +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", mobileNo='" + mobileNo + '\'' +
                ", name='" + name + '\'' +
                ", province='" + province + '\'' +
                ", refUserId=" + refUserId +
                ", refUserName='" + refUserName + '\'' +
                ", remark='" + remark + '\'' +
                ", salesUserId=" + salesUserId +
                ", salesUserName='" + salesUserName + '\'' +
                ", refAddress='" + refAddress + '\'' +
                ", refShopName='" + refShopName + '\'' +
                ", shopAddress='" + shopAddress + '\'' +
                '}';
    }
}
