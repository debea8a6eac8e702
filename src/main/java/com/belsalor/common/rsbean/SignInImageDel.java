package com.belsalor.common.rsbean;

/**
 * Has no fields. The notes only record the request body used to delete one sign-in image.
 */
public class SignInImageDel {
    //    答：删除一张图片
//
//    接口
//
//    /{userId}/sign/in/imagedel {"Content-Type":"text/plain; charset=UTF-8"}
    /**
     * 是否私有，演示版本为false  number  0 2
     fileId    fileId  string  TE1531795405450349
     type      文件类型    string      ID1
     fileName  文件名称    string
     fileSuffix    文件后缀    string  png 是
     */
    //     "fileId":"2", //文件id
//            "fileName":"20180718.png", //文件名
//            "fileSuffix":".png", //前缀
//            "isPrivate":0, //是否私有类型
//            "type":"ID1" //图片类型
}
