/*
 * Holds the state behind PayDialog and drives a payment from the user's choice to submission. The
 * constructor builds the ordered pay type list and restores the last used type. reload then
 * fetches balances and coupons asynchronously, and each response updates fields here and pushes
 * text to the dialog. The chosen coupon and pay type together decide the price text, through
 * updateDisplay, and the amount charged. pay either verifies through PayPasswordVerifier or
 * submits directly. The submission listener opens the password dialogs, which can loop back into
 * submitPayment with a typed password.
 */
package com.weldeno.moduel.pay;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import com.weldeno.net.ResultCallback;
import com.weldeno.moduel.analytics.Analytics;
import com.weldeno.moduel.verify.ActionRunner;
import com.weldeno.moduel.verify.PayPasswordVerifier;
import com.weldeno.moduel.floatview.WebPageManager;
import com.weldeno.moduel.game.PayConfig;
import com.weldeno.moduel.vip.VipContactDialog;
import com.weldeno.storage.PrefsStore;
import com.weldeno.storage.SdkSession;
import com.weldeno.ui.widget.LoadingDialog;
import com.weldeno.ui.widget.PasswordDialog;
import com.weldeno.ui.widget.ToastHelper;

public class PayPresenter
{
    Activity activity;
    /**
     * payType holds a pay type code, not a position in payTypes. The balances are whole numbers
     * parsed from the wallet response.
     */
    int payType, chbBalance, silverBalance;
    /**
     * Keys are display positions 0..n-1 and values are pay type codes, so indexOfValue tests
     * whether a code is offered.
     */
    private SparseIntArray payTypes;
    PayInfo payInfo;
    String orderNo;
    String orderName;

    //优惠券
    Coupon selectedCoupon;
    List<Coupon> coupons;
    /**
     * Set by the loaders on each response and read by submit and retryCoupons to decide whether to
     * reload before going on.
     */
    boolean couponLoadFailed, balanceLoadFailed;
    PayDialog view;

    public PayPresenter(PayDialog view, PayInfo payInfo)
    {
        this.view = view;
        this.activity = view.getActivity();
        this.payInfo = payInfo;

        initPayTypes();
    }

    /**
     * Parses roleInfo.paySort, a JSON array of codes, and keeps only the codes PayTypeUtil can
     * name, so positions stay contiguous: "[20,99,2]" gives {0:20, 1:2} if 99 has no name.
     */
    private void initPayTypes()
    {
        payTypes = new SparseIntArray();
        PayConfig roleInfo = SdkSession.getInstance().getRoleInfo();
        if (roleInfo != null && !TextUtils.isEmpty(roleInfo.paySort))
        {
            try
            {
                JSONArray jArray = new JSONArray(roleInfo.paySort);
                int count = 0;
                for (int i = 0; i < jArray.length(); i++)
                {
                    int code = jArray.getInt(i);
                    String name = PayTypeUtil.getPayTypeName(code);
                    if (!TextUtils.isEmpty(name))
                    {
                        payTypes.put(count, code);
                        count++;
                    }
                }
            } catch (JSONException e)
            {
                // A parse error partway through keeps the codes already added. Only an empty
                // result triggers the default list below.
                e.printStackTrace();
            }
        }
        // Falls back to a fixed order of five codes when paySort is absent, cannot be parsed or
        // yields no named code.
        if (payTypes.size() == 0)
        {
            payTypes.put(0, 20);
            payTypes.put(1, 24);
            payTypes.put(2, 2);
            payTypes.put(3, 25);
            payTypes.put(4, 22);
        }

        // Restores the saved code, with the first entry as the default. A saved code that is no
        // longer in the list is also replaced by the first entry.
        payType = PrefsStore.getPtCode(view.getActivity(), payTypes.get(0));
        payType = payTypes.indexOfValue(payType) != -1 ? payType : payTypes.get(0);
    }

    /**
     * Neither load passes a callback, so loadBalance shows no loading dialog while loadCoupons
     * still does.
     */
    public void reload()
    {
        loadBalance(null);
        loadCoupons(null);
    }

    public PayInfo getPayInfo()
    {
        return payInfo;
    }

    public int getChbBalance()
    {
        return chbBalance;
    }

    public int getSilverBalance()
    {
        return silverBalance;
    }

