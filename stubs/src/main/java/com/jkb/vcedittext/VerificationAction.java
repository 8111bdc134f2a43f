// Stand-in for vcedittext (com.jkb.vcedittext): what a verification-code input offers, and its
// change / completion callback.
package com.jkb.vcedittext;

public interface VerificationAction {

    /**
     * The library's interface also has setters for figures, margin, colors and line height.
     */
    void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener);

    interface OnVerificationCodeChangedListener {
        void onVerCodeChanged(CharSequence s, int start, int before, int count);

        void onInputCompleted(CharSequence s);
    }
}
