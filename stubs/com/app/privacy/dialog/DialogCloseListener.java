package com.app.privacy.dialog;

/** Replacement for the privacy-dialog library: told when the dialog's close button is tapped. */
public interface DialogCloseListener {
    void onClose();
}
