package com.zenlavex.modules.password;

import androidx.lifecycle.MutableLiveData;

import com.zenlavex.common.BaseViewModel;
import com.zenlavex.utils.PreferenceManager;

/**
 * Holds the digits typed on the number pad and the step of setting the password: enter it, then
 * enter it again to confirm.
 */
public class PasswordViewModel extends BaseViewModel {
    public static final int PASSWORD_LENGTH = 4;
    public static final int STEP_NEW = 0;
    public static final int STEP_CONFIRM = 1;
    public static final int STEP_DONE = 2;

    /**
     * Only ever set to strings in this class, so getValue() is not null-checked here.
     */
    public MutableLiveData<String> mObservableInput = new MutableLiveData<>("");
    /**
     * STEP_NEW and STEP_CONFIRM select the title; STEP_DONE closes the screen.
     */
    public MutableLiveData<Integer> mObservableStep = new MutableLiveData<>(STEP_NEW);
    /**
     * The first entry, kept until the confirmation; null while none is made.
     */
    public String firstPassword;

    /**
     * Digits past the fourth are ignored; returns true when this digit completes the password.
     */
    public boolean inputDigit(String digit) {
        String input = mObservableInput.getValue();
        if (input.length() >= PASSWORD_LENGTH) {
            return false;
        }
        // E.g. "123" plus "4" gives "1234", and this call returns true.
        input += digit;
        mObservableInput.setValue(input);
        return input.length() == PASSWORD_LENGTH;
    }

    /**
     * Takes the four entered digits: the first entry is kept and asked again, a matching second
     * one is stored. Returns false on a mismatch, which starts over.
     */
    public boolean submit() {
        String input = mObservableInput.getValue();
        // A reset after the fourth digit leaves nothing to submit.
        if (input.length() != PASSWORD_LENGTH) {
            return true;
        }
        // Cleared before the step changes, so the ovals empty for the next entry.
        mObservableInput.setValue("");
        if (firstPassword == null) {
            firstPassword = input;
            mObservableStep.setValue(STEP_CONFIRM);
            return true;
        }
        if (firstPassword.equals(input)) {
            // Stored only once two entries match.
            PreferenceManager.setPassword(input);
            mObservableStep.setValue(STEP_DONE);
            return true;
        }
        // A mismatch also drops the first entry, so both must be typed again.
        reset();
        return false;
    }

    public void reset() {
        firstPassword = null;
        mObservableInput.setValue("");
        mObservableStep.setValue(STEP_NEW);
    }
}
