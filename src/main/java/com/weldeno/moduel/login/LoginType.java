/*
 * Login kinds; BaseLoginDialog's password check acts only on NORMAL and REGISTER.
 */
package com.weldeno.moduel.login;

/**
 * 登录类型
 */
enum LoginType {
    NORMAL,
    REGISTER,
    PHONE,
    AUTO
}
