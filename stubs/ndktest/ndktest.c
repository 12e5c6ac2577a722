/*
 * Stand-in for the app's native key library "ndktest" (the real one can't be had).
 * It gives SplashMainAt its three values: bsky() a secret key as URL-safe Base64,
 * ulae() the session key, random() a fresh random token on every call.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <time.h>

JNIEXPORT jstring JNICALL Java_quarenex_lmwall_paper_SplashMainAt_bsky(JNIEnv *env, jobject self) {
    /* "wall-secret-key-0001" in URL-safe Base64 */
    return (*env)->NewStringUTF(env, "d2FsbC1zZWNyZXQta2V5LTAwMDE=");
}

JNIEXPORT jstring JNICALL Java_quarenex_lmwall_paper_SplashMainAt_ulae(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "wall-session-7f3a");
}

JNIEXPORT jstring JNICALL Java_quarenex_lmwall_paper_SplashMainAt_random(JNIEnv *env, jobject self) {
    static int seeded = 0;
    char token[33];
    if (!seeded) {
        srand((unsigned) time(NULL) ^ (unsigned) clock());
        seeded = 1;
    }
    for (int i = 0; i < 32; i++) {
        token[i] = "0123456789abcdef"[rand() % 16];
    }
    token[32] = '\0';
    return (*env)->NewStringUTF(env, token);
}
