/*
 * Dialog button handler that copies the text given at construction to the clipboard and shows a
 * short confirmation toast.
 */
package com.ixdevel.mwsdk.manager.fake;

import android.content.DialogInterface;
import android.widget.Toast;

import com.ixdevel.mwsdk.CHPlatform;
import com.weldeno.xml.ClipboardUtil;

class CopyTextDialogListener implements DialogInterface.OnClickListener {
    final String text;

    CopyTextDialogListener(String text) {
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so every button using this listener copies the same text.
        ClipboardUtil.copy(CHPlatform.getInstance().getContext(), this.text);
        Toast.makeText(CHPlatform.getInstance().getContext(), "复制成功", Toast.LENGTH_SHORT).show();
    }
}
