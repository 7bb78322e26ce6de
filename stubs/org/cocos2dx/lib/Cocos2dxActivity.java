// Stand-in for the cocos2d-x engine's activity: only the members AppActivity uses.
package org.cocos2dx.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;

public class Cocos2dxActivity extends Activity {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
    }

    /**
     * The dialog is shown at once on the calling thread; the engine's activity instead sends it to
     * its handler as a message.
     */
    public void showDialog(String pTitle, String pMessage) {
        new AlertDialog.Builder(this).setTitle(pTitle).setMessage(pMessage).show();
    }

    public void showEditTextDialog(String pTitle, String pMessage, int pInputMode, int pInputFlag, int pReturnType, int pMaxLength) {
        EditText editText = new EditText(this);
        if (pMaxLength > 0) {
            editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(pMaxLength)});
        }
        editText.setText(pMessage);
        new AlertDialog.Builder(this).setTitle(pTitle).setView(editText).show();
    }
}
