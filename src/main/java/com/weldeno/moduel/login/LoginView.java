/*
 * Feeds the caller's account list to a list view through a second list, shown, which holds the
 * current filter's matches in their original order. Deleting changes both lists, and the caller's
 * own list with them, because accounts is that same object.
 */
package com.weldeno.moduel.login;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldeno.storage.AccountStore;
import com.weldeno.xml.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved-accounts list of the login popup. filter(text) keeps the accounts whose name starts
 * with text (all of them for empty text). A row's delete icon removes the account from the store
 * and from the given list, then reports its name to the listener, with true once no account is
 * left.
 */
public class LoginView extends BaseAdapter {
    private final Activity activity;
    /**
     * This is the caller's list object itself, and delete removes from it.
     */
    private final List<AccountInfo> accounts;
    private final List<AccountInfo> shown = new ArrayList<AccountInfo>();
    private final LoginListener listener;

    public LoginView(Activity activity, List<AccountInfo> accounts, LoginListener listener) {
        this.activity = activity;
        this.accounts = accounts;
        this.listener = listener;
        // Null text fills shown with every account before the first getView.
        filter(null);
    }

    public void filter(String text) {
        shown.clear();
        for (AccountInfo info : accounts) {
            // A case-sensitive prefix test. With accounts abc, abd and x, the text ab shows abc
            // and abd. An account with a null name passes only an empty filter.
            if (TextUtils.isEmpty(text) || (info.username != null && info.username.startsWith(text))) {
                shown.add(info);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Object getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not stable ids, so they shift after a filter or a delete.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(ResourceUtil.getLayoutId(activity, "ch_item_login_account"), parent, false);
            // Row views are looked up once per inflated row; recycled rows reuse the holder stored
            // in the tag.
            holder = new ViewHolder(this);
            holder.iconView = (ImageView) convertView.findViewById(ResourceUtil.getViewId(activity, "ch_item_account_icon"));
            holder.nameView = (TextView) convertView.findViewById(ResourceUtil.getViewId(activity, "ch_item_account_name"));
            holder.deleteView = (ImageView) convertView.findViewById(ResourceUtil.getViewId(activity, "ch_item_account_del"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AccountInfo info = shown.get(position);
        holder.nameView.setText(info.username);
        holder.iconView.setImageResource(ResourceUtil.getDrawableId(activity, "ch_icon_user"));
        // Rebound on every call, so a recycled row deletes the account it now shows rather than an
        // earlier one.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(info);
            }
        });
        return convertView;
    }

    private void delete(AccountInfo info) {
        AccountStore.removeAccount(activity, info.username);
        // Removed from both lists, so shown never holds an account that accounts lacks.
        accounts.remove(info);
        shown.remove(info);
        notifyDataSetChanged();
        // The flag is checked against the full list, so a filter that hides the remaining accounts
        // does not make it true.
        listener.onResult(info.username, accounts.isEmpty());
    }
}
