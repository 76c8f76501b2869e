package com.tm.util

import android.os.Process

/** Names the Linux uids below the first application uid, which have no package. */
internal object SystemUidUtil {

    @JvmStatic
    fun isSystemUid(uid: Int): Boolean = uid in 0 until Process.FIRST_APPLICATION_UID

    @JvmStatic
    fun getNameForSystemUid(uid: Int): String = when (uid) {
        Process.ROOT_UID -> "root"
        Process.SYSTEM_UID -> "system"
        Process.PHONE_UID -> "phone"
        Process.SHELL_UID -> "shell"
        else -> "uid:$uid"
    }
}
