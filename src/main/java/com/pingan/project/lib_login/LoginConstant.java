package com.pingan.project.lib_login;

/**
 * Holds the address of the user agreement web page.
 */
public class LoginConstant {

    //用户协议H5
    public static final String AGREEMENT = "https://app.example/app_api_v4/index.php/Public/agreement.html";
}
