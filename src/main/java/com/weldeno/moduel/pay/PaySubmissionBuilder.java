/*
 * Starts a PaySubmission: it holds the presenter and, once the pay type is chosen, hands both to a
 * new PaySubmission.
 */
package com.weldeno.moduel.pay;

public class PaySubmissionBuilder
{
    private final PayPresenter presenter;

    public PaySubmissionBuilder(PayPresenter presenter)
    {
        this.presenter = presenter;
    }

    public PaySubmission setPayType(int payType)
    {
        return new PaySubmission(presenter, payType);
    }
}