    public int getPayType()
    {
        return payType;
    }

    public SparseIntArray getPayTypes()
    {
        return payTypes;
    }

    public List<Coupon> getCoupons()
    {
        return coupons;
    }

    public Coupon getSelectedCoupon()
    {
        return selectedCoupon;
    }

    /**
     * When the last balance fetch failed, balances are fetched again behind a loading dialog, and
     * proceedToPay runs only after that succeeds. A second failure just shows a toast.
     */
    public void submit()
    {
        if (balanceLoadFailed)
        {
            loadBalance(new Runnable()
            {
                @Override
                public void run()
                {
                    view.proceedToPay();
                }
            });
        }
        else
        {
            view.proceedToPay();
        }
    }

    private void loadBalance(final Runnable callback)
    {
        if (callback != null)
            LoadingDialog.show(activity);

        PayApi.requestWalletInfo(1, new ResultCallback<List<String>>()
        {
            @Override
            public void onSuccess(List<String> data)
            {
                LoadingDialog.hide();
                balanceLoadFailed = false;

                // Indexes 0 and 1 are chb and silver, in the order PayApi.requestWalletInfo builds
                // them; the third entry is not used here.
                chbBalance = Integer.valueOf(data.get(0));
                silverBalance = Integer.valueOf(data.get(1));
                view.setBalances(chbBalance, silverBalance);


                if (callback != null)
                    callback.run();
            }

            @Override
            public void onFailure(int errorCode, String message)
            {
                LoadingDialog.hide();
                balanceLoadFailed = true;

                ToastHelper.show(activity, "获取余额失败:" + message);
            }
        });
    }

    public Activity getActivity()
    {
        return view.getActivity();
    }

    public void setPayType(int payType)
    {
        this.payType = payType;
    }

    /**
     * Same pattern as submit: coupons are fetched again only after a failed load, and
     * updateCouponView then runs only on success.
     */
    public void retryCoupons()
    {
        if (couponLoadFailed)
        {
            loadCoupons(new Runnable()
            {
                @Override
                public void run()
                {
                    view.updateCouponView();
                }
            });
        }
        else
        {
            view.updateCouponView();
        }
    }

    public void setOrderInfo(String orderNo, String orderName)
    {
        this.orderNo = orderNo;
        this.orderName = orderName;
    }

    public String getOrderNo()
    {
        return orderNo;
    }

    public String getOrderName()
    {
        return orderName;
    }

    public void onCancel()
    {
        view.cancel();
    }

    /**
     * The availability passed on is whether any coupon suits the current pay type, whatever coupon
     * was just chosen. coupon may be null to clear the selection.
     */
    public void setSelectedCoupon(Coupon coupon)
    {
        selectedCoupon = coupon;

        updateDisplay(findUsableCoupon() != null);
    }

    /**
     * Replaces any selection with the first coupon usable for payType, or null, so a coupon that
     * does not suit the type is not kept.
     */
    public void refreshCoupon()
    {
        selectedCoupon = findUsableCoupon();
        updateDisplay(selectedCoupon != null);
    }

    /**
     * Returns the first coupon, in server order, whose isUsableFor accepts payType.
     */
    private Coupon findUsableCoupon()
    {
        if (coupons != null && coupons.size() > 0)
        {
            for (Coupon it : coupons)
            {
                if (it.isUsableFor(payType))
                    return it;
            }
        }

        return null;
    }

