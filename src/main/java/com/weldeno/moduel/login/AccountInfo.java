/*
 * Plain holder for a saved account's type, credentials and token.
 */
package com.weldeno.moduel.login;

public class AccountInfo {

    public int type;
    public String username;
    public String password;
    public String token;

}
