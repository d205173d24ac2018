package com.weldeno.moduel.pay;

public class PayDialogBuilder
{
    private final PayPresenter presenter;

    public PayDialogBuilder(PayPresenter presenter)
    {
        this.presenter = presenter;
    }

    public PayDialog2 setPayType(int payType)
    {
        return new PayDialog2(presenter, payType);
    }
}
