package cn.mibetia.supersdk.open;

/**
 * The data of a successful union login; it is handed on as a whole, no member is read.
 */
public class SuperLogin {
}
