// Stand-in for QMUI arch's QMUIActivity (com.qmuiteam:arch, not served here): a plain AppCompatActivity base.
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {
}
