/*
 * An activity that only performs the platform's default creation step.
 */
package com.garsario;

import android.app.Activity;
import android.os.Bundle;

public class testEntry extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