    /**
     * 更新显示的内容
     */
    private void updateDisplay(boolean available)
    {
        // Builds the coupon label, coupon hint and confirm text. A selected coupon shows its
        // amount in hundredths as a negative value: couponAmount 150 gives "-1.5元". Without one,
        // the hint depends on whether the list is empty and on available.
        String couponName, couponTips;
        String confirmTips = null;

        if (selectedCoupon != null)
        {
            couponName = selectedCoupon.name;
            BigDecimal pt = new BigDecimal(Double.toString(0.01));
            couponTips = "-" + new BigDecimal(selectedCoupon.couponAmount)
                    .multiply(pt).doubleValue() + "元";
        }
        else
        {
            couponName = "优惠劵";
            if (coupons != null && coupons.size() > 0 && available)
            {
                couponTips = "选择";
            }
            else if (coupons == null || coupons.size() == 0)
            {
                couponTips = "无";
            }
            else
            {
                couponTips = "暂无可用";
            }
        }

        // Codes 2, 22, 25, 27 and 28 show a money amount, and 20 and 24 show a count. Any other
        // code leaves confirmTips null.
        switch (payType)
        {
            case 2:
            case 22:
            case 25:
            case 27:
            case 28:
                double dv = 0f;
                if (selectedCoupon != null)
                {
                    // For example, amount 6.0 with couponAmount 150 gives 4.5. A coupon larger
                    // than the amount shows 0.
                    dv = getAmountAfterCoupon(selectedCoupon);
                    dv = dv < 0 ? 0 : dv;
                    confirmTips = "确认支付" + dv + "元";
                }
                else
                {
                    confirmTips = "确认支付" + payInfo.amount + "元";
                }

                break;


            case 20:
            case 24:
                confirmTips = "确认支付" + getPayCount() + "个";
                break;

        }

        view.setPriceInfo(couponName, couponTips, confirmTips);
    }

    /**
     * Count to pay for codes 20 and 24: the amount times ten, truncated, minus the coupon's
     * hundredths divided by ten and floored. Amount 6.0 with couponAmount 150 gives 60 - 15 = 45.
     * The result is clamped at 0.
     */
    public int getPayCount()
    {
        int total = (int) (payInfo.amount * 10);
        if (selectedCoupon != null)
        {
            BigDecimal b1 = new BigDecimal(selectedCoupon.couponAmount);
            BigDecimal pt = new BigDecimal(Double.toString(0.01));
            BigDecimal pt1 = new BigDecimal(10);
            int val = (int) Math.floor(b1.multiply(pt).multiply(pt1).doubleValue());
            if (val > 0)
            {
                total = total - val;
            }
            if (total < 0)
            {
                total = 0;
            }
        }

        return total;
    }

    /**
     * Takes the amount's decimal string through BigDecimal to get whole hundredths, subtracts the
     * coupon's hundredths and scales back. 6.0 and 150 give 600 - 150 = 450, then 4.5. The result
     * can be negative, and updateDisplay clamps it.
     */
    public double getAmountAfterCoupon(Coupon selectedCoupon)
    {
        BigDecimal pt100 = new BigDecimal(100);

        int amountCents = new BigDecimal(String.valueOf(payInfo.amount)).multiply(pt100).intValue();
        int couponCents = selectedCoupon.couponAmount;

        BigDecimal restCents = new BigDecimal(amountCents - couponCents);
        BigDecimal pt001 = new BigDecimal(Double.toString(0.01));

        return restCents.multiply(pt001).doubleValue();
    }

    /**
     * Always shows the loading dialog. The amount is sent in rounded hundredths, like the order
     * request.
     */
    private void loadCoupons(final Runnable callback)
    {
        LoadingDialog.show(activity);
        PayApi.requestCoupons(Math.round(payInfo.amount * 100), new ResultCallback<List<Coupon>>()
        {
            @Override
            public void onSuccess(List<Coupon> data)
            {
                LoadingDialog.hide();
                couponLoadFailed = false;

                // An empty or null result keeps the previous coupons list. The first coupon set
                // here is replaced at once by refreshCoupon with the first one usable for payType.
                if (data != null && data.size() > 0)
                {
                    coupons = data;
                    selectedCoupon = data.get(0);
                }

                refreshCoupon();

                if (callback != null)
                    callback.run();
            }

            @Override
            public void onFailure(int errorCode, String message)
            {
                LoadingDialog.hide();
                couponLoadFailed = true;

                ToastHelper.show(activity, "获取优惠券信息失败:" + message);

                // Refreshes even on failure, so the dialog's coupon text matches the coupons
                // already held.
                refreshCoupon();
            }
        });
    }

    /**
     * When ActionRunner is available, payment goes through password verification first. Otherwise
     * the chosen pay type is saved as the next default and the order is submitted directly.
     */
    public void pay()
    {
        if (ActionRunner.isAvailable(activity))
        {
            checkPassword();
        }
        else
        {
            PrefsStore.savePtCode(activity, payType);
            submitPayment(null);
        }
    }

