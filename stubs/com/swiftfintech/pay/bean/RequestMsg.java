// A plain billing stand-in for the SwiftPass payment SDK (not the vendor's code): the payment
// request that callers fill in.
package com.swiftfintech.pay.bean;

public class RequestMsg
{
    private String tokenId, appId, miniProgramId, isBack, tradeType, pathVersion;
    private int miniProgramType;

    public void setTokenId(String tokenId)
    {
        this.tokenId = tokenId;
    }

    public void setAppId(String appId)
    {
        this.appId = appId;
    }

    public void setMiniProgramId(String miniProgramId)
    {
        this.miniProgramId = miniProgramId;
    }

    public void setMiniProgramType(int miniProgramType)
    {
        this.miniProgramType = miniProgramType;
    }

    public void setIsBack(String isBack)
    {
        this.isBack = isBack;
    }

    public void setTradeType(String tradeType)
    {
        this.tradeType = tradeType;
    }

    public void setPathVersion(String pathVersion)
    {
        this.pathVersion = pathVersion;
    }
}
