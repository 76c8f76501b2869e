/*
 * Stand-in for the token source of Firebase Cloud Messaging (com.google.firebase:firebase-messaging,
 * a hosted push service). The served library asks Google Play services and the Firebase project's
 * servers for the registration token; with neither here (no Firebase project, no Play services,
 * no network) it hands out none. This one makes a registration token at random on the first ask
 * and hands out the same one for the life of the process.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private String token;

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized Task<String> getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        return Tasks.forResult(token);
    }
}