    private void checkPassword()
    {
        LoadingDialog.show(activity);

        // After verification succeeds, a session that is identity-authenticated submits at once;
        // otherwise the submission is handed to ActionRunner.run.
        PayPasswordVerifier.verify(new ResultCallback<String>()
        {
            @Override
            public void onSuccess(String data)
            {
                LoadingDialog.hide();
                if (SdkSession.getInstance().isIdentityAuthenticated())
                {
                    submitPayment(null);
                }
                else
                {
                    ActionRunner.run(activity, new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            submitPayment(null);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int errorCode, String message)
            {
                LoadingDialog.hide();
                ToastHelper.show(activity, message);
            }
        });
    }

    /**
     * Creates a new submission for the current payType on each call. A non-empty password is
     * attached before start, so a retry from the password screen carries it.
     */
    private void submitPayment(String password)
    {
        PaySubmission submission = new PaySubmissionBuilder(this).setPayType(payType);
        submission.setListener(new PayStateListener()
        {
            @Override
            public void onSuccess(String orderNo, String message, boolean needPassword)
            {
                // The VIP contact dialog is skipped only for code 20.
                if (payType != 20)
                    VipContactDialog.showIfNeeded(activity);

                ToastHelper.show(getActivity(), message);
                ErrorReporter.report(orderNo, true);
                // Offers to set a password only when the order did not require one and the payment
                // used code 20, code 24 or a coupon.
                if (!needPassword && needsVerification())
                {
                    showSetPasswordDialog();
                }
                Analytics.trackPurchase((int) payInfo.amount);
            }

            @Override
            public void onFailure(int errorCode, String message, boolean ended)
            {
                // 413 opens the wrong-password dialog without a toast. 412 shows the message and
                // then opens password entry, whose input resubmits the payment.
                if (errorCode == 413)
                {
                    showWrongPasswordDialog();
                }
                else
                {
                    ToastHelper.show(getActivity(), message);
                    // Only failures flagged as ended are reported to ErrorReporter.
                    if (ended)
                    {
                        ErrorReporter.report(message, false);
                    }
                    if (errorCode == 412)
                    {
                        showPasswordSetup();
                    }
                }
            }
        });

        if (!TextUtils.isEmpty(password))
            submission.setPassword(password);

        submission.start();
    }

    /**
     * 显示错误密码提示窗口
     */
    final void showWrongPasswordDialog()
    {
        // Choosing to reset the password leads to the account center. Choosing to retry leads to
        // password entry, which resubmits with the typed value.
        final PasswordDialog dialog = new PasswordDialog(getActivity());
        dialog.show();
        dialog.setMessage("支付密码不正确");
        dialog.setNegativeText("忘记密码");
        dialog.setNegativeListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                WebPageManager.getInstance().openAccountCenter(getActivity());
            }
        });
        dialog.setPositiveText("重新输入");
        dialog.setPositiveListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                showPasswordSetup();
            }
        });
    }

    /**
     * 显示密码输入界面
     */
    final void showPasswordSetup()
    {
        // Each entered password triggers a new submitPayment. Cancelling does nothing and leaves
        // the payment unsubmitted.
        PayPasswordSetup.openForResult(getActivity(), new PasswordCallback()
        {
            @Override
            public void onInput(String password)
            {
                submitPayment(password);
            }

            @Override
            public void onCancel()
            {

            }
        });
    }

    /**
     * 显示设置密码提示窗口,对余额和优惠券支付有效
     */
    final void showSetPasswordDialog()
    {
        final PasswordDialog dialog = new PasswordDialog(getActivity());
        dialog.show();
        dialog.setMessage("确保您的钱包安全,是否需要设置支付密码");
        dialog.setPositiveText("设置");
        dialog.setPositiveListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                openPasswordSetup();
            }
        });
        dialog.setNegativeListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
    }

    /**
     * Unlike showPasswordSetup, this opens setup with no callback, so the entered password does
     * not resubmit anything.
     */
    final void openPasswordSetup()
    {
        PayPasswordSetup.open(getActivity(), null);
    }

    /**
     * 对余额和优惠券支付有效
     */
    final boolean needsVerification()
    {
        // Reads the selection through getSelectedCoupon, so it reflects the coupon held when the
        // success callback runs.
        return payType == 20
                || payType == 24
                || getSelectedCoupon() != null;
    }

    public void dismiss()
    {
        view.dismiss();
    }
}
