// A plain billing stand-in for the SwiftPass payment SDK (not the vendor's code): the trade-type
// constant that callers name.
package com.swiftfintech.pay;

public class MainApplication
{
    public static final String PAY_MINI_PROGRAM = "pay.mini.program";
}
