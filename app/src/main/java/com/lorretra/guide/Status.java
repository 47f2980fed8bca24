/*
 * Tracks in a private preferences file whether the guide is opening for the first time. getstatus
 * both reads and writes: the first call returns true and stores the seen value, and later calls
 * return false.
 */
package com.lorretra.guide;

import android.content.Context;
import android.content.SharedPreferences;

public class Status {
    private SharedPreferences sp;

    public Status(Context context) {
        super();
        sp = context.getSharedPreferences("Guide_new", Context.MODE_PRIVATE);
    }

    // 写入到SharedPreferences文件里
    public void setstatus(int status) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("First_Time_Guide", status);
        editor.commit();
    }

    // 读取SharedPreferences文件里面的首次引导状态
    public Boolean getstatus() {
        // 111 is also the default when nothing is stored. Any other stored value, not only 222,
        // counts as seen.
        int status = sp.getInt("First_Time_Guide", 111);//111:第一次打开  222:已经打开过
        if (status == 111) {
            setstatus(222);
            return true;
        } else return false;
    }
}
