/*
 * Holds one user action on a recommended item together with the identifiers of the recommendation
 * it came from. All fields are public and callers set them directly. The class is Serializable, so
 * the whole record can be passed between components or persisted.
 */
package com.obnerio.phonelive.bean;

import java.io.Serializable;

public class AiAction implements Serializable {
    //视频ID
    public String id;
    //行为操作 arrayList:0移除、阅读时长/pv:阅读+1/like:喜欢/share:分享/collect:收藏/report:举报
    public int action;
    //"video"
    public String dataType;
    public String template;
    //点击本次推荐结果的唯一ID，每次向后台请求的时候都会生成的值
    public String uniqueID;
    //点击本次推荐结果的扩展ID（推荐列表中某一个API的字段）
    public String descriptionID;
    //点击本次推荐结果的资源ID（推荐资源的API字段）
    public String resourceID;
    //一般为推荐结果中的title字段
    public String title;
    //一般为推荐结果中的address字段
    public String address;
    /**
     * These counters are kept as strings, so callers must parse them before doing arithmetic.
     */
    public String pv;
    public String share;
    public String like;
    public String collect;
    //保留字段
    public String param1;
    public String param2;
    public String param3;
    public String reserve1;
    public String reserve2;
    public String reserve3;
    public String reserve4;
    public String reserve5;
}
