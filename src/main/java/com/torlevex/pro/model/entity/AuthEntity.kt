package com.torlevex.pro.model.entity

/**
 * 实名认证
 */
class AuthEntity {
    /**
     * 个人实名认证
     */
    var personal: Int? = 0
    /**
     * 学历认证
     */
    var education: Int? = 0
    /**
     * 企业认证
     */
    var enterprise: Int? = 0
}
