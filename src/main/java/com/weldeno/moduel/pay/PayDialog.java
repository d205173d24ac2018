/*
 * Builds the pay UI from PayPresenter's state and sends every user action back to it. initViews
 * adds one radio button per pay type, using the pay-type code as the view id, and checks the
 * presenter's current type before it starts listening. It ends with presenter.reload. The other
 * public methods either update the views from given values or hand over to the presenter.
 */
package com.weldeno.moduel.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.weldeno.base.BaseDialog;

/**
 * The pay dialog: pay types, wallet balances, the coupon line and the confirm button. PayPresenter
 * does the work; this class shows its state and passes the user's choices on.
 */
public class PayDialog extends BaseDialog implements View.OnClickListener
{
    private final PayInfo info;
    private final PayPresenter presenter;
    private TextView balanceText, couponName, couponTips, confirmBtn;
    private View closeBtn, couponLine;

    public PayDialog(Activity activity, PayInfo info)
    {
        super(activity);
        this.info = info;
        presenter = new PayPresenter(this, info);
    }

    public Activity getActivity()
    {
        return activity;
    }

    @Override
    public String getLayoutName()
    {
        return "ch_dialog_pay";
    }

    @Override
    protected void initViews()
    {
        ((TextView) findView("ch_dialog_pay_title")).setText(info.productName + "  " + info.amount + "元");
        balanceText = (TextView) findView("ch_dialog_pay_balance");
        couponLine = findView("ch_dialog_pay_coupon_line");
        couponName = (TextView) findView("ch_dialog_pay_coupon");
        couponTips = (TextView) findView("ch_dialog_pay_coupon_tips");
        confirmBtn = (TextView) findView("ch_dialog_pay_confirm");
        closeBtn = findView("ch_dialog_pay_close");

        RadioGroup group = (RadioGroup) findView("ch_dialog_pay_types");
        // SparseIntArray.get(i) looks up key i, not the i-th entry, so the keys must run from 0 to
        // size-1; a missing key gives code 0.
        SparseIntArray types = presenter.getPayTypes();
        for (int i = 0; i < types.size(); i++)
        {
            RadioButton button = new RadioButton(activity);
            // The button id is the pay-type code, so checkedId in the listener and group.check
            // below work with codes directly.
            button.setId(types.get(i));
            button.setText(PayTypeUtil.getPayTypeName(types.get(i)));
            group.addView(button);
        }
        // The initial type is checked before the listener is set, so it does not call setPayType
        // or refreshCoupon.
        group.check(presenter.getPayType());
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                presenter.setPayType(checkedId);
                presenter.refreshCoupon();
            }
        });

        couponLine.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        // Cancelling the dialog reports a cancelled pay to the game; the close button goes through
        // presenter.onCancel instead.
        setOnCancelListener(new OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialog)
            {
                ErrorReporter.report("取消支付", false);
            }
        });

        // reload runs last, after every view and listener exists.
        presenter.reload();
    }

    @Override
    public void onClick(View v)
    {
        if (v == confirmBtn)
            presenter.submit();
        else if (v == couponLine)
            presenter.retryCoupons();
        else if (v == closeBtn)
            presenter.onCancel();
    }

    public void setBalances(int chb, int silver)
    {
        balanceText.setText("平台币余额: " + chb + "    银币余额: " + silver);
    }

    public void setPriceInfo(String couponName, String couponTips, String confirmTips)
    {
        this.couponName.setText(couponName);
        this.couponTips.setText(couponTips);
        // A null confirmTips keeps the button's current text, while the two coupon texts are
        // always replaced.
        if (confirmTips != null)
            confirmBtn.setText(confirmTips);
    }

    /** Lets the user pick one of the coupons usable for the current pay type, or none. */
    public void updateCouponView()
    {
        final List<Coupon> usable = new ArrayList<>();
        if (presenter.getCoupons() != null)
        {
            for (Coupon coupon : presenter.getCoupons())
            {
                // The filter uses the pay type current when the list opens, so changing the type
                // changes which coupons appear.
                if (coupon.isUsableFor(presenter.getPayType()))
                    usable.add(coupon);
            }
        }
        // The extra last entry means no coupon: with two usable coupons, names has three entries
        // and which == 2 selects null.
        String[] names = new String[usable.size() + 1];
        for (int i = 0; i < usable.size(); i++)
            names[i] = usable.get(i).name;
        names[usable.size()] = "不使用优惠券";
        new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                presenter.setSelectedCoupon(which < usable.size() ? usable.get(which) : null);
            }
        }).show();
    }

    /** The balances are known: go on to pay. */
    public void proceedToPay()
    {
        presenter.pay();
    }
}
