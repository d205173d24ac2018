/*
 * Plain holder for one row's icon, name and delete views, plus the LoginView fixed as owner at
 * construction.
 */
package com.weldeno.moduel.login;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    final LoginView owner;
    ImageView iconView;
    TextView nameView;
    ImageView deleteView;

    ViewHolder(LoginView owner) {
        this.owner = owner;
    }
}
